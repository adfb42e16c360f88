/*
 * Yields VehicleDetailsLayoutAdapter instances to Dagger on each get() call. The adapter is first
 * constructed with the Context obtained from contextProvider. It is then passed through the
 * members injector, so any fields marked for injection are set before the caller gets it. The
 * factory stores only its providers, so every call produces a fresh adapter.
 */
package com.zennomex.renmevik.park.manager.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VehicleDetailsLayoutAdapter_Factory
    implements Factory<VehicleDetailsLayoutAdapter> {
  private final MembersInjector<VehicleDetailsLayoutAdapter>
      vehicleDetailsLayoutAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public VehicleDetailsLayoutAdapter_Factory(
      MembersInjector<VehicleDetailsLayoutAdapter> vehicleDetailsLayoutAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.vehicleDetailsLayoutAdapterMembersInjector =
        vehicleDetailsLayoutAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleDetailsLayoutAdapter get() {
    // The order matters: the injector can only fill fields of an object that already exists, and
    // it returns that object.
    return MembersInjectors.injectMembers(
        vehicleDetailsLayoutAdapterMembersInjector,
        new VehicleDetailsLayoutAdapter(contextProvider.get()));
  }

  public static Factory<VehicleDetailsLayoutAdapter> create(
      MembersInjector<VehicleDetailsLayoutAdapter> vehicleDetailsLayoutAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new VehicleDetailsLayoutAdapter_Factory(
        vehicleDetailsLayoutAdapterMembersInjector, contextProvider);
  }
}
