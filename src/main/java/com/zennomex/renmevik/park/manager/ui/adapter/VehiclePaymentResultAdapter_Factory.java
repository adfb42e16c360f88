/*
 * Builds VehiclePaymentResultAdapter instances for Dagger. get() constructs a new adapter from the
 * Context that contextProvider supplies, then runs the members injector on it, so the adapter's
 * injectable fields are set by the time it is returned. Nothing is cached here, and each request
 * creates a separate adapter.
 */
package com.zennomex.renmevik.park.manager.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VehiclePaymentResultAdapter_Factory
    implements Factory<VehiclePaymentResultAdapter> {
  private final MembersInjector<VehiclePaymentResultAdapter>
      vehiclePaymentResultAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public VehiclePaymentResultAdapter_Factory(
      MembersInjector<VehiclePaymentResultAdapter> vehiclePaymentResultAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.vehiclePaymentResultAdapterMembersInjector =
        vehiclePaymentResultAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehiclePaymentResultAdapter get() {
    return MembersInjectors.injectMembers(
        vehiclePaymentResultAdapterMembersInjector,
        new VehiclePaymentResultAdapter(contextProvider.get()));
  }

  /**
   * Static creation point that pairs the adapter's members injector with the Context provider in
   * one factory.
   */
  public static Factory<VehiclePaymentResultAdapter> create(
      MembersInjector<VehiclePaymentResultAdapter> vehiclePaymentResultAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new VehiclePaymentResultAdapter_Factory(
        vehiclePaymentResultAdapterMembersInjector, contextProvider);
  }
}
