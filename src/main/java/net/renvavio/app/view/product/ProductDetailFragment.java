/*
 * Renders a ProductDetailResult as a product page: main image, name, up to three quantity price
 * tiers, up to four color names, seller logo and name, and an HTML description or a placeholder
 * note. The activity passes data through onShow(ProductDetailResult), which stores it in response
 * and then calls the no-argument onShow. That method does nothing while response is null, so a
 * display pass before data arrives leaves the views as they are.
 */
package net.renvavio.app.view.product;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.renvavio.app.BaseFragment;
import net.renvavio.app.R;
import net.renvavio.app.ToastHelper;
import net.renvavio.app.model.ProductDetailResult;
import net.renvavio.app.widget.MixtureTextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_product_detail)
public class ProductDetailFragment extends BaseFragment {
	@ViewInject(R.id.iv)
	private ImageView iv;
	@ViewInject(R.id.mtv_title)
	private MixtureTextView mtv_title;
	@ViewInject(R.id.tv_moq1)
	private TextView tv_moq1;
	@ViewInject(R.id.tv_moq1_price)
	private TextView tv_moq1_price;
	@ViewInject(R.id.tv_moq2)
	private TextView tv_moq2;
	@ViewInject(R.id.tv_moq2_price)
	private TextView tv_moq2_price;
	@ViewInject(R.id.tv_moq3)
	private TextView tv_moq3;
	@ViewInject(R.id.tv_moq3_price)
	private TextView tv_moq3_price;
	@ViewInject(R.id.tv_color1)
	private TextView tv_color1;
	@ViewInject(R.id.tv_color2)
	private TextView tv_color2;
	@ViewInject(R.id.tv_color3)
	private TextView tv_color3;
	@ViewInject(R.id.tv_color4)
	private TextView tv_color4;
	@ViewInject(R.id.ll_share)
	private LinearLayout ll_share;

	@ViewInject(R.id.iv_saler)
	private ImageView iv_saler;

	@ViewInject(R.id.tv_saler_name)
	private TextView tv_saler_name;
	@ViewInject(R.id.wv_detail)
	private WebView wv_detail;

	@ViewInject(R.id.tv_note)
	private TextView tv_note;

	/**
	 * Last result received; null until onShow(ProductDetailResult) is first called.
	 */
	private ProductDetailResult response = null;

	public ProductDetailFragment() {
	}

	@Override
	protected void onInitData() {

	}

	@Override
	protected void onInitView() {

	}

	@Override
	protected void onShow() {
		if (response != null) {
			ImageLoader.getInstance().displayImage(response.bigImg, iv);
			mtv_title.setText(response.productName);
			// Price tiers fill fixed slots by index, and only slots with data are made visible;
			// entries past the third are not shown. For example, two tiers fill moq1 and moq2 and
			// leave moq3 untouched.
			if (response.productPrices.size() > 0) {
				tv_moq1.setVisibility(View.VISIBLE);
				tv_moq1_price.setVisibility(View.VISIBLE);

				// Each tier shows minNum followed by a unit suffix, and minPrice after a currency
				// sign.
				tv_moq1.setText(response.productPrices.get(0).minNum + "双以上");
				tv_moq1_price.setText("￥" + response.productPrices.get(0).minPrice);
			}
			if (response.productPrices.size() > 1) {
				tv_moq2.setVisibility(View.VISIBLE);
				tv_moq2_price.setVisibility(View.VISIBLE);

				tv_moq2.setText(response.productPrices.get(1).minNum + "双以上");
				tv_moq2_price.setText("￥" + response.productPrices.get(1).minPrice);
			}
			if (response.productPrices.size() > 2) {
				tv_moq3.setVisibility(View.VISIBLE);
				tv_moq3_price.setVisibility(View.VISIBLE);

				tv_moq3.setText(response.productPrices.get(2).minNum + "双以上");
				tv_moq3_price.setText("￥" + response.productPrices.get(2).minPrice);
			}
			// Colors follow the same slot pattern with four slots, so a fifth color or later is
			// not shown.
			if (response.colors.size() > 0) {
				tv_color1.setVisibility(View.VISIBLE);
				tv_color1.setText(response.colors.get(0).colorName);
			}
			if (response.colors.size() > 1) {
				tv_color2.setVisibility(View.VISIBLE);
				tv_color2.setText(response.colors.get(1).colorName);
			}
			if (response.colors.size() > 2) {
				tv_color3.setVisibility(View.VISIBLE);
				tv_color3.setText(response.colors.get(2).colorName);
			}
			if (response.colors.size() > 3) {
				tv_color4.setVisibility(View.VISIBLE);
				tv_color4.setText(response.colors.get(3).colorName);
			}
			ImageLoader.getInstance().displayImage(response.companyLogo, iv_saler);
			tv_saler_name.setText(response.companyName);
			// A null or empty description hides the WebView and shows the placeholder note
			// instead.
			if (response.productDesc == null || response.productDesc.equals(""))
			{
				wv_detail.setVisibility(View.GONE);
				tv_note.setText("暂无描述");
				tv_note.setVisibility(View.VISIBLE);
			}
			else
			{
				// The description string is loaded directly as UTF-8 HTML. The zoom, wide-viewport
				// and overview settings that follow fit the content to the screen width.
				wv_detail.loadDataWithBaseURL("", response.productDesc, "text/html", "UTF-8", "");
				wv_detail.getSettings().setSupportZoom(true);
				wv_detail.getSettings().setBuiltInZoomControls(true);
				wv_detail.getSettings().setUseWideViewPort(true);
				wv_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

				wv_detail.getSettings().setLoadWithOverviewMode(true);
			}
		}

	}

	@Override
	protected void onHide() {

	}

	@Event(value = { R.id.tv_buy })
	private void onClick(View v) {
		ToastHelper.showDefaultToast();
	}

	/**
	 * Stores the result first so that the no-argument onShow has data to render.
	 */
	public void onShow(ProductDetailResult response) {
		this.response = response;
		onShow();
	}

}
