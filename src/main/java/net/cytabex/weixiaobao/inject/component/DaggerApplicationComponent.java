/*
 * Wires ApplicationModule's provider methods into the root component. Each dependency gets a
 * Factory that calls the module, and each accessor just calls get() on it. The IMHelper factory
 * takes the Api provider, so every IMHelper request also asks the module for an Api. Nothing here
 * caches a result, so whether repeated calls share an instance is decided inside
 * ApplicationModule. The Builder needs a module before build().
 */
package net.cytabex.weixiaobao.inject.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.app.MyApplication_MembersInjector;
import net.cytabex.weixiaobao.common.db.SQLiteHelper;
import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.common.im.IMHelper;
import net.cytabex.weixiaobao.inject.module.ApplicationModule;
import net.cytabex.weixiaobao.inject.module.ApplicationModule_ProvidesApiFactory;
import net.cytabex.weixiaobao.inject.module.ApplicationModule_ProvidesContextFactory;
import net.cytabex.weixiaobao.inject.module.ApplicationModule_ProvidesImHelperFactory;
import net.cytabex.weixiaobao.inject.module.ApplicationModule_ProvidesSQLiteHelperFactory;
import net.cytabex.weixiaobao.inject.module.ApplicationModule_ProvidesSharedPreferencesFactory;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<SQLiteHelper> providesSQLiteHelperProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<Api> providesApiProvider;

  private Provider<IMHelper> providesImHelperProvider;

  private Provider<Context> providesContextProvider;

  private MembersInjector<MyApplication> myApplicationMembersInjector;

  private DaggerApplicationComponent(Builder builder) {
    // The assert only runs when assertions are enabled. Otherwise a null builder fails on the
    // first field read in initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.providesSQLiteHelperProvider =
        ApplicationModule_ProvidesSQLiteHelperFactory.create(builder.applicationModule);

    this.providesSharedPreferencesProvider =
        ApplicationModule_ProvidesSharedPreferencesFactory.create(builder.applicationModule);

    // Must be assigned before the IMHelper factory below, because that factory keeps the field's
    // current value. Reversing the two statements would hand it null.
    this.providesApiProvider = ApplicationModule_ProvidesApiFactory.create(builder.applicationModule);

    this.providesImHelperProvider =
        ApplicationModule_ProvidesImHelperFactory.create(
            builder.applicationModule, providesApiProvider);

    this.providesContextProvider =
        ApplicationModule_ProvidesContextFactory.create(builder.applicationModule);

    // The Application superclass has no injected fields, so its injector does nothing and only
    // mImHelper gets set.
    this.myApplicationMembersInjector =
        MyApplication_MembersInjector.create(
            MembersInjectors.<Application>noOp(), providesImHelperProvider);
  }

  /**
   * Each accessor runs its factory, and with it the module method, on every call.
   */
  @Override
  public SQLiteHelper sqliteHelper() {
    return providesSQLiteHelperProvider.get();
  }

  @Override
  public SharedPreferences sp() {
    return providesSharedPreferencesProvider.get();
  }

  @Override
  public IMHelper imHelper() {
    return providesImHelperProvider.get();
  }

  @Override
  public Context context() {
    return providesContextProvider.get();
  }

  @Override
  public Api api() {
    return providesApiProvider.get();
  }

  @Override
  public void inject(MyApplication application) {
    myApplicationMembersInjector.injectMembers(application);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Unlike the child builders, this one creates no default module, because ApplicationModule
      // needs the Application passed to its constructor.
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null here, so the stack trace points at the caller and not at build().
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
