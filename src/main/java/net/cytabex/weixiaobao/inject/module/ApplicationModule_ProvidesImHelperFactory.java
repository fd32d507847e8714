/*
 * Provides an IMHelper by calling ApplicationModule.providesImHelper with an Api fetched from
 * apiProvider at that moment, and throws instead of returning null.
 */
package net.cytabex.weixiaobao.inject.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.common.im.IMHelper;

public final class ApplicationModule_ProvidesImHelperFactory implements Factory<IMHelper> {
  private final ApplicationModule module;

  private final Provider<Api> apiProvider;

  public ApplicationModule_ProvidesImHelperFactory(
      ApplicationModule module, Provider<Api> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public IMHelper get() {
    // apiProvider.get() runs on every call, so each IMHelper request also asks for an Api first.
    // With the Api factory wired in by the application component, a null Api throws there before
    // providesImHelper runs.
    IMHelper provided = module.providesImHelper(apiProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IMHelper> create(ApplicationModule module, Provider<Api> apiProvider) {
    return new ApplicationModule_ProvidesImHelperFactory(module, apiProvider);
  }
}
