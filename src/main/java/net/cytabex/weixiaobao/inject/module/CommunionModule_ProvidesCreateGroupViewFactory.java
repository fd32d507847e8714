/*
 * Supplies the create-group view by asking CommunionModule for it on each get. setCreateGroupView
 * may therefore be called after the component is built, as long as it comes before injection. An
 * unset view raises NullPointerException.
 */
package net.cytabex.weixiaobao.inject.module;

import dagger.internal.Factory;

import net.cytabex.weixiaobao.module.communion.ICreateGroupContract;

public final class CommunionModule_ProvidesCreateGroupViewFactory
    implements Factory<ICreateGroupContract.View> {
  private final CommunionModule module;

  public CommunionModule_ProvidesCreateGroupViewFactory(CommunionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICreateGroupContract.View get() {
    ICreateGroupContract.View provided = module.providesCreateGroupView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ICreateGroupContract.View> create(CommunionModule module) {
    return new CommunionModule_ProvidesCreateGroupViewFactory(module);
  }
}
