/*
 * Shows a product's detail screen. onShow places a new ProductDetailFragment in fl_content and
 * labels the three toolbar items. onInitData reads the product id from the launching Intent, posts
 * it, and passes the parsed ProductDetailResult to the fragment. The result is dropped if fragment
 * is still null when it arrives.
 */
package net.renvavio.app.view.product;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;
import net.renvavio.app.ToastHelper;
import net.renvavio.app.model.ProductDetailResult;
import net.renvavio.app.network.GsonResponseHandler;
import net.renvavio.app.network.HttpHelper;
import net.renvavio.app.widget.ToolBarItem;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 商品详情
 */
@ContentView(R.layout.activity_product_detail_frame)
public class ProductDetailActivity extends BaseActivity {
	/**
	 * Intent extra key for the product id, read as a long; a value of 0 counts as invalid.
	 */
	public static final String ID = "productId";

	@ViewInject(R.id.tb_1)
	private ToolBarItem tb_1;
	@ViewInject(R.id.tb_2)
	private ToolBarItem tb_2;
	@ViewInject(R.id.tb_3)
	private ToolBarItem tb_3;
	@ViewInject(R.id.tv_4)
	private TextView tv_4;
	@ViewInject(R.id.tv_5)
	private TextView tv_5;
	private ProductDetailFragment fragment;

	@Override
	protected void onInitData() {
		Intent i = getIntent();
		// getLongExtra returns the default 0 when the extra is absent, so a missing id and an id
		// of 0 both stop here before any request is sent.
		if (i == null || i.getLongExtra(ID, 0) == 0) {
			ToastHelper.showToast("数据异常,错误操作,请返回！");
			return;
		}
		RequestParams params = new RequestParams();
		// The long id is sent as a string form field named id.
		params.add("id", "" + i.getLongExtra(ID, 0));
		HttpHelper.asyncPost(params,
				new GsonResponseHandler<ProductDetailResult>() {

					@Override
					protected void onSuccess(String msg,
							ProductDetailResult response) {
						if (fragment != null) {
							fragment.onShow(response);
						}
					}
				});
	}

	@Override
	protected void onShow() {

		FragmentManager fm = getSupportFragmentManager();

		FragmentTransaction ft = fm.beginTransaction();

		// Each call creates a new fragment, and replace swaps out any previous one, so later
		// responses reach the newest instance.
		fragment = new ProductDetailFragment();

		ft.replace(R.id.fl_content, fragment);

		ft.commit();

		tb_1.setIcon(R.drawable.service);
		tb_1.setText("客服");

		tb_2.setIcon(R.drawable.collect);
		tb_2.setText("收藏");

		tb_3.setIcon(R.drawable.receipt);
		tb_3.setText("进货单");
	}

	@Override
	protected void onHide() {
	}

	@Event(value = { R.id.tb_1, R.id.tb_2, R.id.tb_3, R.id.tv_4, R.id.tv_5,
			R.id.tv_buy })
	private void onClick(View v) {
		// Only the first toolbar item opens a dialog; each other view in the event list shows the
		// default toast.
		if (R.id.tb_1 == v.getId()) {
			showAlertDialog();
		} else {
			ToastHelper.showDefaultToast();
		}
	}
}
