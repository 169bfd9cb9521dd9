/*
 * First step of password recovery: onInitView sets the layout and looks up the two buttons and two
 * fields, and onInitData then attaches click handlers to those fields. onInitData must therefore
 * run after onInitView. Tapping Next saves the typed phone number in SharedPreference under
 * "choosepwd_username" and opens FindPassword2Acivity. The captcha button's handler does nothing.
 */
package net.renvavio.app.view.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;
import net.renvavio.app.util.SharedPreference;

public class FindPassword1Acivity extends BaseActivity {

    private Button btn_find_password1_next;
    private Button btn_find_password1_get_captcha;
    private EditText et_find_password1_phone;
    private EditText et_find_password1_captcha;

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onInitData() {
        btn_find_password1_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone text is saved as typed, even when empty; the captcha field is not
                // read.
                SharedPreference.set("choosepwd_username",et_find_password1_phone.getText().toString());
                // This screen is not finished here, so it stays below step two.
                startActivity(new Intent(getBaseContext(),FindPassword2Acivity.class));
            }
        });
        btn_find_password1_get_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onInitView() {
        // setContentView must come before the findViewById calls, or the lookups find nothing.
        setContentView(R.layout.activity_find_password1);
        btn_find_password1_next=(Button)findViewById(R.id.btn_find_password1_next);
        btn_find_password1_get_captcha=(Button)findViewById(R.id.btn_find_password1_get_captcha);
        et_find_password1_phone=(EditText)findViewById(R.id.et_find_password1_phone);
        et_find_password1_captcha=(EditText)findViewById(R.id.et_find_password1_captcha);

    }
}
