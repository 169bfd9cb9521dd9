/*
 * Entry screen for the account flow, with three actions. Register opens RegisterActivity, and the
 * forgot-password text opens FindPassword1Acivity. Login calls the application's
 * popActivityAndFinish and nothing else. No input fields are bound, and no credentials are read or
 * sent.
 */
package net.renvavio.app.view.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;

public class LoginActivity extends BaseActivity {
    private Button btn_login_register;
    private TextView tv_login_forget_password;
    private Button btn_login_login;

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onInitData() {
        // getBaseContext is used as the Intent's context; this screen is not finished, so Back
        // returns to it.
        btn_login_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(),RegisterActivity.class));
            }
        });
        tv_login_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(),FindPassword1Acivity.class));
            }
        });
        btn_login_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is checked before this call; tapping login only asks the application
                // object to pop and finish an activity.
                getZhaoApplication().popActivityAndFinish();
            }
        });
    }

    @Override
    protected void onInitView() {
        // The layout must be set before the three findViewById lookups, or they find nothing.
        setContentView(R.layout.activity_login);
        btn_login_register=(Button)findViewById(R.id.btn_login_register);
        tv_login_forget_password=(TextView)findViewById(R.id.tv_login_forget_password);
        btn_login_login=(Button)findViewById(R.id.btn_login_login);

    }
}
