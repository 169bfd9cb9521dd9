/*
 * Second step of password recovery. It binds a submit button and a password field. The submit
 * handler logs a line, calls the application's popActivityAndFinish twice and then finishes this
 * screen. The password field is not read anywhere in the class.
 */
package net.renvavio.app.view.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;

public class FindPassword2Acivity extends BaseActivity {

    private Button btn_find_password2_submit;
    private EditText et_find_password2_password;

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onInitData() {
        btn_find_password2_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logger.d("1111");
                // The two pops run before finish(), so this screen is closed last.
                getZhaoApplication().popActivityAndFinish();
                getZhaoApplication().popActivityAndFinish();
                finish();
            }
        });
    }

    @Override
    protected void onInitView() {
        setContentView(R.layout.activity_find_password2);
        btn_find_password2_submit=(Button)findViewById(R.id.btn_find_password2_submit);
        et_find_password2_password=(EditText)findViewById(R.id.et_find_password2_password);
    }
}
