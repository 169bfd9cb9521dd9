/*
 * Shows the address list layout with two clickable text views. One opens the detail screen and the
 * other opens the edit screen. onInitData uses the fields that onInitView looks up, so it must run
 * after onInitView or the listeners would be set on null.
 */
package net.renvavio.app.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;

public class AddressListActivity extends BaseActivity {
	private TextView tv_address_list;
	private TextView tv_address_edit;

	@Override
	protected void onInitView() {
		setContentView(R.layout.activity_address_list);
		tv_address_list = (TextView) findViewById(R.id.tv_address_list);
		tv_address_edit = (TextView) findViewById(R.id.tv_address_edit);
	}

	@Override
	protected void onInitData() {
		tv_address_list.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AddressListActivity.this.startActivity(new Intent(getBaseContext(), AddressDetailActivity.class));
					}
				});

		tv_address_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddressListActivity.this.startActivity(new Intent(getBaseContext(), AddressEditActivity.class));
			}
		});
		
	}

	@Override
	protected void onShow() {
		
	}

	@Override
	protected void onHide() {
		
	}
}
