package net.renvavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import net.renvavio.app.view.home.HomeFragment;
import net.renvavio.app.widget.ToolBarItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void launcherOpensHomeWithToolbar() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.renvavio.app");
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        WelcomeActivity activity = start(WelcomeActivity.class, launch);
        assertTrue(activity.getApplication() instanceof ZhaoApplication);
        String[] labels = {"首页", "联系客服", "我的订单", "用户注册"};
        int[] ids = {R.id.tb_1, R.id.tb_2, R.id.tb_4, R.id.tb_5};
        for (int i = 0; i < ids.length; i++) {
            ToolBarItem item = activity.findViewById(ids[i]);
            assertEquals(labels[i], texts(item).get(0));
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeFragment);
    }
}
