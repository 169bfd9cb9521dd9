/*
 * Shows the address edit layout; the data, show and hide hooks do nothing.
 */
package net.renvavio.app.view;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;

public class AddressEditActivity extends BaseActivity {
	@Override
	protected void onInitView() {
		setContentView(R.layout.activity_address_edit);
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
