/*
 * Robolectric tests of app-wide behaviour that no single screen owns, run against the shop server
 * that AppTestBase starts. Screens are driven with start, click and next and checked by the texts
 * they show. Other tests call the application object, the log manager, the cache helper and the
 * crash handler directly. Some touch process-wide state, such as the JVM default uncaught
 * exception handler and the application's activity stack, so the order of steps inside a test
 * matters to what it checks.
 */
package net.renvavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import net.renvavio.app.log.LogManager;
import net.renvavio.app.util.HttpCacheHelper;
import net.renvavio.app.view.AddressDetailActivity;
import net.renvavio.app.view.AddressEditActivity;
import net.renvavio.app.view.AddressListActivity;
import net.renvavio.app.view.agent.AgentDetailActivity;
import net.renvavio.app.view.agent.CreateAgentActivity;
import net.renvavio.app.view.buyer.*;
import net.renvavio.app.view.home.HomeFragment;
import net.renvavio.app.view.product.ProductDetailActivity;
import net.renvavio.app.view.register.*;
import net.renvavio.app.view.saler.ShopListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AppWideTest extends AppTestBase {

    @Test
    public void addressScreensAndShopListOpen() throws Exception {
        // The list has two rows, each starting its own screen: one opens the detail screen and the
        // other the edit screen.
        AddressListActivity list = start(AddressListActivity.class);
        click(list.findViewById(R.id.tv_address_list));
        // next builds the activity that the list started last, so each click is followed by its
        // own next before the following click; the title text 地址详情 confirms which screen opened.
        assertTrue(texts(next(list).findViewById(R.id.all)).contains("地址详情"));
        click(list.findViewById(R.id.tv_address_edit));
        assertTrue(texts(next(list).findViewById(R.id.all)).contains("编辑地址"));
        // ShopListActivity only has to come up without finishing itself.
        assertFalse(start(ShopListActivity.class).isFinishing());
    }

    @Test
    public void crashIsReportedThenHandedOn() throws Exception {
        // Both lists are filled inside the recording handler below, which runs on the crashing
        // thread.
        List<Throwable> handedOn = new ArrayList<Throwable>();
        List<Integer> reportsWhenHandedOn = new ArrayList<Integer>();
        // The count is taken first, so the check holds however many reports earlier tests left on
        // the server.
        int before = server.reports().size();
        // This handler records the throwable and the number of reports the server held at the
        // moment the crash reached it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            handedOn.add(e);
            reportsWhenHandedOn.add(server.reports().size());
        });
        // Runs after the recording handler is installed, and the assertions below rely on that
        // order to see the crash handed on.
        ExceptionHandler.SetHandle((ZhaoApplication) RuntimeEnvironment.getApplication());
        // The thread is named worker because the report is expected to carry that name.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "worker");
        crashing.start();
        // join returns only after the thread has ended, and its uncaught handlers run before that,
        // so both lists are filled at this point.
        crashing.join();
        assertEquals("boom", handedOn.get(0).getMessage());
        // before + 1 means exactly one new report, and that it was already on the server when the
        // crash was handed on, not after.
        assertEquals("reports on the server when the crash was handed on", before + 1, (int) reportsWhenHandedOn.get(0));
        String report = server.reports().get(server.reports().size() - 1);
        // The newest report must name the thread, carry version name 1.0 and include the exception
        // with its message.
        assertTrue(report, report.contains("ThreadName:worker") && report.contains("VersionName:1.0")
                && report.contains("IllegalStateException: boom"));
        // Clears the JVM default handler so that later tests do not run the recorder.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void logLevelsPerClassWithFallbacks() throws Exception {
        // WelcomeActivity logs at debug level, while HomeFragment logs only from info up.
        assertTrue(LogManager.getLogger(WelcomeActivity.class).isDebugEnable());
        assertFalse(LogManager.getLogger(HomeFragment.class).isDebugEnable());
        assertTrue(LogManager.getLogger(HomeFragment.class).isInfoEnable());
        // The anonymous class WelcomeActivity$1 is expected to get WelcomeActivity's debug level.
        assertTrue(LogManager.getLogger(Class.forName("net.renvavio.app.WelcomeActivity$1")).isDebugEnable());
    }

    @Test
    public void cacheFileForRegisteredUrlsExpiresAfterAnHour() throws Exception {
        URI registered = URI.create("https://www.shop.example/webapi/page/homeInfo.do");
        // Only URLs passed to add get a cache file; the unregistered URL below gives null.
        HttpCacheHelper.add(registered.toString());
        assertNull(HttpCacheHelper.getCacheItem(URI.create("https://www.shop.example/webapi/other.do")));
        File cache = HttpCacheHelper.getCacheItem(registered);
        // Either creates the file or accepts one that an earlier run left behind.
        assertTrue(cache.createNewFile() || cache.exists());
        // A file thirty minutes old is within the hour, so it is still handed back existing.
        cache.setLastModified(System.currentTimeMillis() - 30 * 60 * 1000);
        assertTrue(HttpCacheHelper.getCacheItem(registered).exists());
        // At two hours the file is past the hour, and the file that getCacheItem then gives back
        // must no longer exist.
        cache.setLastModified(System.currentTimeMillis() - 2 * 60 * 60 * 1000);
        assertFalse(HttpCacheHelper.getCacheItem(registered).exists());
    }

    @Test
    public void activityStackPushesPopsAndQuits() {
        // The application object owns the activity stack that the steps below push and pop.
        ZhaoApplication app = (ZhaoApplication) RuntimeEnvironment.getApplication();
        // The three activities are set up in this order, and the assertions below expect the stack
        // to hold them in that order.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<RegisterActivity> second = Robolectric.buildActivity(RegisterActivity.class).setup();
        ActivityController<AddressListActivity> third = Robolectric.buildActivity(AddressListActivity.class).setup();
        // Destroying the middle activity must take it out of the stack, so the next pop returns
        // third, the top.
        second.pause().stop().destroy();
        assertSame(third.get(), app.popActivity());
        // third is pushed back so that popActivityAndFinish finds it on top and finishes it.
        app.pushActivity(third.get());
        app.popActivityAndFinish();
        assertTrue(third.get().isFinishing());
        // quit finishes what is left, first among them, and leaves the stack empty, so a pop then
        // gives null.
        app.quit();
        assertTrue(first.get().isFinishing());
        assertNull(app.popActivity());
    }

    @Test
    public void keyATogglesTheBackgroundOnEveryScreen() {
        // Every screen listed here has an R.id.all root whose background the A key is expected to
        // switch.
        Class<?>[] screens = {WelcomeActivity.class, ProductDetailActivity.class, LoginActivity.class, RegisterActivity.class,
                FindPassword1Acivity.class, FindPassword2Acivity.class, RegisterComplete1Activity.class,
                RegisterComplete11Activity.class, RegisterComplete2Activity.class, RegisterComplete3Activity.class,
                BuyerOrderListActivity.class, BuyerOrderListDetailActivity.class, BuyerRequestListActivity.class,
                BuyerRequestDetailActivity.class, BuyerPublishRequestActivity1.class, BuyerPublishRequestActivity2.class,
                BuyerPublishRequestActivity3.class, CreateAgentActivity.class, AgentDetailActivity.class,
                AddressListActivity.class, AddressDetailActivity.class, AddressEditActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = start(screen.asSubclass(Activity.class));
            KeyEvent a = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
            // onKeyDown is called directly, so the check covers the activity's own handling and
            // not key dispatch.
            activity.onKeyDown(KeyEvent.KEYCODE_A, a);
            // The first press sets btn_background1 and the second sets white again, so the key
            // toggles between the two; the screen name in the message shows which screen failed.
            assertEquals(screen.getName(), R.drawable.btn_background1,
                    shadowOf(activity.findViewById(R.id.all).getBackground()).getCreatedFromResId());
            activity.onKeyDown(KeyEvent.KEYCODE_A, a);
            assertEquals(screen.getName(), R.color.white,
                    shadowOf(activity.findViewById(R.id.all).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void deviceInfoOrNullWhenALookupFails() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With real system services, the device info is valid JSON that holds device_id.
        JSONObject info = new JSONObject(WelcomeActivity.getDeviceInfo(app));
        assertTrue(info.has("device_id"));
        // A context whose every system service lookup gives null.
        Context noServices = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        };
        // With the lookups failing, getDeviceInfo must give null as a whole.
        assertNull(WelcomeActivity.getDeviceInfo(noServices));
    }
}
