/*
 * Hosts the login fragment in a single container and connects it to its presenter through the user
 * injection component.
 */
package net.cytabex.weixiaobao.module.user.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.common.base.view.impl.BaseActivity;
import net.cytabex.weixiaobao.inject.component.DaggerUserComponent;
import net.cytabex.weixiaobao.inject.module.UserModule;
import net.cytabex.weixiaobao.module.user.presenter.LoginPresenter;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @Inject
    public LoginPresenter mPresenter;

    private LoginFragment frag;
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
        initTitleLayout(R.string.login, R.drawable.back, null);
        FragmentManager fragManager = getSupportFragmentManager();
        frag = LoginFragment.newInstance();
        // The fragment is given to the module as the login view. Injecting this activity
        // constructs the presenter, which sets itself on that view. This runs before the
        // transaction is committed, so the fragment already has a presenter when its own setup
        // calls start().
        DaggerUserComponent.builder().applicationComponent(applicationComponent)
                .userModule(new UserModule().setLoginView(frag)).build().inject(this);
        FragmentTransaction transaction = fragManager.beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.fragment_id, frag);
        transaction.commit();
    }

}
