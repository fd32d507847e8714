/*
 * Supplies CreateGroupPresenter instances through Dagger's Factory interface. It keeps one
 * provider for the view and one for the repository, and each get call pulls a value from each to
 * build a fresh presenter, which registers itself with that view.
 */
package net.cytabex.weixiaobao.module.communion.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cytabex.weixiaobao.module.communion.ICreateGroupContract;
import net.cytabex.weixiaobao.repository.CommunionRepository;

public final class CreateGroupPresenter_Factory implements Factory<CreateGroupPresenter> {
  private final Provider<ICreateGroupContract.View> viewProvider;

  private final Provider<CommunionRepository> communionRepositoryProvider;

  public CreateGroupPresenter_Factory(
      Provider<ICreateGroupContract.View> viewProvider,
      Provider<CommunionRepository> communionRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider shows
    // up later as an exception inside get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert communionRepositoryProvider != null;
    this.communionRepositoryProvider = communionRepositoryProvider;
  }

  @Override
  public CreateGroupPresenter get() {
    return new CreateGroupPresenter(
        viewProvider.get(), communionRepositoryProvider.get());
  }

  public static Factory<CreateGroupPresenter> create(
      Provider<ICreateGroupContract.View> viewProvider,
      Provider<CommunionRepository> communionRepositoryProvider) {
    return new CreateGroupPresenter_Factory(viewProvider, communionRepositoryProvider);
  }
}
