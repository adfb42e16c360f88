/*
 * The Builder takes the AppModule, build checks that it was set, and initialize wraps the module's
 * context factory in DoubleCheck. context() goes through that wrapper, which calls providesContext
 * on the first request under a lock and returns the stored result afterwards.
 */
package com.zennomex.renmevik.base.injection.component;

import android.content.Context;

import com.zennomex.renmevik.base.injection.module.AppModule;
import com.zennomex.renmevik.base.injection.module.AppModule_ProvidesContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component of the whole app. The Context binding is @Singleton, so it is built once and
 * then handed out again.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Assigned once in initialize and never replaced.
   */
  private Provider<Context> providesContextProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck around the unscoped factory is what makes the @Singleton binding hold here.
    this.providesContextProvider =
        DoubleCheck.provider(AppModule_ProvidesContextFactory.create(builder.appModule));
  }

  @Override
  public Context context() {
    return providesContextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * AppModule has no default, because it needs the Application.
     */
    public AppComponent build() {
      // A missing module fails here, not at the first injection.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException at once.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
