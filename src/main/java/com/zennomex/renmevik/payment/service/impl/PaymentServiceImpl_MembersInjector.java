/*
 * Fills the paymentRepository field of a PaymentServiceImpl that already exists, taking the value
 * from a stored Provider. PaymentServiceImpl_Factory constructs the object first and then hands it
 * here. create() and the constructor only keep the provider.
 */
package com.zennomex.renmevik.payment.service.impl;

import com.zennomex.renmevik.payment.data.repository.PaymentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentServiceImpl_MembersInjector implements MembersInjector<PaymentServiceImpl> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public PaymentServiceImpl_MembersInjector(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static MembersInjector<PaymentServiceImpl> create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new PaymentServiceImpl_MembersInjector(paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(PaymentServiceImpl instance) {
    // A null target fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written directly, so the field must be reachable from this package; the repository is
    // fetched when injection runs, not when this injector is built.
    instance.paymentRepository = paymentRepositoryProvider.get();
  }
}
