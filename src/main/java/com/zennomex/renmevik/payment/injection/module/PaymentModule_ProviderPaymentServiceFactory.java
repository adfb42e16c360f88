/*
 * Dagger factory whose get() fetches a PaymentServiceImpl from its provider and passes it to
 * PaymentModule.providerPaymentService, returning the result as the PaymentService binding.
 */
package com.zennomex.renmevik.payment.injection.module;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.zennomex.renmevik.payment.service.impl.PaymentServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProviderPaymentServiceFactory implements Factory<PaymentService> {
  /**
   * Holds the module instance so the binding method is called on it, and the provider is asked
   * again on every get().
   */
  private final PaymentModule module;

  private final Provider<PaymentServiceImpl> paymentServiceProvider;

  public PaymentModule_ProviderPaymentServiceFactory(
      PaymentModule module, Provider<PaymentServiceImpl> paymentServiceProvider) {
    this.module = module;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PaymentService get() {
    // If the module method returns null, get() throws a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(
        module.providerPaymentService(paymentServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentService> create(
      PaymentModule module, Provider<PaymentServiceImpl> paymentServiceProvider) {
    return new PaymentModule_ProviderPaymentServiceFactory(module, paymentServiceProvider);
  }
}
