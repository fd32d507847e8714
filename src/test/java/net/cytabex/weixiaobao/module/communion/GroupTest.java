/*
 * Robolectric tests of the group screens: creating a group, the detail grid and member count as
 * the owner and as a member, adding and removing members through GroupMembersActivity, and the
 * return to login after a 1002 answer. The counts below follow from the GROUP fixture's three
 * members. Detail screens open through openDetail, which primes findGroup and waits until the grid
 * reaches the expected size, because the group arrives asynchronously.
 */
package net.cytabex.weixiaobao.module.communion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import net.cytabex.weixiaobao.AppTestSupport;
import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.module.common.ui.MainActivity;
import net.cytabex.weixiaobao.module.communion.ui.CreateGroupActivity;
import net.cytabex.weixiaobao.module.communion.ui.GroupDetailActivity;
import net.cytabex.weixiaobao.module.communion.ui.GroupMembersActivity;
import net.cytabex.weixiaobao.module.user.ui.LoginActivity;

public class GroupTest extends AppTestSupport {
    /**
     * Group 7, with owner_id 5 and three joinUsers: the type-2 user 5, the type-0 user 1 and the
     * type-1 user 3. Signing in as 5 gives the owner's view, and signing in as 1 gives a member's
     * view.
     */
    private static final String GROUP = "{\"group_id\":7,\"group_name\":\"一号项目\",\"group_pic_thumb\":\"g7.png\",\"owner_id\":5,"
            + "\"joinUsers\":[" + user(5, "manager", 2) + "," + user(1, "zhangsan", 0) + "," + user(3, "wangwu", 1) + "]}";

