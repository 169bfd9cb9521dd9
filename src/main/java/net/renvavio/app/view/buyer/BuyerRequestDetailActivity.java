/*
 * Buyer request detail screen. It only sets its layout in onInitView; the other lifecycle hooks
 * are empty.
 */
package net.renvavio.app.view.buyer;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;

public class BuyerRequestDetailActivity extends BaseActivity {
    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView() {
        setContentView(R.layout.activity_buyer_request_detail);
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }
}
