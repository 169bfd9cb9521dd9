/*
 * Shows a product grid on the home screen, filtered by three drop-down menus for material, style
 * and category. Tapping a menu header opens the shared panel ll_home_list3 with that menu's option
 * row. Tapping an option writes it back into the header text, closes the panel and calls
 * getHttpData, which rebuilds the whole query from all three header texts. The header texts are
 * therefore the only record of the current filter. Responses replace the contents of goodsList,
 * which the grid adapter shares; onInitData wires the grid, the option rows and the first load.
 */
package net.renvavio.app.view.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import net.renvavio.app.BaseFragment;
import net.renvavio.app.R;
import net.renvavio.app.ToastHelper;
import net.renvavio.app.model.GoodsResultModel;
import net.renvavio.app.model.SearchResultModel;
import net.renvavio.app.network.GsonResponseHandler;
import net.renvavio.app.network.HttpHelper;
import net.renvavio.app.view.product.ProductDetailActivity;
import net.renvavio.app.view.product.adapter.ProductListAdapter;
import net.renvavio.app.widget.SlideShowView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {

	@ViewInject(R.id.slide_home)
	private SlideShowView slide_home;

	// 弹出框
	@ViewInject(R.id.ll_search1)
	private LinearLayout ll_search1;
	@ViewInject(R.id.ll_search2)
	private LinearLayout ll_search2;
	@ViewInject(R.id.ll_search3)
	private LinearLayout ll_search3;

	/**
	 * 商品列表
	 */
	@ViewInject(R.id.gv_search_result_list)
	private GridView gv_search_result_list;
	
	@ViewInject(R.id.tv_home_quality)
	private TextView tv_home_quality;	
	@ViewInject(R.id.tv_home_style)
	private TextView tv_home_style;
	@ViewInject(R.id.tv_home_type)
	private TextView tv_home_type;

	// 选择判断
	private int ClickedSearch;
	@ViewInject(R.id.sv)
	private ScrollView sv;
	private ProductListAdapter adapter;
	// 展开布局的linearlayout
	@ViewInject(R.id.ll_home_list3)
	private LinearLayout ll_home_list3;

	// 商品类对象
	private ArrayList<GoodsResultModel> goodsList = new ArrayList<GoodsResultModel>();

	@Override
	protected void onInitData() {
		// The adapter wraps goodsList itself, so results are refreshed by changing this same list
		// and notifying. Assigning a new list to goodsList would leave the grid showing the old one.
		adapter = new ProductListAdapter(getActivity().getBaseContext(), R.layout.view_produet_list_item, goodsList);
		gv_search_result_list.setAdapter(adapter);
		gv_search_result_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
				// position indexes goodsList directly, which holds because the grid's adapter is
				// backed by this same list.
				intent.putExtra(ProductDetailActivity.ID, goodsList.get(position).getProduct_id());
				startActivity(intent);
			}
		});

		smoothTop();
		getHttpData();

		// Only TextView children get a listener. Each row's listener updates one header only, so
		// options in ll_search1 change the material header, ll_search2 the style header and
		// ll_search3 the category header.
		for (int i = 0; i < ll_search1.getChildCount(); i++) {
			View child = ll_search1.getChildAt(i);

			if (child instanceof TextView) {
				child.setOnClickListener(search1Listener);
			}
		}

		for (int i = 0; i < ll_search2.getChildCount(); i++) {
			View child = ll_search2.getChildAt(i);

			if (child instanceof TextView) {
				child.setOnClickListener(search2Listener);
			}
		}

		for (int i = 0; i < ll_search3.getChildCount(); i++) {
			View child = ll_search3.getChildAt(i);

			if (child instanceof TextView) {
				child.setOnClickListener(search3Listener);
			}
		}

	}

	/**
	 * 根据选中的值进行数组查询
	 */
	private void getHttpData() {
		RequestParams params =new RequestParams();
		
		// The body is sent as multipart form data even though it carries no files.
		params.setForceMultipartEntityContentType(true);
		// Paging is fixed: every query asks for 12 results from offset 0, and nothing here
		// requests a later page.
		params.add("onlyHasPic", "1"); 
		params.add("pageSize", "12");
		params.add("sort", "5");
		params.add("start", "0");
		
		// 选项的值动态改变
		String quality=tv_home_quality.getText().toString();
		// A header that still holds its placeholder word means no choice was made. Otherwise the
		// chosen value is the text before the first space, because the listeners append "   ▼".
		// For example, header "X   ▼" becomes attrs[] "材质类别:X".
		if (quality.contains("材质") != true) {
			params.add("attrs[]", "材质类别:" + quality.substring(0, quality.indexOf(" ")));
		}

		String style = tv_home_style.getText().toString();

		if (style.contains("风格") != true) {
			// Style uses the same repeated key attrs[] as material, so choosing both sends two
			// attrs[] values in one request.
			params.add("attrs[]", "风格类型:" + style.substring(0, style.indexOf(" ")));
		}

		String type = tv_home_type.getText().toString();
		// Category is sent as a fixed classId chosen by substring match, not as an attribute. A
		// text containing none of the three words adds no classId.
		if (type.contains("类别") != true) {
			if (type.contains("男鞋") == true) {
				params.add("classId", "100101");
			} else if (type.contains("女鞋") == true) {
				params.add("classId", "100100");
			}
			if (type.contains("童鞋") == true) {
				params.add("classId", "100102");
			}
		}
		HttpHelper.asyncPost(params, new GsonResponseHandler<SearchResultModel>() {
			@Override
			protected void onSuccess(String msg, SearchResultModel response) {
				// Each response replaces the whole grid content and nothing is appended, which
				// fits the fixed start of 0.
				goodsList.clear();
				goodsList.addAll(response.getPageList());
				adapter.notifyDataSetChanged();
			}
		});
	}

	public void smoothTop() {
		// Scrolls to y = 20 pixels rather than 0.
		sv.smoothScrollTo(0, 20);
	}

	@Override
	protected void onInitView() {

	}

	@Override
	protected void onShow() {
	}

	@Override
	protected void onHide() {
	}

	@Event({ R.id.tv_home_style, R.id.tv_home_type, R.id.tv_home_quality, R.id.iv_title_my_order, R.id.tv_title_location })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_home_style:// 风格
		case R.id.tv_home_type:// 类别
		case R.id.tv_home_quality:// 材质
			// When the panel is already open, tapping a different header switches the visible
			// option row. Tapping the same header closes the panel and resets that header to
			// black.
			if (ll_home_list3.getVisibility() == View.VISIBLE) {// 第二次进入发现展开
				if (view.getId() != ClickedSearch) {// 和上次选择菜单不同时
					clicked(view);
				} else {
					// INVISIBLE rather than GONE, so the panel keeps its space in the layout while
					// hidden.
					ll_home_list3.setVisibility(View.INVISIBLE);
					TextView tv = (TextView) view;
					tv.setTextColor(getResources().getColor(R.color.black));
				}
			} else {
				ll_home_list3.setVisibility(View.VISIBLE);
				clicked(view);
			}
			// Recorded on every branch. Tracing style, style, style: the first tap opens the
			// panel, the second closes it, and the third sees the panel invisible and opens it
			// again.
			ClickedSearch = view.getId();
			break;
		default:
			// The other ids in the annotation, the order icon and the location title, only show
			// the default toast.
			ToastHelper.showDefaultToast();
			break;
		}

	}

	private void clicked(View view) {
		// Shows only the option row that belongs to the tapped header and paints that header red
		// and the other two black. An id matching none of the three changes nothing.
		if (view.getId() == R.id.tv_home_quality) {
			ll_search1.setVisibility(View.VISIBLE);
			ll_search2.setVisibility(View.GONE);
			ll_search3.setVisibility(View.GONE);
			tv_home_quality.setTextColor(getResources().getColor(R.color.red));
			tv_home_style.setTextColor(getResources().getColor(R.color.black));
			tv_home_type.setTextColor(getResources().getColor(R.color.black));
		} else if (view.getId() == R.id.tv_home_style) {
			ll_search1.setVisibility(View.GONE);
			ll_search2.setVisibility(View.VISIBLE);
			ll_search3.setVisibility(View.GONE);
			tv_home_quality.setTextColor(getResources().getColor(R.color.black));
			tv_home_style.setTextColor(getResources().getColor(R.color.red));
			tv_home_type.setTextColor(getResources().getColor(R.color.black));
		} else if (view.getId() == R.id.tv_home_type) {
			ll_search1.setVisibility(View.GONE);
			ll_search2.setVisibility(View.GONE);
			ll_search3.setVisibility(View.VISIBLE);
			tv_home_quality.setTextColor(getResources().getColor(R.color.black));
			tv_home_style.setTextColor(getResources().getColor(R.color.black));
			tv_home_type.setTextColor(getResources().getColor(R.color.red));
		}

	}

	private View.OnClickListener search1Listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			TextView tv = (TextView) view;
			String str = tv.getText().toString();
			// "取消" restores the placeholder word. The header then reads "材质   ▼", which contains
			// "材质", so getHttpData drops the material filter.
			if (str.equals("取消") == true) {
				str = "材质";
			}
			// The header goes back to black because the panel closes in the next step, and the new
			// text is queried straight away.
			tv_home_quality.setText(str + "   ▼");
			tv_home_quality.setTextColor(getResources().getColor(R.color.black));
			ll_home_list3.setVisibility(View.INVISIBLE);
			getHttpData();
		}
	};
	private View.OnClickListener search2Listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			TextView tv = (TextView) view;
			String str = tv.getText().toString();
			// Same flow as the material row: cancelling restores "风格", so the style attribute is
			// left out of the next query.
			if (str.equals("取消") == true) {
				str = "风格";
			}
			tv_home_style.setText(str + "   ▼");
			tv_home_style.setTextColor(getResources().getColor(R.color.black));
			ll_home_list3.setVisibility(View.INVISIBLE);
			getHttpData();
		}
	};
	private View.OnClickListener search3Listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			TextView tv = (TextView) view;
			String str = tv.getText().toString();
			// Cancelling restores "类别", which makes getHttpData skip the classId entirely.
			if (str.equals("取消")) {
				str = "类别";
			}
			tv_home_type.setText(str + "   ▼");
			tv_home_type.setTextColor(getResources().getColor(R.color.black));
			ll_home_list3.setVisibility(View.INVISIBLE);
			getHttpData();
		}
	};

}
