/*
 * Dagger factory that builds a new IMRepository on each get call, passing it the IMHelper taken
 * from the injected provider at that moment.
 */
package net.cytabex.weixiaobao.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.im.IMHelper;

public final class IMRepository_Factory implements Factory<IMRepository> {
  private final Provider<IMHelper> imHelperProvider;

  public IMRepository_Factory(Provider<IMHelper> imHelperProvider) {
    // Checked only when Java assertions are enabled.
    assert imHelperProvider != null;
    this.imHelperProvider = imHelperProvider;
  }

  @Override
  public IMRepository get() {
    return new IMRepository(imHelperProvider.get());
  }

  public static Factory<IMRepository> create(Provider<IMHelper> imHelperProvider) {
    return new IMRepository_Factory(imHelperProvider);
  }
}
