/*
 * Turns ApplicationModule.providesSharedPreferences into a Provider. Each get() calls the module
 * again and throws a NullPointerException instead of passing null to the SP repository.
 */
package net.cytabex.weixiaobao.inject.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesSharedPreferencesFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here, so the module decides on every call which preferences instance is
    // returned.
    SharedPreferences provided = module.providesSharedPreferences();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesSharedPreferencesFactory(module);
  }
}
