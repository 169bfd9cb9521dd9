/*
 * A profile screen for the buying side. onInitView fills six item rows with an icon and a title,
 * and gives four of them a subtitle. onClick maps a tapped view to login, one of three
 * registration-completion screens or the buyer order list. Because the fields are injected by id,
 * a row shown under one label can carry another layout id, which decides which onClick branch it
 * would reach.
 */
package net.renvavio.app.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.renvavio.app.BaseFragment;
import net.renvavio.app.R;
import net.renvavio.app.view.buyer.BuyerOrderListActivity;
import net.renvavio.app.view.register.LoginActivity;
import net.renvavio.app.view.register.RegisterComplete1Activity;
import net.renvavio.app.view.register.RegisterComplete2Activity;
import net.renvavio.app.view.register.RegisterComplete3Activity;
import net.renvavio.app.widget.MyItemRelativeLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_my)
public class MyFragment extends BaseFragment {

	// 登陆注册模块
	@ViewInject(R.id.tv_my_login)
	private TextView tv_my_login;
	@ViewInject(R.id.iv_my_complate1)
	private ImageView iv_my_complate1;
	@ViewInject(R.id.iv_my_complate2)
	private ImageView iv_my_complate2;
	@ViewInject(R.id.iv_my_complate3)
	private ImageView iv_my_complate3;

	// 我的订单
	@ViewInject(R.id.tv_my_order)
	private TextView tv_my_order;

	/**
	 * 需求管理
	 */
	@ViewInject(R.id.layout_my_request)
	private MyItemRelativeLayout layout_my_request;

	/**
	 * 浏览足迹:我看过的供应信息
	 */
	@ViewInject(R.id.layout_my_history)
	private MyItemRelativeLayout layout_my_history;

	/**
	 * 快速下单
	 */
	@ViewInject(R.id.layout_my_quick_order)
	private MyItemRelativeLayout layout_my_quick_order;

	/**
	 * 收货地址
	 */
	@ViewInject(R.id.layout_my_address)
	private MyItemRelativeLayout layout_my_address;

	/**
	 * 快速需求发布
	 */
	@ViewInject(R.id.layout_my_product_manager)
	private MyItemRelativeLayout layout_my_quick_request;

	/**
	 * 服务中心
	 */
	@ViewInject(R.id.layout_my_service)
	private MyItemRelativeLayout layout_my_service;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only delegates to the base class.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onInitData() {

	}

	@Override
	protected void onInitView() {

		/**
		 * 快速需求发布
		 */
		layout_my_quick_request.setImage(R.drawable.quick_request);
		layout_my_quick_request.setText1("快速需求发布");
		layout_my_quick_request.setText2("我的需求发布");

		/**
		 * 需求管理
		 */
		layout_my_request.setImage(R.drawable.request);
		layout_my_request.setText1("需求管理");
		layout_my_request.setText2("便捷管理需求");

		/**
		 * 快速下单
		 */
		layout_my_quick_order.setImage(R.drawable.quick_order);
		layout_my_quick_order.setText1("快速下单");
		layout_my_quick_order.setText2("快捷下单方式");

		/**
		 * 浏览足迹:我看过的供应信息
		 */
		layout_my_history.setImage(R.drawable.my_history);
		layout_my_history.setText1("我看过的供应信息");
		layout_my_history.setText2("浏览足迹");

		/**
		 * 收货地址
		 */
		layout_my_address.setImage(R.drawable.my_address);
		layout_my_address.setText1("收货地址");

		/**
		 * 服务中心
		 */
		layout_my_service.setImage(R.drawable.my_service);
		layout_my_service.setText1("服务中心");
	}

	@Override
	protected void onShow() {
	}

	@Override
	protected void onHide() {

	}

	/**
	 * Handles the same eight ids with the same branches as the sibling profile screen. A tap on
	 * any of the three row ids falls through every comparison.
	 */
	@Event({ R.id.tv_my_login, R.id.iv_my_complate1, R.id.iv_my_complate2, R.id.iv_my_complate3, R.id.tv_my_order, R.id.layout_my_request, R.id.layout_my_product_manager, R.id.layout_my_address })
	private void onClick(View view) {
		if (view.getId() == R.id.tv_my_login) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		} else if (view.getId() == R.id.iv_my_complate1) {
			startActivity(new Intent(getActivity(), RegisterComplete1Activity.class));
		} else if (view.getId() == R.id.iv_my_complate2) {
			startActivity(new Intent(getActivity(), RegisterComplete2Activity.class));
		} else if (view.getId() == R.id.iv_my_complate3) {
			startActivity(new Intent(getActivity(), RegisterComplete3Activity.class));
		} else if (view.getId() == R.id.tv_my_order) {
			// Opens the buyer order list with a plain intent carrying no extras.
			startActivity(new Intent(getActivity(), BuyerOrderListActivity.class));
		}
	}

}
