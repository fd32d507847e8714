/*
 * Hosts the group-details screen, with a title and back icon but no toolbar menu. It injects a
 * GroupDetailPresenter that is built with the GroupDetailFragment as its view, then commits that
 * fragment. The fragment is kept in a field so that activity results can be passed on to it.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.common.base.view.impl.BaseActivity;
import net.cytabex.weixiaobao.inject.component.DaggerCommunionComponent;
import net.cytabex.weixiaobao.inject.module.CommunionModule;
import net.cytabex.weixiaobao.module.communion.presenter.GroupDetailPresenter;

public class GroupDetailActivity extends BaseActivity{
    @Inject
    public GroupDetailPresenter presenter;
    private GroupDetailFragment frag;
    @Override
    protected int getLayoutId() {
        return R.layout.view_frg;
    }

    @Override
    protected int getToolBarMenuLayout() {
        return 0;
    }

    @Override
    public void setupView() {
        initTitleLayout(R.string.group_msg,R.drawable.back,null);
        FragmentManager fragManager = getSupportFragmentManager();
        frag = GroupDetailFragment.newInstance();
        DaggerCommunionComponent.builder()
                .applicationComponent(applicationComponent)
                .communionModule(new CommunionModule().setGroupDetailView(frag))
                .build()
                .inject(this);
        FragmentTransaction transaction = fragManager.beginTransaction();
        transaction.replace(R.id.fragment_id,frag);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment starts the member screens through this activity's startActivityForResult,
        // so their results arrive here and must be forwarded for the member grid to update. The
        // null check covers a result that arrives before setupView has created the fragment.
        if (frag != null){
            frag.onActivityResult(requestCode, resultCode, data);
        }
    }
}
