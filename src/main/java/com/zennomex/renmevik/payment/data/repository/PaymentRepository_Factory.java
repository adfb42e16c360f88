/*
 * Dagger factory with no state, so create() returns one shared instance while get() builds a new
 * PaymentRepository on every call.
 */
package com.zennomex.renmevik.payment.data.repository;

import dagger.internal.Factory;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private static final PaymentRepository_Factory INSTANCE = new PaymentRepository_Factory();

  @Override
  public PaymentRepository get() {
    return new PaymentRepository();
  }

  public static Factory<PaymentRepository> create() {
    return INSTANCE;
  }
}
