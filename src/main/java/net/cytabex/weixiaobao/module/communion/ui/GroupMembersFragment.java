/*
 * Lists users in checkable rows. In add or remove mode, it sends the checked users to the
 * presenter when confirm is chosen. Add mode loads candidates from the presenter for the group and
 * user type; the other modes show the list passed in the data extra. On success it returns users
 * in the data extra with RESULT_OK and closes the host, and the group detail screen reads that
 * extra back.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.adapter.CheckGroupMemberAdapter;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.base.view.impl.BaseFragment;
import net.cytabex.weixiaobao.module.communion.IGroupMembersContract;

public class GroupMembersFragment extends BaseFragment<IGroupMembersContract.Presenter> implements IGroupMembersContract.View<User>{
    /**
     * This field hides the mPresenter inherited from BaseFragment; setPresenter and the confirm
     * handler both use this one.
     */
    private IGroupMembersContract.Presenter mPresenter;
    /** 操作行为*/
    private int operate_action;
    private String group_id;
    private String user_type;
    private CheckGroupMemberAdapter memberAdapter;
    public static GroupMembersFragment newInstance(){
        return new GroupMembersFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_list;
    }

    @Override
    public void setupView(View parent, Bundle bundle) {
        operate_action = mContext.getIntent().getIntExtra("operate_action",0);
        user_type = mContext.getIntent().getStringExtra("user_type");
        group_id = mContext.getIntent().getStringExtra("group_id");
        ListView lv = (ListView)parent.findViewById(R.id.lv);
        memberAdapter = new CheckGroupMemberAdapter(mContext,operate_action);
        lv.setAdapter(memberAdapter);
        if (operate_action == 1){
            mPresenter.loadAddMembers(group_id,user_type);
        }else if (operate_action == 2){
            // Remove mode shows the caller's list, from which GroupDetailFragment has already
            // removed the current user.
            List<User> beans = mContext.getIntent().getParcelableArrayListExtra("data");
            showBeans(beans);
        }else {
            List<User> beans = mContext.getIntent().getParcelableArrayListExtra("data");
            showBeans(beans);
        }
    }

    @Override
    public void showBeans(List<User> beans) {
        memberAdapter.setBeans(beans);
    }

    @Override
    public void addBean(User bean) {

    }

    @Override
    public void removeBean(int pos) {

    }

    @Override
    public void setPresenter(IGroupMembersContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm){
            // Mode 0 gets no confirm menu, so only modes 1 and 2 act here; every item is still
            // reported as handled.
            if (operate_action == 1){
                mPresenter.addMembers(group_id,memberAdapter.getCheckedUsers());
            }else if (operate_action == 2){
                mPresenter.removeMembers(group_id,memberAdapter.getCheckedUsers());
            }
        }
        return true;
    }

    @Override
    public void addSuccess(List<User> addedUser) {
        Intent intent = mContext.getIntent();
        // The launching intent is reused as the result, so its group_id and other extras go back
        // together with the added users.
        intent.putParcelableArrayListExtra("data",(ArrayList<User>) addedUser);
        mContext.setResult(Activity.RESULT_OK,intent);
        mContext.finish();
    }

    @Override
    public void removeSuccess() {
        Intent intent = mContext.getIntent();
        // Returns the users that are checked in the adapter at the time of success; the detail
        // screen removes them from its grid by user id.
        intent.putParcelableArrayListExtra("data",(ArrayList<User>)memberAdapter.getCheckedUsers());
        mContext.setResult(Activity.RESULT_OK,intent);
        mContext.finish();
    }
}
