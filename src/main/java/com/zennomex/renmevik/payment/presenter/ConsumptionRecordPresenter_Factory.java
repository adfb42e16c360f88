/*
 * Dagger factory that creates a new ConsumptionRecordPresenter for each get() and runs the members
 * injector on it before returning it.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ConsumptionRecordPresenter_Factory
    implements Factory<ConsumptionRecordPresenter> {
  private final MembersInjector<ConsumptionRecordPresenter>
      consumptionRecordPresenterMembersInjector;

  public ConsumptionRecordPresenter_Factory(
      MembersInjector<ConsumptionRecordPresenter> consumptionRecordPresenterMembersInjector) {
    this.consumptionRecordPresenterMembersInjector = consumptionRecordPresenterMembersInjector;
  }

  @Override
  public ConsumptionRecordPresenter get() {
    // The presenter is constructed with no arguments and is injected only afterwards, so its
    // constructor cannot rely on injected fields; create() wraps the given injector in a new
    // factory each time it is called.
    return MembersInjectors.injectMembers(
        consumptionRecordPresenterMembersInjector, new ConsumptionRecordPresenter());
  }

  public static Factory<ConsumptionRecordPresenter> create(
      MembersInjector<ConsumptionRecordPresenter> consumptionRecordPresenterMembersInjector) {
    return new ConsumptionRecordPresenter_Factory(consumptionRecordPresenterMembersInjector);
  }
}
