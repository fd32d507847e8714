/*
 * Builds the object graph for the login and splash screens on top of an ApplicationComponent.
 * Parent services are fetched through wrapper providers and turned into the DB, IM and SP
 * repositories and a UserRepository. LoginPresenter combines Context, the login view from
 * UserModule and that repository. There are two inject entry points: LoginActivity gets a
 * presenter, while SplashActivity gets only the UserRepository. UserRepository is wired here
 * exactly as in DaggerCommonComponent, so a change to its inputs touches both components.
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
import net.cytabex.weixiaobao.inject.module.UserModule;
import net.cytabex.weixiaobao.inject.module.UserModule_ProvidesLoginViewFactory;
import net.cytabex.weixiaobao.module.common.ui.SplashActivity;
import net.cytabex.weixiaobao.module.common.ui.SplashActivity_MembersInjector;
import net.cytabex.weixiaobao.module.user.ILoginContract;
import net.cytabex.weixiaobao.module.user.presenter.LoginPresenter;
import net.cytabex.weixiaobao.module.user.presenter.LoginPresenter_Factory;
import net.cytabex.weixiaobao.module.user.ui.LoginActivity;
import net.cytabex.weixiaobao.module.user.ui.LoginActivity_MembersInjector;
import net.cytabex.weixiaobao.repository.DBRepository;
import net.cytabex.weixiaobao.repository.DBRepository_Factory;
import net.cytabex.weixiaobao.repository.IMRepository;
import net.cytabex.weixiaobao.repository.IMRepository_Factory;
import net.cytabex.weixiaobao.repository.SPRepository;
import net.cytabex.weixiaobao.repository.SPRepository_Factory;
import net.cytabex.weixiaobao.repository.UserRepository;
import net.cytabex.weixiaobao.repository.UserRepository_Factory;

public final class DaggerUserComponent implements UserComponent {
  private Provider<Context> contextProvider;

  /**
   * The view handed to LoginPresenter, taken from UserModule.
   */
  private Provider<ILoginContract.View> providesLoginViewProvider;

  private Provider<Api> apiProvider;

  private Provider<SQLiteHelper> sqliteHelperProvider;

  private Provider<DBRepository> dBRepositoryProvider;

  private Provider<IMHelper> imHelperProvider;

  private Provider<IMRepository> iMRepositoryProvider;

  private Provider<SharedPreferences> spProvider;

  private Provider<SPRepository> sPRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Second injector. SplashActivity receives the repository only.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private DaggerUserComponent(Builder builder) {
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

    // Asks the parent on every get() instead of keeping the first value. A null from the parent
    // throws at once rather than surfacing later inside LoginPresenter or a repository.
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

    // UserModule supplies the ILoginContract.View. build() creates a default UserModule when none
    // was set.
    this.providesLoginViewProvider = UserModule_ProvidesLoginViewFactory.create(builder.userModule);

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

    // Each factory captures the provider field's value at this point, so dependencies are always
    // assigned first. Moving this line above the sqliteHelperProvider assignment would pass the
    // factory null.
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

    // Five providers feed UserRepository in a fixed order. The no-op injector means it has no
    // field injection of its own.
    this.userRepositoryProvider =
        UserRepository_Factory.create(
            MembersInjectors.<UserRepository>noOp(),
            contextProvider,
            apiProvider,
            dBRepositoryProvider,
            iMRepositoryProvider,
            sPRepositoryProvider);

    // Unlike MainPresenter in the common component, LoginPresenter also takes Context directly,
    // next to the view and the repository.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            contextProvider, providesLoginViewProvider, userRepositoryProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.<Object>noOp(), loginPresenterProvider);

    // SplashActivity's injector takes the UserRepository provider directly, with no presenter in
    // between.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.<Object>noOp(), userRepositoryProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Runs the no-op superclass injector, then fills LoginActivity's fields from
    // loginPresenterProvider.
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Fills SplashActivity's fields from userRepositoryProvider after the no-op superclass
    // injector.
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  public static final class Builder {
    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public UserComponent build() {
      // UserModule falls back to a new instance when none was set. applicationComponent has no
      // fallback and must be set before build().
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      // Rejects null at the setter, so the stack trace points at the caller.
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
