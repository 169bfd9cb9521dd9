/*
 * Shows the "type" extra sent by RegisterComplete1Activity, for example "2", in one text view. The
 * other hooks are empty.
 */
package net.renvavio.app.view.register;

import android.text.TextUtils;
import android.widget.TextView;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;

public class RegisterComplete2Activity extends BaseActivity {

    private TextView tv_complete2_type;
    private String type;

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
        setContentView(R.layout.activity_register_complete2);

        tv_complete2_type=(TextView)findViewById(R.id.tv_complete2_type);
        // The text is set only when extras exist and the type string is non-empty; otherwise the
        // layout's own text stays.
        if (getIntent().getExtras()==null|| TextUtils.isEmpty(getIntent().getExtras().get("type").toString())) {

        }else {
            tv_complete2_type.setText(getIntent().getExtras().get("type").toString());
        }
    }
}
