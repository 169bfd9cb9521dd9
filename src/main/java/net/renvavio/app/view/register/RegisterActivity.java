/*
 * Sign-up screen. onInitView binds the fields and onInitData routes four views to one onClick,
 * which branches on the view id. The captcha branch posts the phone number and only logs the
 * reply. The clause text opens a terms dialog. Submit checks the inputs in a fixed order and, once
 * all pass, posts them. On success it opens the account-type screen and WelcomeActivity.
 */
package net.renvavio.app.view.register;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;
import net.renvavio.app.WelcomeActivity;
import net.renvavio.app.model.RegisterResult;
import net.renvavio.app.model.SendSmssResult;
import net.renvavio.app.network.GsonResponseHandler;
import net.renvavio.app.network.HttpHelper;

/**
 * The activity is its own click listener, so every registered view ends up in the same onClick.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_register_get_captcha;
    private EditText et_register_phone;
    private Button btn_register_submit;
    private EditText et_register_password;
    private EditText et_register_password_repeat;
    private EditText et_register_captcha;
    private CheckBox cb_register_clause;
    private TextView tv_register_clause;

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onInitData() {
        btn_register_get_captcha.setOnClickListener(this);
        // The phone field's id matches none of the branches in onClick, so tapping it does
        // nothing.
        et_register_phone.setOnClickListener(this);
        btn_register_submit.setOnClickListener(this);
        tv_register_clause.setOnClickListener(this);
    }

    @Override
    protected void onInitView() {
        logger.d("onInitView ");
        setContentView(R.layout.activity_register);
        btn_register_get_captcha = (Button) findViewById(R.id.btn_register_get_captcha);
        et_register_phone = (EditText) findViewById(R.id.et_register_phone);
        btn_register_submit = (Button) findViewById(R.id.btn_register_submit);
        et_register_password = (EditText) findViewById(R.id.et_register_password);
        et_register_password_repeat = (EditText) findViewById(R.id.et_register_password_repeat);
        et_register_captcha = (EditText) findViewById(R.id.et_register_captcha);
        cb_register_clause = (CheckBox) findViewById(R.id.cb_register_clause);
        tv_register_clause = (TextView) findViewById(R.id.tv_register_clause);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register_get_captcha) {
            // TextUtils.isEmpty is true for null or zero length, so a phone number made only of
            // spaces passes and is sent.
            if (TextUtils.isEmpty(et_register_phone.getText())) {
                Toast.makeText(getBaseContext(),"手机号不能为空",Toast.LENGTH_SHORT).show();
            } else {
                RequestParams params=new RequestParams();
                params.add("phone",et_register_phone.getText().toString());
                // The reply is parsed into SendSmssResult by the handler; success only logs the
                // message text.
                HttpHelper.asyncPost(params,new GsonResponseHandler<SendSmssResult>() {

                    @Override
                    protected void onSuccess(String msg, SendSmssResult response) {
                        logger.d("msg:"+msg);
                    }

                    @Override
                    protected void onFailure(String code, String msg, Throwable error) {
                        // Failures go straight to the base handler's own handling; this screen
                        // shows nothing extra.
                        super.onFailure(code, msg, error);
                    }
                });
            }
        } else if (v.getId() == R.id.tv_register_clause) {
            // A new Dialog bound to this activity is built on each tap, so repeated taps open
            // separate dialogs.
            Dialog dialog = new Dialog(this);
            dialog.setTitle("服务条款");
            dialog.setContentView(R.layout.dialog_clause);
            dialog.show();
        } else if (v.getId() == R.id.btn_register_submit) {
            // The checks run in this order, and only the first empty field, a repeat that differs
            // or the unchecked box gets a toast; nothing is sent until all of them pass.
            if (TextUtils.isEmpty(et_register_phone.getText())) {
                Toast.makeText(getBaseContext(),"手机号不能为空",Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_register_password.getText())) {
                Toast.makeText(getBaseContext(),"密码不能为空",Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_register_password_repeat.getText())) {
                Toast.makeText(getBaseContext(),"重复密码不能为空",Toast.LENGTH_SHORT).show();
            } else if (!et_register_password.getText().toString().equals(et_register_password_repeat.getText().toString())) {
                Toast.makeText(getBaseContext(),"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_register_captcha.getText())) {
                Toast.makeText(getBaseContext(),"验证码不能为空",Toast.LENGTH_SHORT).show();
            } else if (!cb_register_clause.isChecked()) {
                Toast.makeText(getBaseContext(),"请同意协议",Toast.LENGTH_SHORT).show();
            } else {
                // Four fields are sent; applyFrom is always the fixed value "android".
                RequestParams params=new RequestParams();
                // The phone number goes out under the key userName, and the password under passwd.
                params.add("userName",et_register_phone.getText().toString());
                params.add("identifyingCode",et_register_captcha.getText().toString());
                params.add("passwd",et_register_password.getText().toString());
                params.add("applyFrom","android");
                HttpHelper.asyncPost(params,new GsonResponseHandler<RegisterResult>() {

                    @Override
                    protected void onSuccess(String msg, RegisterResult response) {
                        // The nickname is read straight from the parsed response, so a successful
                        // reply must carry a body.
                        logger.d("msg:"+msg+"  name="+response.getNickname());
                        // After a successful registration the account-type step opens, then
                        // WelcomeActivity on top of it, and this screen is not finished.
                        startActivity(new Intent(getBaseContext(),RegisterComplete1Activity.class));
                        startActivity(new Intent(getBaseContext(),WelcomeActivity.class));
                    }

                    @Override
                    protected void onFailure(String code, String msg, Throwable error) {
                        // Failures are handled only by the base handler; the form keeps its input.
                        super.onFailure(code, msg, error);
                    }
                });
            }
        }
    }
}
