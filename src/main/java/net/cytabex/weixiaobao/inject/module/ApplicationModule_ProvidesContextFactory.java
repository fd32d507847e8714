/*
 * Turns ApplicationModule.providesContext into a Provider. Every get() calls the module method
 * again and throws on a null result instead of passing it on.
 */
package net.cytabex.weixiaobao.inject.module;

import android.content.Context;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidesContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Nothing is cached here, so the module decides which Context each call gets.
    Context provided = module.providesContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesContextFactory(module);
  }
}
