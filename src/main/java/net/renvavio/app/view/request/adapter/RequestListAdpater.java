/*
 * Binds an array of order records to list rows. getView reuses or inflates the row layout, loads
 * the order image from a fixed web API base followed by the record's file path, and fills in the
 * order number, total price, seller name, quantity, status and order time. The status text comes
 * from getStatus, which maps the raw status through shared lookup lists in Constants.
 */
package net.renvavio.app.view.request.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

import net.renvavio.app.Constants;
import net.renvavio.app.R;
import net.renvavio.app.log.LogManager;
import net.renvavio.app.log.Logger;
import net.renvavio.app.model.RequestListResult;

public class RequestListAdpater extends BaseAdapter {
    private Logger logger = LogManager.getLogger(getClass());
    private Context context;
    private int layoutId;
    RequestListResult.RequestList[] list;
    /**
     * Initialised true and not reassigned in this class, so getView always passes true and
     * getStatus picks the buyer wording.
     */
    private Boolean isBuyer = true;// 是否是买方

    public RequestListAdpater(Context context, int layoutId, RequestListResult.RequestList[] list) {
        super();
        this.context = context;
        this.layoutId = layoutId;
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
        // The position doubles as the row id, so an id only names the same order while the array
        // is unchanged.
        return postion;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public View getView(int position, View convertView, ViewGroup parent) {
        if(logger.isDebugEnable()) {
            logger.d("position=" + position);
        }
        RequestListResult.RequestList item = (RequestListResult.RequestList) getItem(position);
        // These checks only write debug log lines; the row is bound the same way whatever they
        // find.
        if(!TextUtils.isEmpty(item.file_path) && !"null".equals(item.file_path)) {
            if(item.order_id == null) {
                if(logger.isDebugEnable()) {
                    logger.d("item.order_id is null");
                }
            } else if(item.add_time.longValue() != 0L && logger.isDebugEnable()) {
                logger.d("item.add_time is 0");
            }
        } else if(logger.isDebugEnable()) {
            logger.d("item.file_path is null");
        }
        View view = convertView;
        // A recycled row handed in by the list is reused as is; otherwise a new one is inflated
        // without attaching it to the parent.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
        }
        // add_time is a Long, which SimpleDateFormat.format treats as milliseconds since the
        // epoch, shown in the device's time zone.
        ImageLoader.getInstance().displayImage("https://www.shoe-market.example/webapi/" + item.file_path,
                (ImageView) view.findViewById(R.id.iv_request_item_image));
        ((TextView) view.findViewById(R.id.tv_request_item_title)).setText("订单号:" + item.order_id);
        ((TextView) view.findViewById(R.id.tv_request_item_price)).setText("总价格:" + item.total_price.toString());
        ((TextView) view.findViewById(R.id.tv_request_item_company)).setText(item.sale_cust_name);
        ((TextView) view.findViewById(R.id.tv_request_item_count)).setText("数量:" + item.total_num.toString());
        ((TextView) view.findViewById(R.id.tv_request_item_status)).setText(getStatus(item.order_status, isBuyer));
        ((TextView) view.findViewById(R.id.tv_request_item_time)).setText("下单时间:"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.add_time));
        return view;
    }

    private CharSequence getStatus(String order_status, Boolean isBuyer) {
        // A status is found by its position in orderStatus, and that same position then indexes
        // the buyer or seller text list, so all three lists must stay in the same order. An
        // unknown status returns the fixed placeholder text instead of throwing.
        int index = Constants.OrderStatus.orderStatus.indexOf(order_status);
        if(index == -1) {
            logger.d(" 未添加的状态");
            return "未添加的状态";
        } else {
            return isBuyer ? Constants.OrderStatus.orderStatusBuyerText.get(index)
                    : Constants.OrderStatus.orderStatusSalerText.get(index);
        }
    }
}
