/*
 * Screen that only sets the activity_register_complete3 layout; it binds no views, and its other
 * three hooks are empty.
 */
package net.renvavio.app.view.register;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;

public class RegisterComplete3Activity extends BaseActivity {
    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView() {
        setContentView(R.layout.activity_register_complete3);
    }
}
