/*
 * Shows the buyer's order list. xUtils annotations set the layout and inject the pull-to-refresh
 * list. onInitData posts a request with no parameters, and the success callback builds an
 * OrderListAdpater over the returned array. Pull and item-click events are wired with @Event and
 * only write log lines. The other lifecycle hooks are empty.
 */
package net.renvavio.app.view.buyer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;
import net.renvavio.app.model.OrderListResult;
import net.renvavio.app.network.GsonResponseHandler;
import net.renvavio.app.network.HttpHelper;
import net.renvavio.app.view.order.adpter.OrderListAdpater;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_buyer_odrer_list)
public class BuyerOrderListActivity extends BaseActivity {

    /**
     * Holds the array from the latest successful response. It is replaced as a whole each time and
     * handed straight to the adapter, even when the response list is null.
     */
    private OrderListResult.OrderList[] mListItems;

    @ViewInject(R.id.lv_buyer_order_list)
    private PullToRefreshListView lv_buyer_order_list;


    @Override
    protected void onInitData() {

        RequestParams params = new RequestParams();

        HttpHelper.asyncPost(params, new GsonResponseHandler<OrderListResult>() {

            @Override
            protected void onSuccess(String msg, OrderListResult response) {

                // The length check keeps the debug log from indexing into an empty array.
                if (response.list != null && response.list.length > 0) {
                    logger.d("logger response=" + response.list[0].add_time);
                }
                 mListItems =  response.list;
                // Pull-down is enabled only after data arrives, and only from the start of the
                // list.
                lv_buyer_order_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                OrderListAdpater adapter = new OrderListAdpater(getBaseContext(),R.layout.view_order_item,mListItems);
                lv_buyer_order_list.setAdapter(adapter);

            }
        });
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onShow() {

    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     * @param state
     * @param direction
     */
    @Event(type = PullToRefreshBase.OnPullEventListener.class,value = R.id.lv_buyer_order_list)
    private void onPullEvent(PullToRefreshBase<ListView> refreshView,
                             PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {

        // Runs on pull gestures of the injected list view. It does not reload data.
        logger.d("logger:PullToRefreshBase");
    }

    /**
     * 单击item事件
     */
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_buyer_order_list)
    private void onItemClick(AdapterView<?> parent, View view, int position,
                             long id) {
        // Logs the clicked position and row view; no navigation happens here.
        logger.d("position=" + position + " view=" + view.toString());
    }



    @Override
    protected void onHide() {

    }


}
