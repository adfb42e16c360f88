/*
 * Wires two providers when it is built: the context comes through the parent AppComponent, and the
 * lifecycle provider comes from LifecycleProviderModule's factory. Callers go through the Builder,
 * set both the module and the parent, then call build, which rejects either one missing. Neither
 * provider is wrapped in a scoping provider, so each context() or lifecycleProvider() call asks
 * its source again.
 */
package com.zennomex.renmevik.base.injection.component;

import android.content.Context;

import com.zennomex.renmevik.base.injection.module.ActivityModule;
import com.zennomex.renmevik.base.injection.module.LifecycleProviderModule;
import com.zennomex.renmevik.base.injection.module.LifecycleProviderModule_ProvidesLifecycleProviderFactory;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component of one screen: Context comes from the AppComponent, the lifecycle provider
 * from LifecycleProviderModule. No binding of ActivityModule is used by the exposed methods.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Forwards every get to the parent's context(); whatever scoping the parent has applies.
   */
  private Provider<Context> contextProvider;

  /**
   * A plain factory, so each get calls the module's provides method again.
   */
  private Provider<LifecycleProvider<?>> providesLifecycleProvider;

  /**
   * Private: only Builder.build creates components, after its null checks.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps the parent instead of copying its context, so the parent's singleton is what callers
    // receive.
    this.contextProvider = new AppContextProvider(builder.appComponent);

    this.providesLifecycleProvider =
        LifecycleProviderModule_ProvidesLifecycleProviderFactory.create(
            builder.lifecycleProviderModule);
  }

  /**
   * Typed as an ActivityComponent method, so screens and child components can read the app context
   * through this component.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public LifecycleProvider<?> lifecycleProvider() {
    return providesLifecycleProvider.get();
  }

  public static final class Builder {
    private LifecycleProviderModule lifecycleProviderModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The lifecycle module and the AppComponent have no defaults and must be supplied.
     */
    public ActivityComponent build() {
      // Checked at build time, so a missing module fails here instead of at the first injection.
      if (lifecycleProviderModule == null) {
        throw new IllegalStateException(
            LifecycleProviderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // A null argument still throws NullPointerException, even though nothing is stored.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder lifecycleProviderModule(LifecycleProviderModule lifecycleProviderModule) {
      // checkNotNull throws NullPointerException on null, so once set, the field is never null.
      this.lifecycleProviderModule = Preconditions.checkNotNull(lifecycleProviderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same null rule as the module; build needs this call before it succeeds.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's context() method to a Provider.
   */
  private static class AppContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    AppContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // A null from the parent's context() throws NullPointerException with this message instead
      // of reaching the caller.
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
