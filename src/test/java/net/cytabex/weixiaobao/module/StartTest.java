/*
 * Checks where the splash screen goes at start-up. When a user is saved in the database and as the
 * recent user in preferences, and the IM connect answers, it reaches MainActivity with that user
 * signed in. When nothing is saved, it opens LoginActivity and no user is set.
 */
package net.cytabex.weixiaobao.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import net.cytabex.weixiaobao.AppTestSupport;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.module.common.ui.MainActivity;
import net.cytabex.weixiaobao.module.common.ui.SplashActivity;
import net.cytabex.weixiaobao.module.user.ui.LoginActivity;
import net.cytabex.weixiaobao.repository.DBRepository;
import net.cytabex.weixiaobao.repository.SPRepository;

public class StartTest extends AppTestSupport {

    @Test
    public void savedUserLogsInAutomaticallyToMainScreen() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        User saved = new User();
        saved.setUser_id(5);
        saved.setUsername("manager");
        saved.setUser_type(2);
        saved.setToken("tk5");
        saved.setIm_token("imt5");
        // subscribe() is what runs the insert; without it the user would not be written.
        new DBRepository(app.getComponent().sqliteHelper()).addUser(saved).subscribe();
        new SPRepository(app.getComponent().sp()).putRecentUserInfo(saved);
        imAnswer("connect", 200, "5");

        Intent next = nextStarted(launch(SplashActivity.class));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token and user type match the saved record, which shows the splash signed in that
        // user.
        assertEquals("tk5", MyApplication.user.getToken());
        assertEquals(2, MyApplication.user.getUser_type());
    }

    @Test
    public void noSavedUserOpensLogin() throws Exception {
        Intent next = nextStarted(launch(SplashActivity.class));

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The user is still null, since resetServer cleared it before the test and nothing signed
        // in.
        assertNull(MyApplication.user);
    }
}
