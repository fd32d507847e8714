/*
 * Robolectric tests of the login screen. A type-2 user logs in with a password and a type-0 user
 * with the device's ANDROID_ID; each then connects to IM through the primed connect answer and
 * moves on to MainActivity. The tests also check what the login request carries, that the user is
 * stored with its IM token and prefilled on the next launch, and that bad input, a rejected login
 * or a refused IM token each end in a tip with no screen started.
 */
package net.cytabex.weixiaobao.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import net.cytabex.weixiaobao.AppTestSupport;
import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.module.common.ui.MainActivity;
import net.cytabex.weixiaobao.module.user.ui.LoginActivity;
import net.cytabex.weixiaobao.repository.DBRepository;

public class LoginTest extends AppTestSupport {

    /**
     * Writes ANDROID_ID into Robolectric's secure settings; the client login sends it as
     * device_id, so it must be set before that click.
     */
    private static void setDeviceId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void clientManagerLogsInWithPasswordAndIsShownAgainNextTime() throws Exception {
        answer("api/user/login", ok(user(5, "manager", 2)));
        // The connect endpoint answers the user id as plain text, and RongIMClient passes it to
        // onSuccess; a 401 would call onTokenIncorrect instead.
        imAnswer("connect", 200, "5");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.username_til, "manager");
        login.findViewById(R.id.client_manager_rb).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.psw_til).getVisibility());
        type(login, R.id.psw_til, "manager123");
        login.findViewById(R.id.login_bt).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(sent("api/user/login").contains("password=manager123"));
        assertTrue(sent("api/user/login").contains("user_type=2"));
        // A manager login sends the password and user_type 2 but no device_id.
        assertFalse(sent("api/user/login").contains("device_id"));
        assertEquals("tk", MyApplication.user.getToken());
        User[] row = new User[1];
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The subscriber must run before the next line, or row[0] is still null and getIm_token
        // throws; the stored row must hold imt5 for user 5.
        new DBRepository(app.getComponent().sqliteHelper()).findUser("manager").subscribe(u -> row[0] = u);
        assertEquals("imt5", row[0].getIm_token());

        // A second launch must come up with manager's name and the manager radio button already
        // set from the earlier login.
        LoginActivity again = launch(LoginActivity.class);
        assertEquals("manager", ((TextInputLayout) again.findViewById(R.id.username_til)).getEditText().getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.client_manager_rb)).isChecked());
    }

    @Test
    public void clientLogsInWithDeviceId() throws Exception {
        setDeviceId("device-1");
        answer("api/user/login", ok(user(1, "zhangsan", 0)));
        imAnswer("connect", 200, "1");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.username_til, "zhangsan");
        // No radio button is clicked, yet user_type 0 is sent, so the client type is the default.
        login.findViewById(R.id.login_bt).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(sent("api/user/login").contains("device_id=device-1"));
        assertTrue(sent("api/user/login").contains("user_type=0"));
    }

    @Test
    public void wrongInputAndRejectedLoginsOnlyShowTips() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.login_bt).performClick();
        assertEquals(string(R.string.input_username), tip(login));

        type(login, R.id.username_til, "manager");
        login.findViewById(R.id.client_manager_rb).performClick();
        type(login, R.id.psw_til, "12345");
        login.findViewById(R.id.login_bt).performClick();
        // 12345 has five characters, one short of the 6 to 20 the tip asks for, so nothing is
        // sent.
        assertEquals("请输入6-20位的密码", tip(login));

        // Back on the client type the password check no longer applies, but no device id has been
        // written yet, and the login ends in the login_failue tip with no request sent.
        login.findViewById(R.id.client_rb).performClick();
        login.findViewById(R.id.login_bt).performClick();
        assertEquals(string(R.string.login_failue), tip(login));
        assertNull(sent("api/user/login"));

        setDeviceId("device-1");
        answer("api/user/login", status(1001, "用户不存在"));
        login.findViewById(R.id.login_bt).performClick();
        // A non-1000 status shows the server's own message as the tip, here 用户不存在.
        waitUntil(() -> "用户不存在".equals(tip(login)));

        answer("api/user/login", ok(user(1, "manager", 0)));
        // The login now succeeds, but connect answers 401, so RongIMClient calls onTokenIncorrect.
        // The test expects the im_token_incorrect tip and no started screen, with a getImToken
        // answer primed.
        imAnswer("connect", 401, "");
        answer("api/user/getImToken", status(1000, "成功"));
        login.findViewById(R.id.login_bt).performClick();
        waitUntil(() -> string(R.string.im_token_incorrect).equals(tip(login)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
