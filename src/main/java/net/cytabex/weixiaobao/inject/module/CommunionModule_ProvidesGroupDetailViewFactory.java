/*
 * Supplies the group-detail view by asking CommunionModule for it on each get. setGroupDetailView
 * may therefore be called after the component is built, as long as it comes before injection. An
 * unset view raises NullPointerException.
 */
package net.cytabex.weixiaobao.inject.module;

import dagger.internal.Factory;

import net.cytabex.weixiaobao.module.communion.IGroupDetailContract;

public final class CommunionModule_ProvidesGroupDetailViewFactory
    implements Factory<IGroupDetailContract.View> {
  private final CommunionModule module;

  public CommunionModule_ProvidesGroupDetailViewFactory(CommunionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IGroupDetailContract.View get() {
    IGroupDetailContract.View provided = module.providesGroupDetailView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IGroupDetailContract.View> create(CommunionModule module) {
    return new CommunionModule_ProvidesGroupDetailViewFactory(module);
  }
}
