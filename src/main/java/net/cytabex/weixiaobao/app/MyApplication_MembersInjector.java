/*
 * Fills a MyApplication instance's injected members. The Application-level members are injected
 * first, and then mImHelper is set from its provider. The provider is asked again on every
 * injection.
 */
package net.cytabex.weixiaobao.app;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.im.IMHelper;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<IMHelper> mImHelperProvider;

  public MyApplication_MembersInjector(
      MembersInjector<Application> supertypeInjector, Provider<IMHelper> mImHelperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mImHelperProvider != null;
    this.mImHelperProvider = mImHelperProvider;
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // A null instance is rejected before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injection runs before this class's own field is set.
    supertypeInjector.injectMembers(instance);
    instance.mImHelper = mImHelperProvider.get();
  }

  public static MembersInjector<MyApplication> create(
      MembersInjector<Application> supertypeInjector, Provider<IMHelper> mImHelperProvider) {
    return new MyApplication_MembersInjector(supertypeInjector, mImHelperProvider);
  }
}
