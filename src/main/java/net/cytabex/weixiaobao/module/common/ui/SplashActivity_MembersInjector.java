/*
 * Fills SplashActivity's injected field: the supertype injector runs first, then mUserRepository
 * gets a value from its provider.
 */
package net.cytabex.weixiaobao.module.common.ui;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cytabex.weixiaobao.repository.UserRepository;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;

  private final Provider<UserRepository> mUserRepositoryProvider;

  public SplashActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<UserRepository> mUserRepositoryProvider) {
    // Checked only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected with an exception rather than skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigns the field directly, which requires it to be non-private; each call asks the provider
    // for a value again.
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new SplashActivity_MembersInjector(supertypeInjector, mUserRepositoryProvider);
  }
}
