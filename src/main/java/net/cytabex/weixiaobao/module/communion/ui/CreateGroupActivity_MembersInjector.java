/*
 * Fills the injected fields of a CreateGroupActivity. The base activity's fields are set first
 * through the supertype injector, and then mPresenter is set from the presenter provider. The
 * constructor and the static create factory take the same two collaborators, and both must be
 * non-null; these checks run only when assertions are enabled.
 */
package net.cytabex.weixiaobao.module.communion.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.base.view.impl.BaseActivity;
import net.cytabex.weixiaobao.module.communion.presenter.CreateGroupPresenter;

public final class CreateGroupActivity_MembersInjector implements MembersInjector<CreateGroupActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<CreateGroupPresenter> mPresenterProvider;

  public CreateGroupActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<CreateGroupPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CreateGroupActivity instance) {
    // A null target is rejected before either injector runs, so no field is left half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first and this class's presenter second; each injection calls get()
    // once, and the provider decides whether that instance is shared.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CreateGroupActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<CreateGroupPresenter> mPresenterProvider) {
    return new CreateGroupActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
