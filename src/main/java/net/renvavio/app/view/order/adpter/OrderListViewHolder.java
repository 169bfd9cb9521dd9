/*
 * Holds a row's child views, found once at inflation, so OrderListAdpater can refill them when the
 * list recycles that row.
 */
package net.renvavio.app.view.order.adpter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class OrderListViewHolder {
	ImageView iv_order_item_image;
	TextView tv_order_item_title;
	TextView tv_order_item_count;
	TextView tv_order_item_price;
	TextView tv_order_item_company;
	TextView tv_order_item_status;
	TextView tv_order_item_time;

	Button btn_order_item1;
	Button btn_order_item2;
}
