/*
 * Publish-request step screen whose four lifecycle hooks are all empty; it sets no layout itself.
 */
package net.renvavio.app.view.buyer;

import net.renvavio.app.BaseActivity;

public class BuyerPublishRequestActivity4 extends BaseActivity {
    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }
}
