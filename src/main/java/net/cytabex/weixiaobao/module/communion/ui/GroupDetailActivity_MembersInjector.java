/*
 * Fills the injected fields of a GroupDetailActivity. The supertype injector first sets the
 * BaseActivity fields, and then the presenter field receives a value from its provider. Both
 * collaborators are passed to the constructor or to create and must be non-null; the asserts that
 * check this run only with assertions enabled.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.base.view.impl.BaseActivity;
import net.cytabex.weixiaobao.module.communion.presenter.GroupDetailPresenter;

public final class GroupDetailActivity_MembersInjector implements MembersInjector<GroupDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<GroupDetailPresenter> presenterProvider;

  public GroupDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<GroupDetailPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GroupDetailActivity instance) {
    // A null activity is refused up front, before anything is written into it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are injected before the subclass field; each call takes one value from
    // presenterProvider.get().
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<GroupDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<GroupDetailPresenter> presenterProvider) {
    return new GroupDetailActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
