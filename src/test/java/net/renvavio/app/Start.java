package net.renvavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not a test): launches the app as Android does, through the manifest's launcher entry,
 * against the shop server of stubs/, and prints what the first screen shows.
 */
public class Start extends AppTestBase {

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        WelcomeActivity activity = start(WelcomeActivity.class, launch);
        idleUntil(() -> ((android.widget.GridView) activity.findViewById(R.id.gv_search_result_list)).getCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("shop server: http://127.0.0.1:" + server.port());
        System.out.println("screen: " + texts(activity.findViewById(R.id.all)));
    }
}
