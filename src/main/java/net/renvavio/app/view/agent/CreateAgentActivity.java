/*
 * Form for creating an agent request, with four option items that each hold their own option list.
 * Clicking an option item loads its options into a multi-choice list in the end-side drawer and
 * restores their check marks. Closing or submitting the drawer writes the checks back into the
 * shared option objects. Submit builds an AgentModel from the screen and passes it with the photo
 * bitmaps to AgentService.
 */
package net.renvavio.app.view.agent;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;
import net.renvavio.app.view.agent.model.AgentModel;
import net.renvavio.app.view.agent.service.AgentService;
import net.renvavio.app.widget.PhotoGroup;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_agent_create)
public class CreateAgentActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.voi_leibie)
	private ViewOptionItem mViewOptionItemLeibie;
	@ViewInject(R.id.voi_kuanshi)
	private ViewOptionItem mViewOptionItemKuanshi;
	@ViewInject(R.id.voi_caizhi)
	private ViewOptionItem mViewOptionItemCaizhi;
	@ViewInject(R.id.voi_fengge)
	private ViewOptionItem mViewOptionItemFengge;

	@ViewInject(R.id.dl_drawerlayout)
	private DrawerLayout mDrawerLayout;

	@ViewInject(R.id.id_lv)
	private ListView mListView;

	@ViewInject(R.id.pg_photo)
	private PhotoGroup mPhotoGroup;

	private ArrayAdapter<ViewOptionItemData> mArrayAdapter;

	@Override
	protected void onInitView() {
		// 默认关闭
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		// Restyles every EditText found under the content view, at any depth.
		List<EditText> list = super.getDeepChildViews(EditText.class);
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setBackgroundResource(R.drawable.et_corner);
		}

		// These listeners fire only from each item's choose image, because ViewOptionItem
		// overrides setOnClickListener.
		mViewOptionItemLeibie.setOnClickListener(this);
		mViewOptionItemKuanshi.setOnClickListener(this);
		mViewOptionItemCaizhi.setOnClickListener(this);
		mViewOptionItemFengge.setOnClickListener(this);

		super.onInitView();
	}

	@Override
	protected void onInitData() {
		mViewOptionItemLeibie.add(new ViewOptionItemData("类别1")).add(new ViewOptionItemData("类别2"))
				.add(new ViewOptionItemData("类别3")).add(new ViewOptionItemData("类别4"));
		mViewOptionItemKuanshi.add(new ViewOptionItemData("款式1")).add(new ViewOptionItemData("款式2"))
				.add(new ViewOptionItemData("款式3"));

		// Starts empty and is refilled with the clicked item's options on each click.
		mArrayAdapter = new ArrayAdapter<ViewOptionItemData>(this, R.layout.view_select_item);

		mListView.setItemsCanFocus(false);
		// In multiple-choice mode the ListView tracks which positions are checked, and
		// btnDwBackClick reads them back.
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		mListView.setAdapter(mArrayAdapter);
	}

	@Override
	protected void onShow() {
	}

	@Override
	protected void onHide() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Passes activity results, such as a picked photo, to the photo group before the default
		// handling.
		this.mPhotoGroup.onResult(requestCode, resultCode, intent);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View v) {
		if (v instanceof ViewOptionItem) {
			this.mArrayAdapter.clear();
			// Adds the item's own option objects rather than copies, so setChecked later changes
			// that item's data.
			this.mArrayAdapter.addAll(((ViewOptionItem) v).getData());
			// Check state in the ListView is kept by position, so each option's stored flag is
			// reapplied. Otherwise checks from the previously opened item would carry over.
			for (int i = 0; i < mListView.getCount(); i++) {
				ViewOptionItemData itemData = (ViewOptionItemData) mListView.getItemAtPosition(i);
				mListView.setItemChecked(i, itemData.isChecked());
			}

			this.mDrawerLayout.openDrawer(Gravity.END);
		}
	}

	@Event(R.id.btn_test)
	private void btnTestClick(View v) {
		startActivity(new Intent(this, AgentDetailActivity.class));
	}

	@Event(R.id.btn_dw_back)
	private void btnBackClick(View v) {
		finish();
	}

	@Event({ R.id.btn_dw_close, R.id.btn_dw_submit })
	private void btnDwBackClick(View v) {
		// sba.get(i) is false for positions never checked, so unchecked options are cleared. Close
		// and submit both save the checks this way.
		SparseBooleanArray sba = mListView.getCheckedItemPositions();
		for (int i = 0; i < this.mArrayAdapter.getCount(); i++) {
			mArrayAdapter.getItem(i).setChecked(sba.get(i));
		}
		mDrawerLayout.closeDrawer(Gravity.END);
	}

	@Event(R.id.btn_submit)
	private void btnSubmitClick(View v) {
		AgentModel am = new AgentModel();
		am = am.fromContext(this);
		// A null model from fromContext stops the submission before any service call.
		if (am == null)
			return;

		AgentService agentService = new AgentService(this);
		agentService.customerSaveAgent(am, mPhotoGroup.getBitmapList());
	}
}
