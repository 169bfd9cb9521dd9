/*
 * Runs one-time process setup in onCreate: xUtils, logging, toasts, the crash handler, HTTP, image
 * loading, shared preferences and the HTTP cache. It also keeps a list of live BaseActivity
 * instances used as a stack. BaseActivity pushes itself in onCreate and removes itself in
 * onDestroy, while quit and popActivityAndFinish finish activities from the newest end.
 */
package net.renvavio.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.renvavio.app.imageloader.ImageLoaderBuilder;
import net.renvavio.app.log.LogManager;
import net.renvavio.app.network.HttpHelper;
import net.renvavio.app.util.HttpCacheHelper;
import net.renvavio.app.util.SharedPreference;

import org.xutils.x;

/**
 * 应用级初始化
 */
public class ZhaoApplication extends Application {

    private final List<BaseActivity> activitys = new ArrayList<BaseActivity>();

    @Override
    public void onCreate() {
        super.onCreate();

        // Xutils3
        x.Ext.init(this);
        x.Ext.setDebug(BuildConfig.DEBUG);

        // Log设置
        LogManager.init(this);

        // Runs here, before any activity exists, because ToastHelper's show methods need the
        // handler and view that init creates.
        ToastHelper.init(this);

        // 例外处理
        ExceptionHandler.SetHandle(this);

        // 网络请求设置
        HttpHelper.init(this);

        // ImageLoader设置
        new ImageLoaderBuilder(this).build(ImageLoader.getInstance());

        // 本地数据设置
        SharedPreference.init(this);

        // 初始化缓存数据
        initCacheData();
    }

    private void initCacheData() {
        HttpCacheHelper.init(this);
    }

    public void pushActivity(BaseActivity act) {
        activitys.add(act);
    }

    public void popActivity(BaseActivity act) {
        activitys.remove(act);
    }

    /**
     * Removes and returns the newest entry, or null when the list is empty.
     */
    public BaseActivity popActivity() {
        if (activitys.size() > 0) {
            return activitys.remove(activitys.size() - 1);
        }
        return null;
    }

    public void popActivityAndFinish() {
        BaseActivity act = popActivity();
        if (act != null) {
            act.finish();
        }
    }

    /**
     * Each popped activity is already off the list when its onDestroy later calls
     * popActivity(act), so that remove finds nothing and changes nothing.
     */
    public void quit() {
        BaseActivity act = null;
        while ((act = popActivity()) != null) {
            act.finish();
        }
    }

}
