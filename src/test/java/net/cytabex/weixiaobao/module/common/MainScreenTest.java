/*
 * Robolectric tests of the main screen, each signing a user in and priming the server answers
 * before it launches MainActivity. They check the drawer header, the toolbar title and whether the
 * add action appears, for a type-2 user and for a type-0 user. They check that the exit item
 * deletes the stored user and opens LoginActivity. They check that the group list loads again on
 * each resume and opens the tapped group.
 */
package net.cytabex.weixiaobao.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import net.cytabex.weixiaobao.AppTestSupport;
import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.module.common.ui.MainActivity;
import net.cytabex.weixiaobao.module.communion.ui.GroupDetailActivity;
import net.cytabex.weixiaobao.module.user.ui.LoginActivity;
import net.cytabex.weixiaobao.repository.DBRepository;

public class MainScreenTest extends AppTestSupport {

    @Test
    public void showsUserAndOffersCreateGroupToClientManagerOnly() throws Exception {
        signIn(user(5, "manager", 2));
        MainActivity main = launch(MainActivity.class);
        NavigationView navigation = (NavigationView) main.findViewById(R.id.main_navigation);
        assertEquals("manager", ((TextView) navigation.getHeaderView(0).findViewById(R.id.username_tv)).getText().toString());
        assertEquals(string(R.string.project_communion), main.getSupportActionBar().getTitle());
        assertNotNull(shadowOf(main).getOptionsMenu().findItem(R.id.action_add));

        signIn(user(1, "zhangsan", 0));
        MainActivity client = launch(MainActivity.class);
        // This launch happens after the type-0 user signs in, so the menu is built for that user
        // and must not have action_add.
        assertNull(shadowOf(client).getOptionsMenu().findItem(R.id.action_add));
    }

    @Test
    public void logoutForgetsUserAndOpensLogin() throws Exception {
        User user = signIn(user(5, "manager", 2));
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        DBRepository db = new DBRepository(app.getComponent().sqliteHelper());
        // The user row is stored before logout, so the null read afterwards shows the exit removed
        // the row and not that the row was never there.
        db.addUser(user).subscribe();
        answer("api/user/exit", status(1000, "退出成功"));
        MainActivity main = launch(MainActivity.class);
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.main_navigation)).getMenu().findItem(R.id.action_exit));

        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(sent("api/user/exit").contains("token=tk"));
        // row starts out holding the user, so the assertion passes only if findUser emits a null
        // row; emitting nothing would leave the user in place.
        User[] row = {user};
        db.findUser("manager").subscribe(u -> row[0] = u);
        assertNull(row[0]);
    }

    @Test
    public void listsGroupsEachTimeItShowsAndOpensTheTappedOne() throws Exception {
        signIn(user(5, "manager", 2));
        imAnswer("conversations", 200, "[{\"target_id\":\"7\",\"title\":\"一号项目\"}]");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.lv);
        // getConversationList answers from a worker thread through the main looper, and only while
        // the IM client holds a token, so the count is polled.
        waitUntil(() -> list.getCount() == 1);

        imAnswer("conversations", 200, "[{\"target_id\":\"7\",\"title\":\"一号项目\"},{\"target_id\":\"8\",\"title\":\"二号项目\"}]");
        // The second answer holds two groups, so two rows after pause and resume show that the
        // list reloads on resume, not only when the screen is created.
        controller.pause().resume();
        waitUntil(() -> list.getCount() == 2);
        // Adapter items are the conversation titles; item 1 is 二号项目, whose target_id 8 must arrive
        // as the group_id extra.
        assertEquals("二号项目", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);

        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("group_id"));

        // After recreation the container must still hold exactly one child, so restoring state
        // must not add the fragment a second time.
        controller.recreate();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fragment_id)).getChildCount());
    }
}
