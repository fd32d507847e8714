/*
 * Fills MainActivity's injected field. It first runs the MainBaseActivity injector for superclass
 * fields, then assigns mPresenter from the provider, so superclass fields are in place before the
 * presenter is set.
 */
package net.cytabex.weixiaobao.module.common.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.base.view.impl.MainBaseActivity;
import net.cytabex.weixiaobao.module.common.presenter.MainPresenter;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<MainBaseActivity> supertypeInjector;

  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(
      MembersInjector<MainBaseActivity> supertypeInjector, Provider<MainPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This is a direct field write, so mPresenter must not be private and must be visible from
    // this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<MainBaseActivity> supertypeInjector, Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
