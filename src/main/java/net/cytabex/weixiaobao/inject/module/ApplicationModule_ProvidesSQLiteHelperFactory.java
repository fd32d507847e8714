/*
 * Turns ApplicationModule.providesSQLiteHelper into a Provider. Each get() calls the module again
 * and throws a NullPointerException instead of returning null.
 */
package net.cytabex.weixiaobao.inject.module;

import net.cytabex.weixiaobao.common.db.SQLiteHelper;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidesSQLiteHelperFactory implements Factory<SQLiteHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesSQLiteHelperFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SQLiteHelper get() {
    // No caching here; any sharing of one helper comes from the module or from
    // SQLiteHelper.getInstance.
    SQLiteHelper provided = module.providesSQLiteHelper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SQLiteHelper> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesSQLiteHelperFactory(module);
  }
}
