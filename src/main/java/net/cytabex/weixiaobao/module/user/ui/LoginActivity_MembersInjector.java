/*
 * Fills the injected fields of a LoginActivity. The base activity's fields are set first through
 * the supertype injector, and then mPresenter is set from the LoginPresenter provider. The
 * collaborators given to the constructor or to create must be non-null; the asserts check this
 * only when assertions are enabled.
 */
package net.cytabex.weixiaobao.module.user.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.base.view.impl.BaseActivity;
import net.cytabex.weixiaobao.module.user.presenter.LoginPresenter;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects a null target before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of BaseActivity are injected before mPresenter, which gets one value from its
    // provider per call.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