    /**
     * expectedCells is the grid size the signed-in user should see: 5 for the owner (three members
     * plus an add cell and a remove cell) and 3 for a member.
     */
    private static GroupDetailActivity openDetail(int expectedCells) throws Exception {
        answer("api/group/findGroup", ok(GROUP));
        GroupDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("group_id", "7"));
        waitUntil(() -> grid(detail).getCount() == expectedCells);
        return detail;
    }

    private static GridView grid(Activity detail) {
        return (GridView) detail.findViewById(R.id.chat_member_gv);
    }

    private static View cell(Activity detail, int position) {
        // Builds a fresh cell with no convertView. Its add_delete_iv tag tells the add cell (TRUE)
        // from the remove cell (FALSE), and a click on it must act through the listener set on
        // this fresh view.
        return grid(detail).getAdapter().getView(position, null, grid(detail)).findViewById(R.id.add_delete_iv);
    }

    private static String memberCount(Activity detail) {
        return ((TextView) detail.findViewById(R.id.group_member_size_tv)).getText().toString();
    }

    private static void check(Activity members, int row) {
        // The row is built fresh, so the check counts only if the CheckBox's listener records it
        // where the confirm action reads it; the payloads asserted after confirm show which row
        // was taken.
        ListView list = (ListView) members.findViewById(R.id.lv);
        ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.check_cb)).setChecked(true);
    }

    @Test
    public void createGroupNeedsANameThenReturns() throws Exception {
        signIn(user(5, "manager", 2));
        answer("api/group/createGroup", status(1000, "创建成功"));
        CreateGroupActivity create = launch(CreateGroupActivity.class);
        // Confirming with an empty name must show the input_group_name tip and send nothing, which
        // the null sent check proves.
        shadowOf(create).clickMenuItem(R.id.action_confirm);
        assertEquals(string(R.string.input_group_name), tip(create));
        assertNull(sent("api/group/createGroup"));

        type(create, R.id.group_name_til, "一号项目");
        shadowOf(create).clickMenuItem(R.id.action_confirm);
        // The request runs asynchronously, so the activity finishing is the sign that the 1000
        // answer has arrived.
        waitUntil(create::isFinishing);
        assertTrue(sent("api/group/createGroup").contains("group_name=一号项目"));
        assertTrue(sent("api/group/createGroup").contains("token=tk"));

        // A separate CreateGroupActivity is recreated so the container can be checked for one
        // fragment rather than two.
        ActivityController<CreateGroupActivity> turned = Robolectric.buildActivity(CreateGroupActivity.class).setup().recreate();
        assertEquals(1, ((ViewGroup) turned.get().findViewById(R.id.fragment_id)).getChildCount());
    }

    @Test
    public void ownerGetsAddAndRemoveCellsAndMembersTheirCount() throws Exception {
        signIn(user(5, "manager", 2));
        GroupDetailActivity owned = openDetail(5);
        assertEquals("一号项目", ((TextView) owned.findViewById(R.id.group_name_tv)).getText().toString());
        // The label is all_group_member followed by the number in parentheses, here 3 for the
        // three joinUsers.
        assertEquals(string(R.string.all_group_member) + "(3)", memberCount(owned));
        // For the owner, the member cells take indexes 0 to 2, so index 3 is the add cell (tag
        // TRUE) and index 4 the remove cell (tag FALSE).
        assertEquals(View.VISIBLE, cell(owned, 3).getVisibility());
        assertEquals(Boolean.TRUE, cell(owned, 3).getTag());
        assertEquals(Boolean.FALSE, cell(owned, 4).getTag());
        owned.findViewById(R.id.group_member_size_item).performClick();
        Intent all = shadowOf(owned).getNextStartedActivity();
        // The member-count row opens the full list with operate_action 0 and all three members in
        // the data extra.
        assertEquals(0, all.getIntExtra("operate_action", -1));
        assertEquals(3, all.getParcelableArrayListExtra("data").size());

        signIn(user(1, "zhangsan", 0));
        GroupDetailActivity joined = openDetail(3);
        // A member sees only the three member cells, and the add/remove image on the last of them,
        // index 2, is GONE.
        assertEquals(View.GONE, cell(joined, 2).getVisibility());
        assertEquals(string(R.string.all_group_member) + "(3)", memberCount(joined));
    }

    @Test
    public void addedMembersShowOnTheDetailScreen() throws Exception {
        signIn(user(5, "manager", 2));
        GroupDetailActivity detail = openDetail(5);
        cell(detail, 3).performClick();
        // The add cell opens a dialog; its client_bt choice must request user_type "0", and the
        // screen it starts is titled add_client.
        ShadowDialog.getLatestDialog().findViewById(R.id.client_bt).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("0", request.intent.getStringExtra("user_type"));

        answer("api/group/findAddGroupMembers", ok("[" + user(2, "lisi", 0) + "," + user(6, "zhaoliu", 0) + "]"));
        answer("api/group/addGroupMembers", status(1000, "添加成功"));
        GroupMembersActivity members = launch(request.intent);
        waitUntil(() -> ((ListView) members.findViewById(R.id.lv)).getCount() == 2);
        assertEquals(string(R.string.add_client), members.getSupportActionBar().getTitle());
        // Row 1 is zhaoliu (user 6), so the add payload must list only user 6 and his name, not
        // lisi from row 0.
        check(members, 1);
        shadowOf(members).clickMenuItem(R.id.action_confirm);
        waitUntil(members::isFinishing);
        assertTrue(sent("api/group/addGroupMembers").contains("[{\"user_id\":6,\"username\":\"zhaoliu\"}]"));

        // The members screen's result code and intent are handed back to the detail screen by hand
        // through receiveResult.
        shadowOf(detail).receiveResult(request.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        // This is checked at once, with no waitUntil: four members plus the add and remove cells
        // give 6 cells, and the label reads (4).
        assertEquals(6, grid(detail).getCount());
        assertEquals(string(R.string.all_group_member) + "(4)", memberCount(detail));
    }

    @Test
    public void noAddableOrNoCheckedMembersOnlyShowTips() throws Exception {
        signIn(user(5, "manager", 2));
        Intent add = new Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity.class)
                .putExtra("group_id", "7").putExtra("user_type", "1").putExtra("operate_action", 1);
        answer("api/group/findAddGroupMembers", status(1008, "没有数据"));
        GroupMembersActivity none = launch(add);
        // A 1008 answer with no list must end in the not_find_add_member tip.
        waitUntil(() -> string(R.string.not_find_add_member).equals(tip(none)));

        answer("api/group/findAddGroupMembers", ok("[" + user(4, "zhaoliu", 1) + "]"));
        GroupMembersActivity unchecked = launch(add);
        waitUntil(() -> ((ListView) unchecked.findViewById(R.id.lv)).getCount() == 1);
        shadowOf(unchecked).clickMenuItem(R.id.action_confirm);
        // With rows loaded but none checked, confirm only shows please_check_add_members and sends
        // no addGroupMembers request.
        assertEquals(string(R.string.please_check_add_members), tip(unchecked));
        assertNull(sent("api/group/addGroupMembers"));
    }

    @Test
    public void removedMembersLeaveTheDetailScreen() throws Exception {
        signIn(user(5, "manager", 2));
        GroupDetailActivity detail = openDetail(5);
        cell(detail, 4).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        // The remove list is the joinUsers minus the owner, so two of the three members are
        // offered, user 5 is absent, and row 0 is zhangsan, as the payload confirms.
        List<User> offered = request.intent.getParcelableArrayListExtra("data");
        assertEquals(2, offered.size());
        assertFalse(offered.stream().anyMatch(u -> u.getUser_id() == 5));

        answer("api/group/removeGroupMembers", status(1000, "删除成功"));
        GroupMembersActivity members = launch(request.intent);
        check(members, 0);
        shadowOf(members).clickMenuItem(R.id.action_confirm);
        waitUntil(members::isFinishing);
        assertTrue(sent("api/group/removeGroupMembers").contains("[{\"user_id\":1,\"username\":\"zhangsan\"}]"));

        shadowOf(detail).receiveResult(request.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        // After the result, two members plus the add and remove cells leave 4 cells, and the label
        // reads (2).
        assertEquals(4, grid(detail).getCount());
        assertEquals(string(R.string.all_group_member) + "(2)", memberCount(detail));
    }

    @Test
    public void signedOutByTheServerGoesToLogin() throws Exception {
        signIn(user(5, "manager", 2));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        answer("api/group/createGroup", status(1002, "请重新登录"));
        CreateGroupActivity create = launch(CreateGroupActivity.class);
        type(create, R.id.group_name_til, "一号项目");
        shadowOf(create).clickMenuItem(R.id.action_confirm);
        Intent back = nextStarted(create);
        // A 1002 answer to createGroup must make the create screen start an intent with login_flag
        // set to true.
        assertTrue(back.getBooleanExtra("login_flag", false));

        // That intent goes to the already running MainActivity through newIntent, which must start
        // LoginActivity and finish itself.
        main.newIntent(back);
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());

        // Logout must still reach LoginActivity when the exit call itself gets a 1002 answer.
        answer("api/user/exit", status(1002, "请重新登录"));
        MainActivity again = launch(MainActivity.class);
        again.onNavigationItemSelected(((NavigationView) again.findViewById(R.id.main_navigation)).getMenu().findItem(R.id.action_exit));
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
