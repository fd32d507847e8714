/*
 * Implements CommunionComponent by wiring one provider graph per instance and reusing it for every
 * inject call. Builder collects a required ApplicationComponent and an optional CommunionModule,
 * then initialize chains the providers. Api comes from the ApplicationComponent and feeds one
 * shared CommunionRepository provider. Each screen's presenter provider combines that repository
 * with the view held by the module. Each inject method hands the activity to the members injector
 * built on that screen's presenter provider.
 */
package net.cytabex.weixiaobao.inject.component;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.cytabex.weixiaobao.common.http.Api;
import net.cytabex.weixiaobao.inject.module.CommunionModule;
import net.cytabex.weixiaobao.inject.module.CommunionModule_ProvidesCreateGroupViewFactory;
import net.cytabex.weixiaobao.inject.module.CommunionModule_ProvidesGroupDetailViewFactory;
import net.cytabex.weixiaobao.inject.module.CommunionModule_ProvidesGroupMembersViewFactory;
import net.cytabex.weixiaobao.module.communion.ICreateGroupContract;
import net.cytabex.weixiaobao.module.communion.IGroupDetailContract;
import net.cytabex.weixiaobao.module.communion.IGroupMembersContract;
import net.cytabex.weixiaobao.module.communion.presenter.CreateGroupPresenter;
import net.cytabex.weixiaobao.module.communion.presenter.CreateGroupPresenter_Factory;
import net.cytabex.weixiaobao.module.communion.presenter.GroupDetailPresenter;
import net.cytabex.weixiaobao.module.communion.presenter.GroupDetailPresenter_Factory;
import net.cytabex.weixiaobao.module.communion.presenter.GroupMembersPresenter;
import net.cytabex.weixiaobao.module.communion.presenter.GroupMembersPresenter_Factory;
import net.cytabex.weixiaobao.module.communion.ui.CreateGroupActivity;
import net.cytabex.weixiaobao.module.communion.ui.CreateGroupActivity_MembersInjector;
import net.cytabex.weixiaobao.module.communion.ui.GroupDetailActivity;
import net.cytabex.weixiaobao.module.communion.ui.GroupDetailActivity_MembersInjector;
import net.cytabex.weixiaobao.module.communion.ui.GroupMembersActivity;
import net.cytabex.weixiaobao.module.communion.ui.GroupMembersActivity_MembersInjector;
import net.cytabex.weixiaobao.repository.CommunionRepository;
import net.cytabex.weixiaobao.repository.CommunionRepository_Factory;

public final class DaggerCommunionComponent implements CommunionComponent {
  private Provider<Api> apiProvider;

  private Provider<CommunionRepository> communionRepositoryProvider;

  private MembersInjector<CreateGroupActivity> createGroupActivityMembersInjector;

  /**
   * View providers ask the module for its view on every get. A view set on the module after
   * build() is therefore still seen, as long as it is set before inject.
   */
  private Provider<ICreateGroupContract.View> providesCreateGroupViewProvider;

  private Provider<CreateGroupPresenter> createGroupPresenterProvider;

  private MembersInjector<GroupDetailActivity> groupDetailActivityMembersInjector;

  private Provider<IGroupDetailContract.View> providesGroupDetailViewProvider;

  private Provider<GroupDetailPresenter> groupDetailPresenterProvider;

  private MembersInjector<GroupMembersActivity> groupMembersActivityMembersInjector;

  private Provider<IGroupMembersContract.View> providesGroupMembersViewProvider;

  private Provider<GroupMembersPresenter> groupMembersPresenterProvider;

  /**
   * The constructor is private, so instances come only from Builder.build(). The assert runs only
   * when Java assertions are enabled; otherwise a null builder fails inside initialize.
   */
  private DaggerCommunionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unchecked warnings are suppressed because the Object-typed no-op injector is cast to a raw
   * MembersInjector to fit each activity's injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters because each create() call receives the field's current value, and a provider
    // that is not yet assigned would be passed as null. For example, apiProvider must precede
    // communionRepositoryProvider, which must precede all three presenter providers.
    this.providesCreateGroupViewProvider =
        CommunionModule_ProvidesCreateGroupViewFactory.create(builder.communionModule);

    // Calls api() on every get, reading applicationComponent through the captured builder. A null
    // result is refused with NullPointerException rather than passed into the repository.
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

    // The no-op injector means no members of CommunionRepository are injected after construction.
    // The same repository provider backs all three presenter providers.
    this.communionRepositoryProvider =
        CommunionRepository_Factory.create(MembersInjectors.<CommunionRepository>noOp(), apiProvider);

    // Getting this presenter needs the create-group view. With the default module from build(), no
    // view is set, so the view provider throws NullPointerException at inject time.
    this.createGroupPresenterProvider =
        CreateGroupPresenter_Factory.create(
            providesCreateGroupViewProvider, communionRepositoryProvider);

    this.createGroupActivityMembersInjector =
        CreateGroupActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.<Object>noOp(), createGroupPresenterProvider);

    this.providesGroupDetailViewProvider =
        CommunionModule_ProvidesGroupDetailViewFactory.create(builder.communionModule);

    this.groupDetailPresenterProvider =
        GroupDetailPresenter_Factory.create(
            providesGroupDetailViewProvider, communionRepositoryProvider);

    this.groupDetailActivityMembersInjector =
        GroupDetailActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.<Object>noOp(), groupDetailPresenterProvider);

    this.providesGroupMembersViewProvider =
        CommunionModule_ProvidesGroupMembersViewFactory.create(builder.communionModule);

    this.groupMembersPresenterProvider =
        GroupMembersPresenter_Factory.create(
            providesGroupMembersViewProvider, communionRepositoryProvider);

    this.groupMembersActivityMembersInjector =
        GroupMembersActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.<Object>noOp(), groupMembersPresenterProvider);
  }

  /**
   * No provider here is wrapped in a caching provider, so every inject call runs through the
   * providers again.
   */
  @Override
  public void inject(CreateGroupActivity activity) {
    createGroupActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GroupDetailActivity activity) {
    groupDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GroupMembersActivity activity) {
    groupMembersActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CommunionModule communionModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing module falls back to a new CommunionModule with no views. A missing
     * ApplicationComponent fails here with IllegalStateException instead of later, at inject time.
     */
    public CommunionComponent build() {
      if (communionModule == null) {
        this.communionModule = new CommunionModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerCommunionComponent(this);
    }

    /**
     * The setters reject null at once and return the builder for chaining; a later call replaces
     * the earlier value.
     */
    public Builder communionModule(CommunionModule communionModule) {
      if (communionModule == null) {
        throw new NullPointerException("communionModule");
      }
      this.communionModule = communionModule;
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
