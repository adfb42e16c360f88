/*
 * Builds PaymentServiceImpl objects on request: get() creates a fresh instance with the
 * no-argument constructor, then passes it and the stored members injector to
 * MembersInjectors.injectMembers and returns that call's result. create() is a static shortcut for
 * the constructor.
 */
package com.zennomex.renmevik.payment.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PaymentServiceImpl_Factory implements Factory<PaymentServiceImpl> {
  /**
   * Held for the factory's whole life and reused by every get() call.
   */
  private final MembersInjector<PaymentServiceImpl> paymentServiceImplMembersInjector;

  public PaymentServiceImpl_Factory(
      MembersInjector<PaymentServiceImpl> paymentServiceImplMembersInjector) {
    this.paymentServiceImplMembersInjector = paymentServiceImplMembersInjector;
  }

  @Override
  public PaymentServiceImpl get() {
    // A new object is created on each call, so this factory itself never hands out the same
    // PaymentServiceImpl twice.
    return MembersInjectors.injectMembers(
        paymentServiceImplMembersInjector, new PaymentServiceImpl());
  }

  public static Factory<PaymentServiceImpl> create(
      MembersInjector<PaymentServiceImpl> paymentServiceImplMembersInjector) {
    return new PaymentServiceImpl_Factory(paymentServiceImplMembersInjector);
  }
}
