/*
 * Main screen with a bottom bar of four ToolBarItems plus an ImageView, a fragment container, and
 * a splash logo that fades out. onCreate labels the bar items, selects the home item by simulating
 * a click, which loads a HomeFragment through showPage, and starts the logo fade. The other bar
 * buttons open the contact dialog from BaseActivity or show a placeholder toast, and the
 * return-to-top button scrolls the home page. Each resume logs device identifiers and starts an
 * analytics page, which the matching pause ends.
 */
package net.renvavio.app;

import android.animation.Animator;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import net.renvavio.app.view.home.HomeFragment;
import net.renvavio.app.widget.ToolBarItem;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 欢迎界面
 *
 */
@ContentView(R.layout.activity_framework)
public class WelcomeActivity extends BaseActivity {


    /**
     * Set by xUtils injection in BaseActivity.onCreate, so these fields are usable only after
     * super.onCreate returns.
     */
    @ViewInject(R.id.tb_1)
    private ToolBarItem tb_1;
    @ViewInject(R.id.tb_2)
    private ToolBarItem tb_2;
    @ViewInject(R.id.tb_4)
    private ToolBarItem tb_4;
    @ViewInject(R.id.tb_5)
    private ToolBarItem tb_5;

    @ViewInject(R.id.iv_return_top)
    private ImageView iv_return_top;

    /**
     * An ImageView, not a ToolBarItem, so it stays out of list and never takes the selected state.
     */
    @ViewInject(R.id.tb_3)
    private ImageView tb_3;

    /**
     * Index i in list, uncheckedList, checkedList and strings describes the same bar item; tb_4
     * and tb_5 fill slots 2 and 3.
     */
    ToolBarItem[] list = new ToolBarItem[4];
    private ToolBarItem selectedItem;
    private BaseFragment baseFragment;
    /**
     * uncheckedList and checkedList differ only at index 0, so selection changes the home item's
     * icon alone.
     */
    int[] uncheckedList = {R.drawable.home_01_icon, R.drawable.contact, R.drawable.order,
            R.drawable.login};
    int[] checkedList = {R.drawable.home_icon, R.drawable.contact, R.drawable.order,
            R.drawable.login};
    String[] strings = {"首页", "联系客服", "我的订单", "用户注册"};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Filled after super.onCreate has already run onInitView and onInitData, so those hooks
        // must not use list.
        list[0] = tb_1;
        list[1] = tb_2;
        list[2] = tb_4;
        list[3] = tb_5;
        for (int i = 0; i < list.length; i++) {
            list[i].setText(strings[i]);
            list[i].setIcon(uncheckedList[i]);
        }
        // Sets the checked icon directly; the click that follows goes through onClick to showPage,
        // which sets it again and marks tb_1 selected.
        tb_1.setIcon(checkedList[0]);
        // 跳转到首页
        tb_1.performClick();

        startHideLogo();

    }

    // 3秒后自动隐藏启动LOGO
    private void startHideLogo() {
        final View view = findViewById(R.id.iv_welcome);
        // The logo stays for a 3000 ms delay and then fades to transparent over 1000 ms, so it is
        // gone about 4 s after onCreate.
        ViewPropertyAnimator anim = view.animate().alpha(0).setStartDelay(3000).setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            // Alpha 0 still leaves the view in the layout; GONE takes it out.
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);

            }

            public void onAnimationCancel(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * Deselects the previous item, selects item, recolors every icon in list and replaces the
     * fragment; item must be in list for its checked icon to be set.
     */
    private void showPage(ToolBarItem item, BaseFragment fragment) {
        if (selectedItem != null)
            selectedItem.setSelected(false);
        selectedItem = item;
        selectedItem.setSelected(true);
        // 选中状态
        for (int i = 0; i < list.length; i++) {
            if (list[i] == item) {
                list[i].setIcon(checkedList[i]);
            } else {
                list[i].setIcon(uncheckedList[i]);
            }
        }

        // Kept so the return-to-top click can tell whether the home page is showing.
        this.baseFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in fl_content, and each home click passes in a
        // fresh HomeFragment.
        ft.replace(R.id.fl_content, fragment);
        ft.commit();
    }

    /**
     * xUtils binds this private method to clicks on each listed id during injection.
     */
    @Event({
            R.id.tb_1, R.id.tb_2, R.id.tb_4, R.id.tb_3, R.id.tb_5, R.id.iv_return_top
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tb_1:// 首页
                showPage(tb_1, new HomeFragment());
                break;
            case R.id.tb_2: // 联系客服
                showAlertDialog();
                break;
            case R.id.tb_4:// 我的订单
                ToastHelper.showDefaultToast();
                break;
            case R.id.tb_5:// 用户注册
                ToastHelper.showDefaultToast();
                break;
            case R.id.tb_3:
                ToastHelper.showDefaultToast();
                break;
            case R.id.iv_return_top: // 返回首页顶部
                // Does nothing when the current fragment is not a HomeFragment, including before
                // any page has been shown.
                if (baseFragment instanceof HomeFragment) {
                    ((HomeFragment) baseFragment).smoothTop();
                }
                break;
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onShow() {
        // getDeviceInfo can return null, which the string concatenation logs as the text null.
        String deviceInfo = getDeviceInfo(this);
        logger.d("logger: name=" + this.getClass().getName() + " " + deviceInfo);
        MobclickAgent.onPageStart(this.getClass().getName());


    }

    @Override
    protected void onHide() {
        MobclickAgent.onPageEnd(this.getClass().getName());

    }

    @Override
    protected void onInitView() {

    }

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo(Context context) {
        // Any exception, such as a SecurityException when the phone-state permission is missing,
        // is caught here and the method returns null.
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            // device_id falls back from the telephony id to the Wi-Fi MAC, and then to ANDROID_ID;
            // the MAC is also stored under its own key either way.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            // Still empty here only when both the telephony id and the MAC were null or empty.
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
