/*
 * Supplies CommunionRepository instances for injection. Each get() constructs one from the Api the
 * provider returns at that moment, then runs the members injector on it.
 */
package net.cytabex.weixiaobao.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.http.Api;

public final class CommunionRepository_Factory implements Factory<CommunionRepository> {
  private final MembersInjector<CommunionRepository> membersInjector;

  private final Provider<Api> apiProvider;

  public CommunionRepository_Factory(
      MembersInjector<CommunionRepository> membersInjector, Provider<Api> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CommunionRepository get() {
    CommunionRepository instance = new CommunionRepository(apiProvider.get());
    // Member injection runs after the constructor, so any injected fields are set only once
    // construction has finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CommunionRepository> create(
      MembersInjector<CommunionRepository> membersInjector, Provider<Api> apiProvider) {
    return new CommunionRepository_Factory(membersInjector, apiProvider);
  }
}
