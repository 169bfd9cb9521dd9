/*
 * Account-type step that opens after sign-up. Both text views route to onClick, which sets type 1
 * for customer or 2 for factory. It then starts RegisterComplete2Activity with that number as the
 * string extra "type". This screen is not finished, so Back returns to it.
 */
package net.renvavio.app.view.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;

public class RegisterComplete1Activity extends BaseActivity implements View.OnClickListener {

    private TextView tv_complete1_customer;
    private TextView tv_complete1_factory;

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onInitData() {
        tv_complete1_customer.setOnClickListener(this);
        tv_complete1_factory.setOnClickListener(this);
    }

    @Override
    protected void onInitView() {
        setContentView(R.layout.activity_register_complete1);
        tv_complete1_customer = (TextView) findViewById(R.id.tv_complete1_customer);
        tv_complete1_factory = (TextView) findViewById(R.id.tv_complete1_factory);
    }

    @Override
    public void onClick(View v) {
        // If the id matches neither view, type stays 0 and the next screen still opens.
        int type=0;
        if (v.getId()==R.id.tv_complete1_customer){
            //客户
            type=1;
        }else  if (v.getId()==R.id.tv_complete1_factory){
            //工厂
            type=2;
        }
        Intent i=new Intent(this,RegisterComplete2Activity.class);
        Bundle bundle=new Bundle();
        // The value is stored as a String, so a factory tap sends "2", not the int 2.
        bundle.putString("type",String.valueOf(type));
        i.putExtras(bundle);
        startActivity(i);
    }
}
