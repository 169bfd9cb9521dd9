/*
 * Shows the address detail layout; the data, show and hide hooks do nothing.
 */
package net.renvavio.app.view;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;

public class AddressDetailActivity extends BaseActivity {
	@Override
	protected void onInitView() {
		setContentView(R.layout.activity_address_detail);
	}

	@Override
	protected void onInitData() {

	}

	@Override
	protected void onShow() {
		
	}

	@Override
	protected void onHide() {
		
	}
}
