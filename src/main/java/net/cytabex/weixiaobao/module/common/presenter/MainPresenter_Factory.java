/*
 * Dagger factory that builds a MainPresenter from a view provider and a repository provider. Each
 * get call asks both providers again and constructs a new presenter.
 */
package net.cytabex.weixiaobao.module.common.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cytabex.weixiaobao.module.common.IMainContract;
import net.cytabex.weixiaobao.repository.UserRepository;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<IMainContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MainPresenter_Factory(
      Provider<IMainContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MainPresenter get() {
    return new MainPresenter(viewProvider.get(), userRepositoryProvider.get());
  }

  public static Factory<MainPresenter> create(
      Provider<IMainContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MainPresenter_Factory(viewProvider, userRepositoryProvider);
  }
}
