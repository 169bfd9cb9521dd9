/*
 * Checks the launcher entry and the first screen. The manifest's launch intent must name
 * WelcomeActivity. The toolbar must show four labelled items, with HomeFragment in the content
 * area. The welcome logo must fade to transparent and be gone after five seconds of simulated
 * time.
 */
package net.renvavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.time.Duration;

import net.renvavio.app.view.home.HomeFragment;
import net.renvavio.app.widget.ToolBarItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void launcherOpensHomeWithToolbar() throws Exception {
        // The intent is resolved from the manifest, the same way the launcher finds the app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.renvavio.app");
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        WelcomeActivity activity = start(WelcomeActivity.class, launch);
        assertTrue(activity.getApplication() instanceof ZhaoApplication);
        // Labels and ids pair by index; tb_3 is not among them.
        String[] labels = {"首页", "联系客服", "我的订单", "用户注册"};
        int[] ids = {R.id.tb_1, R.id.tb_2, R.id.tb_4, R.id.tb_5};
        for (int i = 0; i < ids.length; i++) {
            ToolBarItem item = activity.findViewById(ids[i]);
            // The first visible text inside each item is its label.
            assertEquals(labels[i], texts(item).get(0));
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeFragment);
    }

    @Test
    public void launchLogoFadesAway() {
        // Read before start, so the elapsed time covers the whole launch.
        long before = SystemClock.uptimeMillis();
        View logo = start(WelcomeActivity.class).findViewById(R.id.iv_welcome);
        // idleFor moves the main looper's clock ahead 5 s and runs the fade's delayed steps on the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0f, logo.getAlpha(), 0f);
        assertEquals(View.GONE, logo.getVisibility());
        // Checks that the simulated clock moved at least 4000 ms across start and the idle.
        assertTrue(SystemClock.uptimeMillis() - before >= 4000);
    }
}
