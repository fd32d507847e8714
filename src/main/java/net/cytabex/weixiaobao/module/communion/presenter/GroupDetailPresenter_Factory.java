/*
 * Supplies GroupDetailPresenter instances through Dagger's Factory interface. It holds a view
 * provider and a repository provider, and each get call draws one value from each to build a new
 * presenter, which then sets itself on that view.
 */
package net.cytabex.weixiaobao.module.communion.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cytabex.weixiaobao.module.communion.IGroupDetailContract;
import net.cytabex.weixiaobao.repository.CommunionRepository;

public final class GroupDetailPresenter_Factory implements Factory<GroupDetailPresenter> {
  private final Provider<IGroupDetailContract.View> viewProvider;

  private final Provider<CommunionRepository> communionRepositoryProvider;

  public GroupDetailPresenter_Factory(
      Provider<IGroupDetailContract.View> viewProvider,
      Provider<CommunionRepository> communionRepositoryProvider) {
    // These checks take effect only with JVM assertions enabled; without them, a null provider
    // fails later when get dereferences it.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert communionRepositoryProvider != null;
    this.communionRepositoryProvider = communionRepositoryProvider;
  }

  @Override
  public GroupDetailPresenter get() {
    return new GroupDetailPresenter(
        viewProvider.get(), communionRepositoryProvider.get());
  }

  public static Factory<GroupDetailPresenter> create(
      Provider<IGroupDetailContract.View> viewProvider,
      Provider<CommunionRepository> communionRepositoryProvider) {
    return new GroupDetailPresenter_Factory(viewProvider, communionRepositoryProvider);
  }
}
