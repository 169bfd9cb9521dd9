/*
 * A profile screen. onInitView fills five item rows with an icon and a title, and gives three of
 * them a subtitle. onClick maps the tapped view to the login screen, one of three
 * registration-completion screens or the buyer order list. onInitData, onShow and onHide have
 * empty bodies, so the screen loads no data and keeps no state between showings.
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

@ContentView(R.layout.fragment_my2)
public class My2Fragment extends BaseFragment {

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
	 * 商品管理
	 */
	@ViewInject(R.id.layout_my_product_manager)
	private MyItemRelativeLayout layout_my_product_manager;

	/**
	 * 快速发布产品
	 */
	@ViewInject(R.id.layout_my_quick_publish_product)
	private MyItemRelativeLayout layout_my_quick_publish_product;

	/**
	 * 发布供应需求
	 */
	@ViewInject(R.id.layout_my_publish_supply)
	private MyItemRelativeLayout layout_my_publish_supply;

	/**
	 * 需求单
	 */
	@ViewInject(R.id.layout_my_request_list)
	private MyItemRelativeLayout layout_my_request_list;

	/**
	 * 服务中心
	 */
	@ViewInject(R.id.layout_my_service)
	private MyItemRelativeLayout layout_my_service;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only delegates to the base class, adding nothing.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onInitData() {

	}

	@Override
	protected void onInitView() {

		/**
		 * 商品管理
		 */
		layout_my_product_manager.setImage(R.drawable.product_manager);
		layout_my_product_manager.setText1("商品管理");
		layout_my_product_manager.setText2("便捷管理供应产品");

		/**
		 * 快速发布产品
		 */
		layout_my_quick_publish_product.setImage(R.drawable.quick_publish_product);
		layout_my_quick_publish_product.setText1("快速发布产品");
		layout_my_quick_publish_product.setText2("发布产品如此简单");

		/**
		 * 发布供应需求
		 */
		layout_my_publish_supply.setImage(R.drawable.publish_supply);
		layout_my_publish_supply.setText1("发布供应需求");
		layout_my_publish_supply.setText2("一键交易很轻松");

		/**
		 * 需求单
		 */
		layout_my_request_list.setImage(R.drawable.request_list);
		// setText2 is never called for this row or the service row, so only these two are left
		// without a subtitle.
		layout_my_request_list.setText1("客户的需求单");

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
	 * The annotation registers eight ids, but the branches below compare only five. A tap on any
	 * other listed id matches no branch and does nothing.
	 */
	@Event({ R.id.tv_my_login, R.id.iv_my_complate1, R.id.iv_my_complate2, R.id.iv_my_complate3, R.id.tv_my_order, R.id.layout_my_request, R.id.layout_my_product_manager, R.id.layout_my_address })
	private void onClick(View view) {
		if (view.getId() == R.id.tv_my_login) {
			// Each branch starts its screen from the host activity with a plain intent that
			// carries no extras.
			startActivity(new Intent(getActivity(), LoginActivity.class));
		} else if (view.getId() == R.id.iv_my_complate1) {
			startActivity(new Intent(getActivity(), RegisterComplete1Activity.class));
		} else if (view.getId() == R.id.iv_my_complate2) {
			startActivity(new Intent(getActivity(), RegisterComplete2Activity.class));
		} else if (view.getId() == R.id.iv_my_complate3) {
			startActivity(new Intent(getActivity(), RegisterComplete3Activity.class));
		} else if (view.getId() == R.id.tv_my_order) {
			startActivity(new Intent(getActivity(), BuyerOrderListActivity.class));
		}
	}

}
