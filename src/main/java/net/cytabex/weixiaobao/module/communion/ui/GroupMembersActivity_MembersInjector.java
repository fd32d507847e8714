/*
 * Fills the injected fields of a GroupMembersActivity. The BaseActivity part is handled by the
 * supertype injector, and then mPresenter is set from the provider. The constructor and create
 * both need non-null collaborators, and the asserts that check them are active only when
 * assertions are enabled.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.base.view.impl.BaseActivity;
import net.cytabex.weixiaobao.module.communion.presenter.GroupMembersPresenter;

public final class GroupMembersActivity_MembersInjector implements MembersInjector<GroupMembersActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<GroupMembersPresenter> mPresenterProvider;

  public GroupMembersActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<GroupMembersPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(GroupMembersActivity instance) {
    // Fails immediately on a null activity, so no partial injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields come first, then mPresenter, with one get() call on the provider per
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<GroupMembersActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<GroupMembersPresenter> mPresenterProvider) {
    return new GroupMembersActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
