/*
 * Dagger factory for UserRepository. Each get call asks each of the five providers for a value and
 * passes them to the constructor in the order context, api, database, IM and preferences. It then
 * runs the members injector on the new instance. The static create method just wraps the
 * constructor.
 */
package net.cytabex.weixiaobao.repository;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.http.Api;

public final class UserRepository_Factory implements Factory<UserRepository> {
  /**
   * Fills any injected fields or methods of UserRepository and its superclass after construction.
   */
  private final MembersInjector<UserRepository> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Api> apiProvider;
  private final Provider<DBRepository> dbRepositoryProvider;
  private final Provider<IMRepository> imRepositoryProvider;
  private final Provider<SPRepository> spRepositoryProvider;

  public UserRepository_Factory(
      MembersInjector<UserRepository> membersInjector,
      Provider<Context> contextProvider,
      Provider<Api> apiProvider,
      Provider<DBRepository> dbRepositoryProvider,
      Provider<IMRepository> imRepositoryProvider,
      Provider<SPRepository> spRepositoryProvider) {
    // These null checks only run with assertions enabled. Otherwise a null provider surfaces
    // later, when get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dbRepositoryProvider != null;
    this.dbRepositoryProvider = dbRepositoryProvider;
    assert imRepositoryProvider != null;
    this.imRepositoryProvider = imRepositoryProvider;
    assert spRepositoryProvider != null;
    this.spRepositoryProvider = spRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    UserRepository instance = new UserRepository(
        contextProvider.get(), apiProvider.get(), dbRepositoryProvider.get(), imRepositoryProvider.get(), spRepositoryProvider.get());
    // This must follow construction, because members injection needs an existing instance. Without
    // it, injected members of the class hierarchy would stay unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserRepository> create(
      MembersInjector<UserRepository> membersInjector,
      Provider<Context> contextProvider,
      Provider<Api> apiProvider,
      Provider<DBRepository> dbRepositoryProvider,
      Provider<IMRepository> imRepositoryProvider,
      Provider<SPRepository> spRepositoryProvider) {
    return new UserRepository_Factory(
        membersInjector, contextProvider, apiProvider, dbRepositoryProvider, imRepositoryProvider, spRepositoryProvider);
  }
}
