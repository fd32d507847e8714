/*
 * Builds the main screen's object graph on top of an ApplicationComponent. Context, Api,
 * SQLiteHelper, IMHelper and SharedPreferences come from the parent component. They are wrapped
 * into the DB, IM and SP repositories, which feed UserRepository, and that feeds MainPresenter
 * together with the view from CommonModule. inject(MainActivity) is the one entry point and sets
 * the activity's mPresenter. Parent services are fetched only when some provider's get() runs, not
 * when the component is built.
 */
package net.cytabex.weixiaobao.inject.component;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.db.SQLiteHelper;
import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.common.im.IMHelper;
import net.cytabex.weixiaobao.inject.module.CommonModule;
import net.cytabex.weixiaobao.inject.module.CommonModule_ProvidesMainViewFactory;
import net.cytabex.weixiaobao.module.common.IMainContract;
import net.cytabex.weixiaobao.module.common.presenter.MainPresenter;
import net.cytabex.weixiaobao.module.common.presenter.MainPresenter_Factory;
import net.cytabex.weixiaobao.module.common.ui.MainActivity;
import net.cytabex.weixiaobao.module.common.ui.MainActivity_MembersInjector;
import net.cytabex.weixiaobao.repository.DBRepository;
import net.cytabex.weixiaobao.repository.DBRepository_Factory;
import net.cytabex.weixiaobao.repository.IMRepository;
import net.cytabex.weixiaobao.repository.IMRepository_Factory;
import net.cytabex.weixiaobao.repository.SPRepository;
import net.cytabex.weixiaobao.repository.SPRepository_Factory;
import net.cytabex.weixiaobao.repository.UserRepository;
import net.cytabex.weixiaobao.repository.UserRepository_Factory;

public final class DaggerCommonComponent implements CommonComponent {
  private Provider<Context> contextProvider;

  /**
   * The IMainContract.View that MainPresenter receives.
   */
  private Provider<IMainContract.View> providesMainViewProvider;

  private Provider<Api> apiProvider;

  private Provider<SQLiteHelper> sqliteHelperProvider;

  private Provider<DBRepository> dBRepositoryProvider;

  private Provider<IMHelper> imHelperProvider;

  private Provider<IMRepository> iMRepositoryProvider;

  private Provider<SharedPreferences> spProvider;

  private Provider<SPRepository> sPRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerCommonComponent(Builder builder) {
    // The assert only runs when assertions are enabled, so without them a null builder fails in
    // initialize instead.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each parent-backed provider asks applicationComponent again on every get() instead of
    // keeping one value. A null result throws at once, so a missing service fails here rather than
    // later inside a repository.
    this.contextProvider =
        new Factory<Context>() {
          @Override
          public Context get() {
            Context provided = builder.applicationComponent.context();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // CommonModule supplies the view. build() creates a default module when none was given.
    this.providesMainViewProvider = CommonModule_ProvidesMainViewFactory.create(builder.commonModule);

    this.apiProvider =
        new Factory<Api>() {
          @Override
          public Api get() {
            Api provided = builder.applicationComponent.api();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.sqliteHelperProvider =
        new Factory<SQLiteHelper>() {
          @Override
          public SQLiteHelper get() {
            SQLiteHelper provided = builder.applicationComponent.sqliteHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Providers are assigned in dependency order. Each factory receives the field's current value,
    // so one built before its dependency would capture null.
    this.dBRepositoryProvider = DBRepository_Factory.create(sqliteHelperProvider);

    this.imHelperProvider =
        new Factory<IMHelper>() {
          @Override
          public IMHelper get() {
            IMHelper provided = builder.applicationComponent.imHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.iMRepositoryProvider = IMRepository_Factory.create(imHelperProvider);

    this.spProvider =
        new Factory<SharedPreferences>() {
          @Override
          public SharedPreferences get() {
            SharedPreferences provided = builder.applicationComponent.sp();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.sPRepositoryProvider = SPRepository_Factory.create(spProvider);

    // The no-op injector means UserRepository has no injected fields of its own. Its five
    // providers are passed in a fixed order: context, api, DB, IM, SP.
    this.userRepositoryProvider =
        UserRepository_Factory.create(
            MembersInjectors.<UserRepository>noOp(),
            contextProvider,
            apiProvider,
            dBRepositoryProvider,
            iMRepositoryProvider,
            sPRepositoryProvider);

    // MainPresenter is built from the CommonModule view and the UserRepository provider above.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(providesMainViewProvider, userRepositoryProvider);

    // The raw cast lets the generic no-op injector stand in for MainBaseActivity's injector, which
    // has nothing to set.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.<Object>noOp(), mainPresenterProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Until this runs, the activity's mPresenter is null.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private CommonModule commonModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public CommonComponent build() {
      // CommonModule is optional and falls back to a new instance, but the parent component has no
      // fallback.
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerCommonComponent(this);
    }

    public Builder commonModule(CommonModule commonModule) {
      if (commonModule == null) {
        throw new NullPointerException("commonModule");
      }
      this.commonModule = commonModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected at the setter, so the error points at the caller and not at build().
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
