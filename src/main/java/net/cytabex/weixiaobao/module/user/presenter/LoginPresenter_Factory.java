/*
 * Builds a LoginPresenter for injection from three providers, asking each for a context, view or
 * user repository only when get() is called. Each get() constructs a new presenter, which also
 * registers itself with the provided view.
 */
package net.cytabex.weixiaobao.module.user.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cytabex.weixiaobao.module.user.ILoginContract;
import net.cytabex.weixiaobao.repository.UserRepository;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ILoginContract.View> viewProvider;

  private final Provider<UserRepository> modelProvider;

  public LoginPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<ILoginContract.View> viewProvider,
      Provider<UserRepository> modelProvider) {
    // These asserts take effect only when Java assertions are enabled; otherwise a null provider
    // fails later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(
        contextProvider.get(), viewProvider.get(), modelProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<Context> contextProvider,
      Provider<ILoginContract.View> viewProvider,
      Provider<UserRepository> modelProvider) {
    // Only wraps the three providers; nothing is resolved until get().
    return new LoginPresenter_Factory(contextProvider, viewProvider, modelProvider);
  }
}
