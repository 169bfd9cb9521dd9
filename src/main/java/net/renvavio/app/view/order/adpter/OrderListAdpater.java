/*
 * Binds an array of order records to list rows. getView inflates the row layout only when no
 * recycled view is given, caches its child views in an OrderListViewHolder stored as the view's
 * tag, then fills them from the order at that position. Each row gets an image URL built from
 * file_path, the order number, totals, seller name, a formatted order time and a status label
 * resolved by getStatus. getCount and getItem read the array directly, so positions map one to one
 * onto array indices.
 */
package net.renvavio.app.view.order.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

import net.renvavio.app.Constants;
import net.renvavio.app.R;
import net.renvavio.app.log.LogManager;
import net.renvavio.app.log.Logger;
import net.renvavio.app.model.OrderListResult;

public class OrderListAdpater extends BaseAdapter {

	private Context context;
	private int layoutId;
	private Boolean isBuyer = true;
	private Logger logger = LogManager.getLogger(getClass());

	OrderListResult.OrderList[] list;

	public OrderListAdpater(Context context, int layout,
			OrderListResult.OrderList[] list) {
		this.context = context;
		this.layoutId = layout;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int postion) {
		return list[postion];

	}

	@Override
	public long getItemId(int postion) {
		// The position itself serves as the row id, so ids move whenever the array contents shift.
		return postion;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		if (logger.isDebugEnable())
			logger.d("position=" + position);
		OrderListResult.OrderList item = (OrderListResult.OrderList) getItem(position);
		// Only the first missing field found is logged, and the row is still rendered with
		// whatever values are present.
		if (TextUtils.isEmpty(item.file_path) || "null".equals(item.file_path)) {
			if (logger.isDebugEnable())
				logger.d("item.file_path is null");
		} else if (item.order_id == null) {
			if (logger.isDebugEnable())
				logger.d("item.order_id is null");
		} else if (item.add_time == 0) {
			if (logger.isDebugEnable())
				logger.d("item.add_time is 0");
		}
		OrderListViewHolder holder = null;
		// Child views are looked up only for a freshly inflated row; a recycled row reuses the
		// holder saved in its tag, which avoids repeated findViewById calls on every scroll.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);
			holder = new OrderListViewHolder();
			// Child views are cached only for the view_order_item layout; with any other layout id
			// the holder fields stay null.
			if (layoutId == R.layout.view_order_item) {
				holder.iv_order_item_image = (ImageView) view
						.findViewById(R.id.iv_order_item_image);
				holder.tv_order_item_title = (TextView) view
						.findViewById(R.id.tv_order_item_title);
				holder.tv_order_item_price = (TextView) view
						.findViewById(R.id.tv_order_item_price);
				holder.tv_order_item_company = (TextView) view
						.findViewById(R.id.tv_order_item_company);
				holder.tv_order_item_count = (TextView) view
						.findViewById(R.id.tv_order_item_count);
				holder.tv_order_item_status = (TextView) view
						.findViewById(R.id.tv_order_item_status);
				holder.tv_order_item_time = (TextView) view
						.findViewById(R.id.tv_order_item_time);
				holder.btn_order_item1 = (Button) view
						.findViewById(R.id.btn_order_item1);
				holder.btn_order_item2 = (Button) view
						.findViewById(R.id.btn_order_item2);
			}
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (OrderListViewHolder) view.getTag();
		}
		// file_path is appended to a fixed base URL, so it is treated as a path relative to that
		// base.
		ImageLoader.getInstance().displayImage(
				"https://www.shoe-market.example/webapi/" + item.file_path,
				holder.iv_order_item_image);
		holder.tv_order_item_title.setText("订单号:" + item.order_id);
		holder.tv_order_item_price.setText("总价格:"
				+ item.total_price.toString());
		holder.tv_order_item_company.setText(item.sale_cust_name);
		holder.tv_order_item_count.setText("数量:" + item.total_num.toString());
		holder.tv_order_item_status.setText(getStatus(item.order_status,
				isBuyer));
		// DateFormat.format accepts a Number and reads add_time as epoch milliseconds in the
		// device time zone, so 0 renders as the start of the epoch.
		holder.tv_order_item_time.setText("下单时间:"
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(item.add_time));
		// Listeners are set again on every bind, replacing those left on a recycled row by its
		// previous item.
		holder.btn_order_item1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				logger.d("logger onclick="+v.toString());
			}
		});
		holder.btn_order_item2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});

		return view;
	}

	/**
	 * Finds the status code's index in orderStatus and reads the same index from the buyer or
	 * seller text list, so all three lists must stay in the same order; for example, a code at
	 * index 2 yields entry 2 of orderStatusBuyerText when isBuyer is true. A code not in the list
	 * gets a fixed fallback label.
	 */
	private CharSequence getStatus(String order_status, Boolean isBuyer) {
		int out = Constants.OrderStatus.orderStatus.indexOf(order_status);
		if (out == -1) {
			logger.d(" 未添加的状态");
			return "未添加的状态";
		} else if (isBuyer)
			return Constants.OrderStatus.orderStatusBuyerText.get(out);
		else
			return Constants.OrderStatus.orderStatusSalerText.get(out);
	}
}
