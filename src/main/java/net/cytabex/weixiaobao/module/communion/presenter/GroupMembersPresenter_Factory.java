/*
 * Supplies GroupMembersPresenter instances through Dagger's Factory interface. It stores a view
 * provider and a repository provider, and each get call pulls one value from each to build a new
 * presenter, whose constructor registers it with that view.
 */
package net.cytabex.weixiaobao.module.communion.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cytabex.weixiaobao.module.communion.IGroupMembersContract;
import net.cytabex.weixiaobao.repository.CommunionRepository;

public final class GroupMembersPresenter_Factory implements Factory<GroupMembersPresenter> {
  private final Provider<IGroupMembersContract.View> viewProvider;

  private final Provider<CommunionRepository> communionRepositoryProvider;

  public GroupMembersPresenter_Factory(
      Provider<IGroupMembersContract.View> viewProvider,
      Provider<CommunionRepository> communionRepositoryProvider) {
    // The asserts are checked only when assertions are enabled; otherwise a null provider is
    // caught only when get calls it.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert communionRepositoryProvider != null;
    this.communionRepositoryProvider = communionRepositoryProvider;
  }

  @Override
  public GroupMembersPresenter get() {
    return new GroupMembersPresenter(
        viewProvider.get(), communionRepositoryProvider.get());
  }

  public static Factory<GroupMembersPresenter> create(
      Provider<IGroupMembersContract.View> viewProvider,
      Provider<CommunionRepository> communionRepositoryProvider) {
    return new GroupMembersPresenter_Factory(viewProvider, communionRepositoryProvider);
  }
}
