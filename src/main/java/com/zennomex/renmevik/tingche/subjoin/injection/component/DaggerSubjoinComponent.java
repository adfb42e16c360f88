/*
 * Assembles the objects that UpgradeInfo needs and fills them in when inject is called. The
 * Builder requires an AppComponent and supplies a default SubjoinModule if none was given. The
 * constructor then links a chain of providers: a Context taken from the AppComponent, a
 * SubjoinService made by the module from a SubjoinServiceImpl, and an UpgradePresenter filled with
 * both. inject passes UpgradeInfo to a members injector that pulls a presenter from that chain.
 */
package com.zennomex.renmevik.tingche.subjoin.injection.component;

import android.content.Context;

import com.zennomex.renmevik.base.injection.component.AppComponent;
import com.zennomex.renmevik.tingche.subjoin.data.repository.SubjoinRepository_Factory;
import com.zennomex.renmevik.tingche.subjoin.injection.module.SubjoinModule;
import com.zennomex.renmevik.tingche.subjoin.injection.module.SubjoinModule_ProvidesUtilsServiceFactory;
import com.zennomex.renmevik.tingche.subjoin.service.SubjoinService;
import com.zennomex.renmevik.tingche.subjoin.service.impl.SubjoinServiceImpl;
import com.zennomex.renmevik.tingche.subjoin.service.impl.SubjoinServiceImpl_Factory;
import com.zennomex.renmevik.tingche.subjoin.service.impl.SubjoinServiceImpl_MembersInjector;
import com.zennomex.renmevik.tingche.subjoin.upgrade.UpgradeInfo;
import com.zennomex.renmevik.tingche.subjoin.upgrade.UpgradeInfo_MembersInjector;
import com.zennomex.renmevik.tingche.subjoin.upgrade.presenter.UpgradePresenter;
import com.zennomex.renmevik.tingche.subjoin.upgrade.presenter.UpgradePresenter_Factory;
import com.zennomex.renmevik.tingche.subjoin.upgrade.presenter.UpgradePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSubjoinComponent implements SubjoinComponent {
  private Provider<Context> contextProvider;

  private MembersInjector<SubjoinServiceImpl> subjoinServiceImplMembersInjector;

  private Provider<SubjoinServiceImpl> subjoinServiceImplProvider;

  private Provider<SubjoinService> providesUtilsServiceProvider;

  private MembersInjector<UpgradeInfo> upgradeInfoMembersInjector;

  private Provider<UpgradePresenter> upgradePresenterProvider;

  private MembersInjector<UpgradePresenter> upgradePresenterMembersInjector;

  /**
   * Only build() calls this constructor, after it has checked that appComponent is set.
   */
  private DaggerSubjoinComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The Context is not read here; ContextProvider asks appComponent for it on each get().
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.subjoinServiceImplMembersInjector =
        SubjoinServiceImpl_MembersInjector.create(SubjoinRepository_Factory.create());
    this.subjoinServiceImplProvider =
        SubjoinServiceImpl_Factory.create(subjoinServiceImplMembersInjector);
    this.providesUtilsServiceProvider =
        SubjoinModule_ProvidesUtilsServiceFactory.create(
            builder.subjoinModule, subjoinServiceImplProvider);
    this.upgradePresenterMembersInjector =
        UpgradePresenter_MembersInjector.create(contextProvider, providesUtilsServiceProvider);
    this.upgradePresenterProvider =
        UpgradePresenter_Factory.create(upgradePresenterMembersInjector);
    this.upgradeInfoMembersInjector =
        UpgradeInfo_MembersInjector.create(upgradePresenterProvider);
  }

  @Override
  public void inject(UpgradeInfo upgradeInfo) {
    upgradeInfoMembersInjector.injectMembers(upgradeInfo);
  }

  public static final class Builder {
    private SubjoinModule subjoinModule;

    private AppComponent appComponent;

    private Builder() {}

    public SubjoinComponent build() {
      if (subjoinModule == null) {
        // The module is optional: a caller who never called subjoinModule(...) gets a default
        // instance.
        this.subjoinModule = new SubjoinModule();
      }
      if (appComponent == null) {
        // The AppComponent has no default, so build() fails with a message naming the missing
        // class.
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubjoinComponent(this);
    }

    public Builder subjoinModule(SubjoinModule subjoinModule) {
      // A null argument is rejected at once, so the field is only ever null when the setter was
      // never called.
      this.subjoinModule = Preconditions.checkNotNull(subjoinModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's context() method to the Provider interface that the injectors
   * expect.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // If context() returns null, this throws NullPointerException with the given message instead
      // of handing null to UpgradePresenter.
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
