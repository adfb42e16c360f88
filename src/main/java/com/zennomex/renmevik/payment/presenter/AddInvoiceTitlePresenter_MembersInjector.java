/*
 * Dagger members injector that copies values from three providers into the lifecycleProvider,
 * context and paymentService fields of an AddInvoiceTitlePresenter.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddInvoiceTitlePresenter_MembersInjector
    implements MembersInjector<AddInvoiceTitlePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public AddInvoiceTitlePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<AddInvoiceTitlePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new AddInvoiceTitlePresenter_MembersInjector(
        lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(AddInvoiceTitlePresenter instance) {
    // Injection into a null reference is rejected with a NullPointerException before any provider
    // is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay visible to this package; every call
    // fetches a value from each provider again.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.paymentService = paymentServiceProvider.get();
  }
}
