/*
 * Base class for the app's activities. Its onCreate injects annotated views and click handlers
 * with xUtils, adds the activity to the application's stack, runs the subclass hooks onInitView
 * then onInitData, and starts the push SDK; onDestroy takes the activity off the stack again.
 * onResume and onPause call the abstract onShow and onHide, then report the session to the
 * analytics agent. It also provides a lazily created loading dialog, a depth-first search of the
 * window's views by type, a root-background toggle on the A key, and a contact dialog whose three
 * buttons share one click listener.
 */
package net.renvavio.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renvavio.app.dialog.LoadingDialog;
import net.renvavio.app.log.LogManager;
import net.renvavio.app.log.Logger;

import org.xutils.x;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Cached on first use by getZhaoApplication; the cast throws ClassCastException if the
     * process's Application is not a ZhaoApplication.
     */
    private ZhaoApplication application;
    /**
     * Flipped by each A key press: true means the drawable background is showing, false means the
     * white one is.
     */
    private boolean isBackgroundShow = false;
    private LoadingDialog loadingDialog;

    protected final Logger logger = LogManager.getLogger(this.getClass());

    protected ZhaoApplication getZhaoApplication() {
        if (application == null) {
            application = (ZhaoApplication) getApplication();
        }
        return application;
    }

    /**
     * Finishes every activity on the application's stack, newest first.
     */
    protected void quit() {
        getZhaoApplication().quit();
    }

    /**
     * Injection has to come before onInit, so that injected fields are already set when the
     * subclass hooks run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过注解将fields、methods、events注入到View
        x.view().inject(this);

        // 加入Activity栈
        getZhaoApplication().pushActivity(this);

        // 初始化页面
        onInit();

        PushManager.getInstance().initialize(this.getApplicationContext());

    }

    protected void onDestroy() {
        super.onDestroy();

        // Paired with pushActivity in onCreate, so destroyed activities do not stay on the stack.
        getZhaoApplication().popActivity(this);
    }

    /**
     * Runs inside onCreate: view setup first, then data loading.
     */
    protected void onInit() {

        onInitView();
        onInitData();
    }

    protected void onInitView() {
    }

    protected abstract void onInitData();

    protected void onResume() {
        super.onResume();

        onShow();

        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();

        onHide();

        MobclickAgent.onPause(this);
    }

    protected abstract void onShow();

    protected abstract void onHide();


    /**
     * Only KEYCODE_A changes anything here, and every key, A included, still goes on to the
     * default handling through the return.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 切换根布局背景
        if (keyCode == KeyEvent.KEYCODE_A) {
            isBackgroundShow = !isBackgroundShow;
            if (isBackgroundShow) {
                findViewById(R.id.all).setBackgroundResource(R.drawable.btn_background1);
            } else {
                findViewById(R.id.all).setBackgroundResource(R.color.white);
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set by showAlertDialog and dismissed by the close button in DialogClickListener.
     */
    private AlertDialog ad;

    /**
     * Creates one dialog on the first call and reuses it on later calls.
     */
    protected void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Does nothing if showLoading was never called.
     */
    protected void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * 获取深度子视图
     *
     * @param cls
     *            需要筛选的视图类型，传null表示获取全部视图
     * @return 深度子视图
     */
    public <T> List<T> getDeepChildViews(Class<T> cls) {
        // Searches from the decor view, so the whole window is covered, not only the content
        // layout.
        View v = getWindow().getDecorView();

        return getDeepChildViews(v, cls);
    }

    /**
     * 获取深度子视图
     *
     * @param v
     *            根视图
     * @param cls
     *            需要筛选的视图类型，传null表示获取全部视图
     * @return 深度子视图
     */
    private <T> List<T> getDeepChildViews(View v, Class<T> cls) {
        // Depth-first search that adds each parent before its children and never adds the root
        // itself. Example: a root holding a LinearLayout L, which holds a TextView T and a Button
        // B, gives [L, T, B] when cls is null and [T, B] for TextView.class, because Button
        // extends TextView.
        List<T> childList = new ArrayList<T>();
        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);// 单个控件；
                if (cls != null) {
                    if (cls.isInstance(viewchild)) {
                        childList.add((T) viewchild);
                    }
                } else {
                    childList.add((T) viewchild);
                }
                childList.addAll(getDeepChildViews(viewchild, cls));
            }
        }
        return childList;
    }


    /**
     * 点击拨打电话弹框
     */
    protected void showAlertDialog() {
        // Only the direct children of each inflated layout are scanned, so the buttons must sit at
        // the top level of view_context_custom and view_title_custom to get the listener.
        RelativeLayout rl = (RelativeLayout) View.inflate(
                getBaseContext(), R.layout.view_context_custom, null);
        for (int i = 0; i < rl.getChildCount(); i++) {
            if (R.id.iv4 == rl.getChildAt(i).getId()) {
                View tempV = rl.getChildAt(i);
                tempV.setOnClickListener(DialogClickListener);
            }
            if (R.id.iv5 == rl.getChildAt(i).getId()) {
                View tempV = rl.getChildAt(i);
                tempV.setOnClickListener(DialogClickListener);
            }
        }
        RelativeLayout rlTitle = (RelativeLayout) View.inflate(
                getBaseContext(), R.layout.view_title_custom, null);
        for (int i = 0; i < rlTitle.getChildCount(); i++) {
            if (R.id.iv_close == rlTitle.getChildAt(i).getId()) {
                View tempV = rlTitle.getChildAt(i);
                tempV.setOnClickListener(DialogClickListener);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(rlTitle);
        builder.setView(rl);
        // builder.show() returns the dialog already on screen; it is kept in ad for the close
        // button.
        ad = builder.show();
    }

    /**
     * One listener shared by the dial, chat and close buttons; it branches on the clicked view's
     * id.
     */
    protected View.OnClickListener DialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (R.id.iv4 == v.getId()) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:05550000000");
                intent.setData(data);
                startActivity(intent);
            } else if (R.id.iv5 == v.getId()) {
                // startActivity throws if no installed app handles this URL scheme; the catch
                // shows a toast instead.
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=10000";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url)));
                } catch (Exception e) {
                    ToastHelper.showToast("请确认是否已安装手机QQ");
                }
            } else if (R.id.iv_close == v.getId()) {
                ad.dismiss();
            }
        }
    };


}
