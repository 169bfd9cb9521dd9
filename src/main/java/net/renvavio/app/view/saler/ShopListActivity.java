package net.renvavio.app.view.saler;

import net.renvavio.app.BaseActivity;

/**
 * 商家商品列表
 */
public class ShopListActivity extends BaseActivity {

    /*
     * (non-Javadoc)
     * 
     * @see net.renvavio.app.BaseActivity#onInitView()
     */
    @Override
    protected void onInitView() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see net.renvavio.app.BaseActivity#onInitData()
     */
    @Override
    protected void onInitData() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see net.renvavio.app.BaseActivity#onShow()
     */
    @Override
    protected void onShow() {
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see net.renvavio.app.BaseActivity#onHide()
     */
    @Override
    protected void onHide() {
        
    }

}
