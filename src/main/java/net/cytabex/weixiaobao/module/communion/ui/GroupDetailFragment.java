/*
 * Shows one group's picture, name, member count and member grid, and lets the user add or remove
 * members through GroupMembersActivity. The group id comes from the host's intent. setupView asks
 * the presenter to load the group, and the presenter answers through showGroupInfo and the
 * show*Beans methods. The add and remove screens are started on the host activity, and their
 * results return through onActivityResult. That method patches the adapter's list and memberSize
 * locally instead of reloading from the presenter.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.adapter.ChatMemberAdapter;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.base.view.impl.BaseFragment;
import net.cytabex.weixiaobao.common.helper.Helper;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.module.communion.IGroupDetailContract;

public class GroupDetailFragment extends BaseFragment<IGroupDetailContract.Presenter> implements IGroupDetailContract.View<User>,View.OnClickListener{
    public static GroupDetailFragment newInstance(){
        return  new GroupDetailFragment();
    }
    private String group_id;
    private ImageView group_pic_iv;
    private TextView group_name_tv;
    private TextView group_member_size_tv;
    private ChatMemberAdapter memberAdapter;
    /**
     * The cached count shown in group_member_size_tv; every path that replaces or changes the
     * grid's list also rewrites this value and the label.
     */
    private int memberSize;
    /**
     * Request codes that tell onActivityResult which member screen is replying.
     */
    private final int REQUEST_ADD = 123,REQUEST_REMOVE = 133;
    private UserTypeDialog userTypeDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.view_group_detail;
    }

    @Override
    public void setupView(View parent, Bundle bundle) {
        // This is passed unchanged to the presenter and to every member screen.
        group_id = mContext.getIntent().getStringExtra("group_id");

        parent.findViewById(R.id.group_pic_ll).setOnClickListener(this);
        parent.findViewById(R.id.group_name_ll).setOnClickListener(this);
        parent.findViewById(R.id.group_clean_ll).setOnClickListener(this);

        parent.findViewById(R.id.group_member_size_item).setOnClickListener(this);

        group_pic_iv = (ImageView)parent.findViewById(R.id.group_pic_iv);
        group_name_tv = (TextView) parent.findViewById(R.id.group_name_tv);

        group_member_size_tv = (TextView)parent.findViewById(R.id.group_member_size_tv);
        memberAdapter = new ChatMemberAdapter(mContext);
        memberAdapter.setOnMemberClickListener(new ChatMemberAdapter.OnMemberClickListener() {
            @Override
            public void addMember() {
                // userTypeDialog is assigned further down in setupView; this callback only runs on
                // a later tap, by which time the dialog exists.
                userTypeDialog.show();
            }

            @Override
            public void removeMember() {
                // Operate action 2 opens the member screen in remove mode with the current list as
                // the data extra, and its reply comes back under REQUEST_REMOVE.
                Intent intent = new Intent(mContext, GroupMembersActivity.class);
                intent.putExtra("group_id",group_id);
                intent.putExtra("operate_action",2);
                List<User> members = new ArrayList<>();
                // The copy leaves the adapter's own list untouched when the current user is
                // dropped below.
                members.addAll(memberAdapter.getBeans());
                // the current user is not offered for removal
                if (members != null){
                    for (int i = 0 ; i<members.size() ; i++){
                        User m = members.get(i);
                        if (m.getUser_id() == MyApplication.user.getUser_id()){
                            members.remove(i);
                            break;
                        }
                    }
                }
                intent.putParcelableArrayListExtra("data",(ArrayList<User>) members);
                mContext.startActivityForResult(intent,REQUEST_REMOVE);
            }
        });
        userTypeDialog = new UserTypeDialog(mContext, R.style.MyDialogStyle);
        userTypeDialog.setOnSelectUserTypeListener(new UserTypeDialog.OnSelectUserTypeListener() {
            @Override
            public void onSelectUserType(int userType) {
                // Operate action 1 opens the member screen in add mode for the chosen type. The
                // type is sent as a string because GroupMembersActivity compares it with string
                // literals.
                Intent intent = new Intent(mContext, GroupMembersActivity.class);
                intent.putExtra("group_id",group_id);
                intent.putExtra("user_type",""+userType);
                intent.putExtra("operate_action",1);
                mContext.startActivityForResult(intent, REQUEST_ADD);
            }
        });
        GridView chat_member_gv = (GridView)parent.findViewById(R.id.chat_member_gv);
        chat_member_gv.setAdapter(memberAdapter);
        // mPresenter must already be set at this point; the answers come back through
        // showGroupInfo and the show*Beans methods.
        mPresenter.loadGroupInfo(group_id);
    }

    @Override
    public void setPresenter(IGroupDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Passes the owner flag on to the adapter; a null list counts as zero members, so the label
     * ends in (0).
     */
    @Override
    public void showGroupOwnerBeans(List<User> beans,boolean isGroupOwner) {
        memberAdapter.setGroupOwnerBeans(beans,isGroupOwner);
        memberSize = beans == null ? 0 : beans.size();
        group_member_size_tv.setText(Helper.getStringWithId(mContext,R.string.all_group_member) + "(" + memberSize + ")");
    }

    @Override
    public void showBeans( List<User> beans) {
        memberAdapter.setBeans(beans);
        memberSize = beans == null ? 0 : beans.size();
        group_member_size_tv.setText(Helper.getStringWithId(mContext,R.string.all_group_member) + "(" + memberSize + ")");
    }

    @Override
    public void showGroupInfo(String groupPic, String groupName) {
        group_name_tv.setText(groupName);
        // The picture URL is formed by appending groupPic to a fixed file-server path; the
        // placeholder shows until Picasso has loaded the image into group_pic_iv.
        Picasso.with(mContext.getApplicationContext())
                .load(Uri.parse("http://media.example:25001/files/" + groupPic))
                .placeholder(mContext.getApplicationContext().getResources().getDrawable(R.drawable.default_pic))
                .into(group_pic_iv);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.group_pic_ll){
        }else if (v.getId() == R.id.group_name_ll){
        }else if (v.getId() == R.id.group_clean_ll){
        }else if (v.getId() == R.id.group_member_size_item){
            // Operate action 0 opens the member list with no confirm menu. startActivity is used,
            // so no result comes back.
            Intent intent = new Intent(mContext, GroupMembersActivity.class);
            intent.putExtra("group_id",group_id);
            intent.putExtra("operate_action",0);
            intent.putParcelableArrayListExtra("data",(ArrayList<User>)memberAdapter.getBeans());
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK){
            List<User> users = data.getParcelableArrayListExtra("data");
            // The count grows by the size of the returned list, e.g. 5 members plus 2 added gives
            // 7; a null list leaves the count unchanged.
            if (users != null)
                memberSize += users.size();
            memberAdapter.addBeans(users);
            group_member_size_tv.setText(Helper.getStringWithId(mContext,R.string.all_group_member) + "(" + memberSize + ")");
        }else if (data != null && requestCode == REQUEST_REMOVE && resultCode == Activity.RESULT_OK){
            // Rebuilds the list without every member whose user id matches a returned user, e.g.
            // members A, B, C with B returned leaves A and C.
            List<User> allMembers = memberAdapter.getBeans();
            List<User> removeUsers = data.getParcelableArrayListExtra("data");
            List<User> newMembers = new ArrayList<>();
            for (int i = 0 ; i < allMembers.size() ; i++){
                boolean isRemove = false;
                User member = allMembers.get(i);
                LogHelper.e(member.toString());
                for (int j = 0 ; j<removeUsers.size() ; j++){
                    if (member != null && removeUsers.get(j) != null
                            && member.getUser_id() == removeUsers.get(j).getUser_id()){
                        LogHelper.e(removeUsers.get(j).toString());
                        isRemove = true;
                        break;
                    }
                }
                if (!isRemove){
                    newMembers.add(member);
                }
            }
            // The count is taken from the rebuilt list, not by subtraction, so duplicate or
            // unknown ids in the result cannot skew it.
            memberSize = newMembers.size();
            group_member_size_tv.setText(Helper.getStringWithId(mContext,R.string.all_group_member) + "(" + memberSize + ")");
            memberAdapter.setBeans(newMembers);
        }
    }
}
