/*
 * Hosts the member-list screen in one of three modes taken from the operate_action extra: 1 adds,
 * 2 removes, and any other value (a missing extra included) only lists. The mode decides whether
 * the confirm menu appears and which title is shown. The activity injects a GroupMembersPresenter
 * built with the GroupMembersFragment as its view, then commits the fragment.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.common.base.view.impl.BaseActivity;
import net.cytabex.weixiaobao.inject.component.DaggerCommunionComponent;
import net.cytabex.weixiaobao.inject.module.CommunionModule;
import net.cytabex.weixiaobao.module.communion.presenter.GroupMembersPresenter;

public class GroupMembersActivity extends BaseActivity{
    @Inject
    public GroupMembersPresenter mPresenter;
    private int operate_action;
    @Override
    protected int getLayoutId() {
        // The mode is read here, so getToolBarMenuLayout and setupView see it only once
        // getLayoutId has run.
        operate_action = getIntent().getIntExtra("operate_action",0);
        return R.layout.view_frg;
    }

    @Override
    protected int getToolBarMenuLayout() {
        return  (operate_action == 1 || operate_action == 2) ? R.menu.menu_confirm : 0;
    }

    @Override
    public void setupView() {
        int title ;
        if (operate_action == 1){
            title = R.string.add_member;
            // In add mode the title depends on the user_type string. "2", "0" and "1" pick the
            // client manager, client and producer titles; any other value keeps the general add
            // title.
            if ("2".equals(getIntent().getStringExtra("user_type"))){
                title = R.string.add_client_manager;
            }else if ("0".equals(getIntent().getStringExtra("user_type"))){
                title = R.string.add_client;
            }else if ("1".equals(getIntent().getStringExtra("user_type"))){
                title = R.string.add_producer;
            }
        }else if (operate_action == 2){
            title =  R.string.remove_members;
        }else{
            title = R.string.all_group_member;
        }
        initTitleLayout(title,R.drawable.back,null);
        FragmentManager fragManager = getSupportFragmentManager();
        GroupMembersFragment frag = GroupMembersFragment.newInstance();
        DaggerCommunionComponent.builder()
                .applicationComponent(applicationComponent)
                .communionModule(new CommunionModule().setGroupMembersView(frag))
                .build()
                .inject(this);
        FragmentTransaction transaction = fragManager.beginTransaction();
        transaction.replace(R.id.fragment_id,frag);
        transaction.commit();
    }
}
