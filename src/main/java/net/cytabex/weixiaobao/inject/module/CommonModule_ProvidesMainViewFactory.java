/*
 * Supplies the main view by calling CommonModule.providesMainView on every get, so it reflects the
 * module's latest setMainView call. A null view, as when setMainView was never called, raises
 * NullPointerException.
 */
package net.cytabex.weixiaobao.inject.module;

import dagger.internal.Factory;

import net.cytabex.weixiaobao.module.common.IMainContract;

public final class CommonModule_ProvidesMainViewFactory implements Factory<IMainContract.View> {
  private final CommonModule module;

  public CommonModule_ProvidesMainViewFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMainContract.View get() {
    IMainContract.View provided = module.providesMainView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IMainContract.View> create(CommonModule module) {
    return new CommonModule_ProvidesMainViewFactory(module);
  }
}
