/*
 * Shows a stock screen: it inflates its own layout instead of using a content annotation, finds
 * the title bar and the content container by id in onInitView, then adds three stock item rows
 * with fixed text in onInitData. content is only assigned in onInitView, so onInitData depends on
 * running after it; otherwise addView would be called on a null field.
 */
package net.renvavio.app.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renvavio.app.BaseFragment;
import net.renvavio.app.R;
import net.renvavio.app.widget.StockItem;

public class StockFragment extends BaseFragment {
	private TextView title;
	private TextView back;
	private TextView next;

	private LinearLayout content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the view is returned unattached and the fragment framework
		// adds it to the container.
		return inflater.inflate(R.layout.fragment_stock, container, false);
	}

	@Override
	protected void onInitData() {
		for (int i = 0; i < 3; i++) {
			// Inflated with a null root. The cast requires the root element of view_stock_item to
			// be a StockItem, or it throws ClassCastException.
			StockItem view = (StockItem) View.inflate(getActivity(), R.layout.view_stock_item, null);
			view.setText("aaaa;lkasd;lkfas;ldkfaslkdfalskdfjs");

			content.addView(view);
		}
	}

	@Override
	protected void onInitView() {
		title = (TextView) findViewById(R.id.tv_title);
		// The ids v_back and v_next are cast to TextView, so the layout must declare those views
		// as TextViews.
		back = (TextView) findViewById(R.id.v_back);
		next = (TextView) findViewById(R.id.v_next);
		next.setText(R.string.edit);
		title.setText(R.string.stock_title);

		// Each row created in onInitData is appended to this container in creation order.
		content = (LinearLayout) findViewById(R.id.ll_content);

	}

	@Override
	protected void onShow() {
	}

	@Override
	protected void onHide() {

	}

}
