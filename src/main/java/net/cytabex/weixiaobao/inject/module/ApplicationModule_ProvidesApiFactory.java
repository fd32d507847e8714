/*
 * Turns ApplicationModule.providesApi into a Provider. Every get() calls the module method again,
 * and a null result becomes a NullPointerException, so consumers never receive null from it.
 */
package net.cytabex.weixiaobao.inject.module;

import net.cytabex.weixiaobao.common.http.Api;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidesApiFactory implements Factory<Api> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApiFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Api get() {
    // No caching: the module is asked again on each call, and it alone decides whether the same
    // Api comes back.
    Api provided = module.providesApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Api> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesApiFactory(module);
  }
}
