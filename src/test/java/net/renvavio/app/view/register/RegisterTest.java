/*
 * Checks sign-up, login links, password recovery and the profile completion steps. Registration
 * asks the test server for an SMS code with requestCode and then submits the filled form. The
 * server must refuse a wrong code and a phone number that is already registered. The form's checks
 * run in a fixed order, one toast per missing or wrong field, and nothing starts until all of them
 * pass. Other tests check which activity each link starts and which activities finish.
 */
package net.renvavio.app.view.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import net.renvavio.app.AppTestBase;
import net.renvavio.app.R;
import net.renvavio.app.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RegisterTest extends AppTestBase {

    private static void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls the server until it holds a code for this phone, then returns that code. The phone
     * number stays in its field for the later submit.
     */
    private String requestCode(RegisterActivity activity, String phone) {
        type(activity, R.id.et_register_phone, phone);
        click(activity.findViewById(R.id.btn_register_get_captcha));
        idleUntil(() -> server.smsCode(phone) != null);
        return server.smsCode(phone);
    }

    /** Fills every field and submits. */
    private void submit(RegisterActivity activity, String code) {
        // Does not type the phone, so it relies on the number left in the field by requestCode.
        type(activity, R.id.et_register_password, "secret");
        type(activity, R.id.et_register_password_repeat, "secret");
        type(activity, R.id.et_register_captcha, code);
        ((CheckBox) activity.findViewById(R.id.cb_register_clause)).setChecked(true);
        click(activity.findViewById(R.id.btn_register_submit));
    }

    @Test
    public void registersWithTheCodeTheServerSent() {
        RegisterActivity activity = start(RegisterActivity.class);
        String code = requestCode(activity, "13800000001");
        submit(activity, code);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Success starts two activities in order, WelcomeActivity and then
        // RegisterComplete1Activity. Each getNextStartedActivity call removes one, so the two
        // checks read them in that order.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RegisterComplete1Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeAndTakenNameAreRefused() {
        RegisterActivity activity = start(RegisterActivity.class);
        String code = requestCode(activity, "13800000002");
        // Adding a digit makes the code wrong. The app must toast and start nothing.
        submit(activity, code + "9");
        idleUntil(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        submit(activity, code);
        idleUntil(() -> shadowOf(activity).getNextStartedActivity() != null);
        // A fresh code for the same phone, already registered by the previous submit, must be
        // refused as a taken name.
        submit(activity, requestCode(activity, "13800000002"));
        idleUntil(() -> "用户名已被注册".equals(toast()));
    }

    @Test
    public void fieldsAreCheckedInOrder() {
        RegisterActivity activity = start(RegisterActivity.class);
        click(activity.findViewById(R.id.btn_register_get_captcha));
        assertEquals("手机号不能为空", toast());
        // Each step fills one more field and expects the toast for the next missing or wrong
        // field. For example, at step 3 the repeated password 'secre7' differs from 'secret' and
        // gives the mismatch toast. Step 4 corrects that field to 'secret', so the next toast asks
        // for the code.
        String[][] steps = {{"", "手机号不能为空"}, {"13800000003", "密码不能为空"}, {"secret", "重复密码不能为空"},
                {"secre7", "两次输入的密码不一致"}, {"secret", "验证码不能为空"}, {"123456", "请同意协议"}};
        // Entry 0 is never used because step 0 types nothing. The repeat-password id appears twice
        // because step 4 corrects the value typed at step 3.
        int[] fields = {0, R.id.et_register_phone, R.id.et_register_password, R.id.et_register_password_repeat,
                R.id.et_register_password_repeat, R.id.et_register_captcha};
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) {
                type(activity, fields[i], steps[i][0]);
            }
            click(activity.findViewById(R.id.btn_register_submit));
            assertEquals(steps[i][1], toast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // The only code request happened with an empty phone, so the server must hold no code for
        // this number.
        assertEquals(null, server.smsCode("13800000003"));
    }

    @Test
    public void clauseTextOpensTheClauseDialog() {
        RegisterActivity activity = start(RegisterActivity.class);
        click(activity.findViewById(R.id.tv_register_clause));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginLinksAndLoginUnwindsTheNewestActivity() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.btn_login_register));
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login.findViewById(R.id.tv_login_forget_password));
        assertEquals(FindPassword1Acivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login.findViewById(R.id.btn_login_login));
        // The login button finishes only the login screen, and the WelcomeActivity started before
        // it stays alive.
        assertTrue(login.isFinishing());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void passwordRecoveryStoresThePhoneAndUnwinds() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        FindPassword1Acivity step1 = start(FindPassword1Acivity.class);
        ((EditText) step1.findViewById(R.id.et_find_password1_phone)).setText("13800000004");
        click(step1.findViewById(R.id.btn_find_password1_next));
        Context app = RuntimeEnvironment.getApplication();
        // The phone is saved in the preferences file named after the package, under the key
        // choosepwd_username.
        assertEquals("13800000004", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getString("choosepwd_username", null));
        FindPassword2Acivity step2 = (FindPassword2Acivity) next(step1);
        click(step2.findViewById(R.id.btn_find_password2_submit));
        // Submitting step 2 finishes both recovery steps and goes back to the login screen, which
        // stays open.
        assertTrue(step2.isFinishing());
        assertTrue(step1.isFinishing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void completionStepsPassAndShowTheType() throws Exception {
        RegisterComplete1Activity step1 = start(RegisterComplete1Activity.class);
        click(step1.findViewById(R.id.tv_complete1_factory));
        // Choosing factory passes type "2" to step 2, and choosing customer passes "1". Step 2
        // shows the type it received.
        assertEquals("2", ((android.widget.TextView) next(step1).findViewById(R.id.tv_complete2_type)).getText().toString());
        click(step1.findViewById(R.id.tv_complete1_customer));
        assertEquals("1", ((android.widget.TextView) next(step1).findViewById(R.id.tv_complete2_type)).getText().toString());
        assertTrue(texts(start(RegisterComplete11Activity.class).findViewById(R.id.all)).contains("完善资料"));
        assertTrue(texts(start(RegisterComplete3Activity.class).findViewById(R.id.all)).contains("完善资料"));
    }
}
