/*
 * Supplies DBRepository instances for injection; each get() builds a new one around the
 * SQLiteHelper the provider returns at that moment.
 */
package net.cytabex.weixiaobao.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.db.SQLiteHelper;

public final class DBRepository_Factory implements Factory<DBRepository> {
  private final Provider<SQLiteHelper> helperProvider;

  public DBRepository_Factory(Provider<SQLiteHelper> helperProvider) {
    // Checked only when Java assertions are enabled.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public DBRepository get() {
    return new DBRepository(helperProvider.get());
  }

  public static Factory<DBRepository> create(Provider<SQLiteHelper> helperProvider) {
    return new DBRepository_Factory(helperProvider);
  }
}
