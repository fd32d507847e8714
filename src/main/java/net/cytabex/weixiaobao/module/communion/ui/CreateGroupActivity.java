/*
 * Hosts the group-creation screen. It sets the title and back icon and offers the confirm menu. It
 * builds the Dagger communion component with a new CreateGroupFragment as the create-group view
 * and injects the presenter into this activity. It then places the fragment in the fragment_id
 * container of the single-fragment layout.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.common.base.view.impl.BaseActivity;
import net.cytabex.weixiaobao.inject.component.DaggerCommunionComponent;
import net.cytabex.weixiaobao.inject.module.CommunionModule;
import net.cytabex.weixiaobao.module.communion.presenter.CreateGroupPresenter;

public class CreateGroupActivity extends BaseActivity{
    @Inject
    public CreateGroupPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_frg;
    }

    @Override
    protected int getToolBarMenuLayout() {
        return R.menu.menu_confirm;
    }

    @Override
    public void setupView() {
        initTitleLayout(R.string.create_project_group,R.drawable.back,null);

        FragmentManager fragManager = getSupportFragmentManager();
        CreateGroupFragment frag = CreateGroupFragment.newInstance();
        // Injection runs before the fragment transaction is committed, so the presenter wired to
        // this fragment exists before the fragment sets up its views.
        DaggerCommunionComponent.builder()
                .applicationComponent(applicationComponent)
                .communionModule(new CommunionModule().setCreateGroupView(frag))
                .build()
                .inject(this);
        FragmentTransaction transaction = fragManager.beginTransaction();
        transaction.replace(R.id.fragment_id,frag);
        transaction.commit();
    }
}
