/*
 * Supplies a LifecycleProvider to the injection graph by asking the held module on every get()
 * call, and refuses to pass on a null result.
 */
package com.zennomex.renmevik.base.injection.module;

import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleProviderModule_ProvidesLifecycleProviderFactory
    implements Factory<LifecycleProvider<?>> {
  /**
   * Module the binding is read from; get() calls into it anew each time, so this factory caches
   * nothing itself.
   */
  private final LifecycleProviderModule module;

  public LifecycleProviderModule_ProvidesLifecycleProviderFactory(LifecycleProviderModule module) {
    this.module = module;
  }

  @SuppressWarnings("unchecked")
  @Override
  public LifecycleProvider<?> get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesLifecycleProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<LifecycleProvider<?>> create(LifecycleProviderModule module) {
    return new LifecycleProviderModule_ProvidesLifecycleProviderFactory(module);
  }

}
