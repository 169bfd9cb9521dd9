/*
 * Posts a request carrying a fixed customer id and, when the response arrives, fills the
 * pull-to-refresh list with the returned request entries. All loading happens in onInitData, while
 * the view, show and hide hooks and the back-button handler have empty bodies.
 */
package net.renvavio.app.view.buyer;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;
import net.renvavio.app.model.RequestListResult;
import net.renvavio.app.network.GsonResponseHandler;
import net.renvavio.app.network.HttpHelper;
import net.renvavio.app.view.request.adapter.RequestListAdpater;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_buyer_request_list)
public class BuyerRequestListActivity extends BaseActivity {

	@ViewInject(R.id.lv_buyer_order_list)
	private PullToRefreshListView lv_buyer_request_list;

	/**
	 * Holds the array from the latest response, and the adapter below is built directly over this
	 * array.
	 */
	private RequestListResult.RequestList[] mListItems;

	@Override
	protected void onInitData() {
		RequestParams params = new RequestParams();
		params.add("custId", "100000000002386");
		HttpHelper.asyncPost(params, new GsonResponseHandler<RequestListResult>() {
			@Override
			protected void onSuccess(String msg, RequestListResult response) {
				// The length check only guards the debug log, which reads element 0. A null or
				// empty list skips the log but is still passed to the adapter.
				if (response.list != null && response.list.length > 0) {
					logger.d("logger response="+response.list[0].add_time);
				}
				 mListItems = response.list;
				 
					// The list is switched to top-only pulling here, once a response has arrived,
					// rather than during view setup.
					lv_buyer_request_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					RequestListAdpater adapter = new RequestListAdpater(getBaseContext(), R.layout.view_request_item, mListItems);
					lv_buyer_request_list.setAdapter(adapter);
			}
		});
	}

	@Override
	protected void onInitView() {
	}

	@Event({ R.id.iv_menu_back })
	private void onClick(View view) {
		
	}

	@Override
	protected void onShow() {
	}

	@Override
	protected void onHide() {
	}

}
