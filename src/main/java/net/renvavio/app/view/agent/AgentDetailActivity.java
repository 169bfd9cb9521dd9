/*
 * Agent detail screen whose layout and views are injected by xUtils from the annotations.
 * onInitView puts the same image file into two read-only photo groups. It then builds two tabs
 * that switch which bottom bar is visible. onInitData builds an AgentModel from fixed values and
 * passes this activity to its fillContext.
 */
package net.renvavio.app.view.agent;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;
import net.renvavio.app.view.agent.model.AgentModel;
import net.renvavio.app.widget.PhotoGroup;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_agent_detail)
public class AgentDetailActivity extends BaseActivity {
	@ViewInject(R.id.pg_agent_photo)
	private PhotoGroup mAgentPhoto;
	@ViewInject(R.id.pg_agent_vender_photo)
	private PhotoGroup mAgentVenderPhoto;
	@ViewInject(R.id.ll_bottom_1)
	private LinearLayout mLinearLayout1;
	@ViewInject(R.id.ll_bottom_2)
	private LinearLayout mLinearLayout2;

	// tab
	@ViewInject(android.R.id.tabhost)
	private TabHost mTabHost;
	@ViewInject(android.R.id.tabs)
	private TabWidget mTabWidget;

	@Override
	protected void onInitView() {
		mAgentPhoto.setReadOnly();
		mAgentPhoto.addPhoto("/storage/sdcard/Download/meinv1211.jpg");
		mAgentVenderPhoto.setReadOnly();
		mAgentVenderPhoto.addPhoto("/storage/sdcard/Download/meinv1211.jpg");

		// setup() must come before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity.
		mTabHost.setup();
		mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator("我的需求").setContent(R.id.ll_view_left));
		// Each tab's indicator is appended to the TabWidget in order, so it is styled right after
		// its tab is added, at the matching index.
		setTabStyle((ViewGroup) mTabWidget.getChildAt(0));
		mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator("厂家回复").setContent(R.id.ll_view_right));
		setTabStyle((ViewGroup) mTabWidget.getChildAt(1));
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// "tab1" shows bottom bar 1. Any other tab id shows bar 2.
				if ("tab1".equals(tabId)) {
					mLinearLayout1.setVisibility(View.VISIBLE);
					mLinearLayout2.setVisibility(View.GONE);
				} else {
					mLinearLayout2.setVisibility(View.VISIBLE);
					mLinearLayout1.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Expects the default indicator layout, with an ImageView at child 0 and a TextView at child
	 * 1; any other layout makes these casts throw. The -1 left margin overlaps each tab with its
	 * neighbour by one pixel.
	 */
	private void setTabStyle(ViewGroup vg) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vg.getLayoutParams();
		params.setMargins(-1, 0, 0, 0);
		vg.setLayoutParams(params);
		vg.setBackgroundResource(R.drawable.tab_button);
		ImageView iv = (ImageView) vg.getChildAt(0);
		iv.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
		TextView tv = (TextView) vg.getChildAt(1);
		tv.setTextColor(Color.WHITE);
	}

	@Override
	protected void onInitData() {
		AgentModel agentModel = new AgentModel();
		agentModel.setClazz("这是类别");
		agentModel.setAttrStyle("这是风格");
		agentModel.setAttrMaterial("这是材质");
		agentModel.setAttrModel("这是款式");
		agentModel.setMaxPrice(15);
		agentModel.setMinPrice(1);
		agentModel.setExceptNum(110);
		agentModel.setCustContactName("Mr.abc");
		agentModel.setCustContactMobile("1234");
		agentModel
				.setOtherDemand("这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i这是序曲i");
		agentModel.fillContext(this);
	}

	/**
	 * xUtils binds this to clicks on ibtn_close, which closes the screen.
	 */
	@Event(R.id.ibtn_close)
	private void btnClose(View v) {
		finish();
	}

	@Override
	protected void onShow() {

	}

	@Override
	protected void onHide() {

	}
}
