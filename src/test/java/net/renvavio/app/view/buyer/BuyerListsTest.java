/*
 * Checks the buyer's order and request lists. Each screen's list must show the expected rows, with
 * the status text in the fifth text view of a row. The checks reach into the PullToRefreshListView
 * to get the row adapter, then build rows one at a time and read their texts. Both adapters must
 * map the same order_status codes to the same status texts, and an empty array must give no rows.
 * The pull-to-refresh gesture and a row tap must reach the order activity's handlers, which the
 * test detects through that activity's log tag.
 */
package net.renvavio.app.view.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.renvavio.app.AppTestBase;
import net.renvavio.app.R;
import net.renvavio.app.model.OrderListResult;
import net.renvavio.app.model.RequestListResult;
import net.renvavio.app.view.order.adpter.OrderListAdpater;
import net.renvavio.app.view.request.adapter.RequestListAdpater;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class BuyerListsTest extends AppTestBase {

    /**
     * Both list activities place their list under lv_buyer_order_list, so this helper serves both.
     * The adapter is only read once it has been set.
     */
    private static ListAdapter adapterOf(android.app.Activity activity) {
        PullToRefreshListView list = activity.findViewById(R.id.lv_buyer_order_list);
        idleUntil(() -> list.getRefreshableView().getAdapter() != null);
        // The inner ListView wraps the adapter in a HeaderViewListAdapter because it has header or
        // footer views. Unwrapping it gives positions that count data rows only, with no header
        // rows.
        return ((android.widget.HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /**
     * Passes a null convertView and a null parent, so the adapter builds a fresh row each time
     * instead of reusing an earlier one.
     */
    private static List<String> row(ListAdapter adapter, int position) {
        return texts(adapter.getView(position, null, null));
    }

    @Test
    public void orderListShowsTheServersOrders() {
        BuyerOrderListActivity activity = start(BuyerOrderListActivity.class);
        ListAdapter adapter = adapterOf(activity);
        assertEquals(4, adapter.getCount());
        List<String> first = row(adapter, 0);
        assertEquals(List.of("订单号:201612010001", "总价格:1280.0", "瑞安鞋厂", "数量:10", "等待厂家发货"), first.subList(0, 5));
        // The order time is formatted in local time, so either date is accepted and the check
        // holds in any default time zone.
        assertTrue(first.get(5).startsWith("下单时间:2016-12-01") || first.get(5).startsWith("下单时间:2016-11-30"));
        // The fourth order's status code has no mapped text, so the row falls back to the
        // unmapped-status label.
        assertEquals("未添加的状态", row(adapter, 3).get(4));
    }

    @Test
    public void pullAndRowTapReachTheirHandlers() {
        BuyerOrderListActivity activity = start(BuyerOrderListActivity.class);
        adapterOf(activity);
        PullToRefreshListView list = activity.findViewById(R.id.lv_buyer_order_list);
        // Clears earlier log output so that only messages caused by this refresh and this tap are
        // counted.
        ShadowLog.clear();
        // Passing false starts a refresh without scrolling to the header, which is enough to fire
        // the refresh listener.
        list.setRefreshing(false);
        ListView rows = list.getRefreshableView();
        // The row is built from the ListView's own adapter, which is the header-wrapped one, and
        // then tapped with position 1 and id 1.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BuyerOrderListActivity")) {
            logged.add(item.msg);
        }
        // Includes the full log in the failure message so that a missed handler shows what was
        // logged instead.
        assertTrue(logged.toString(), logged.stream().anyMatch(m -> m.contains("logger:PullToRefreshBase")));
        assertTrue(logged.toString(), logged.stream().anyMatch(m -> m.contains("position=1")));
    }

    @Test
    public void requestListShowsTheCustomersRequests() {
        BuyerRequestListActivity activity = start(BuyerRequestListActivity.class);
        ListAdapter adapter = adapterOf(activity);
        assertEquals(2, adapter.getCount());
        assertEquals(List.of("订单号:301612050001", "总价格:2560.0", "瑞安鞋厂", "数量:20", "全部订单"), row(adapter, 0).subList(0, 5));
        assertEquals("等待厂家发货", row(adapter, 1).get(4));
    }

    @Test
    public void statusTextFollowsTheOrderStatusList() {
        // These are parallel arrays. For example, code "5" must show 等待厂家发货 and code "3" has no
        // mapping, so it falls back to 未添加的状态.
        String[] codes = {"0", "5", "4", "7", "3"};
        String[] buyer = {"全部订单", "等待厂家发货", "等待您确认收货", "交易成功", "未添加的状态"};
        OrderListResult.OrderList[] orders = new OrderListResult.OrderList[codes.length];
        RequestListResult.RequestList[] requests = new RequestListResult.RequestList[codes.length];
        for (int i = 0; i < codes.length; i++) {
            orders[i] = new OrderListResult.OrderList();
            requests[i] = new RequestListResult.RequestList();
            // Both models get identical values, so any difference in the status text comes from
            // the adapters alone.
            orders[i].order_status = requests[i].order_status = codes[i];
            orders[i].total_price = requests[i].total_price = 1.0;
            orders[i].total_num = requests[i].total_num = 1;
            orders[i].add_time = requests[i].add_time = 0L;
            orders[i].sale_cust_name = requests[i].sale_cust_name = "鞋厂";
        }
        ListAdapter orderAdapter = new OrderListAdpater(RuntimeEnvironment.getApplication(), R.layout.view_order_item, orders);
        ListAdapter requestAdapter = new RequestListAdpater(RuntimeEnvironment.getApplication(), R.layout.view_request_item, requests);
        for (int i = 0; i < codes.length; i++) {
            assertEquals(buyer[i], row(orderAdapter, i).get(4));
            assertEquals(buyer[i], row(requestAdapter, i).get(4));
        }
    }

    @Test
    public void emptyListsShowNoRows() {
        // Zero-length arrays must give a count of 0, and getView is never reached.
        assertEquals(0, new OrderListAdpater(RuntimeEnvironment.getApplication(), R.layout.view_order_item,
                new OrderListResult.OrderList[0]).getCount());
        assertEquals(0, new RequestListAdpater(RuntimeEnvironment.getApplication(), R.layout.view_request_item,
                new RequestListResult.RequestList[0]).getCount());
    }

    @Test
    public void detailScreensOpenWithTheirLayouts() {
        // Each detail screen counts as opened when its root view, all, contains its title text.
        assertTrue(texts(start(BuyerOrderListDetailActivity.class).findViewById(R.id.all)).contains("订单详情"));
        View all = start(BuyerRequestDetailActivity.class).findViewById(R.id.all);
        assertTrue(texts(all).contains("需求详情"));
    }
}
