/*
 * Supplies the login view by calling UserModule.providesLoginView on each get rather than caching
 * it, so it returns the most recently set view. A missing view raises NullPointerException instead
 * of passing null on.
 */
package net.cytabex.weixiaobao.inject.module;

import dagger.internal.Factory;

import net.cytabex.weixiaobao.module.user.ILoginContract;

public final class UserModule_ProvidesLoginViewFactory implements Factory<ILoginContract.View> {
  private final UserModule module;

  public UserModule_ProvidesLoginViewFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoginContract.View get() {
    ILoginContract.View provided = module.providesLoginView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ILoginContract.View> create(UserModule module) {
    return new UserModule_ProvidesLoginViewFactory(module);
  }
}
