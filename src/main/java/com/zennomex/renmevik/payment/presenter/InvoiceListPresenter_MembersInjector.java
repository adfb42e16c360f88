/*
 * Copies one value from each of three providers into an InvoiceListPresenter's lifecycleProvider,
 * context and paymentService fields. The injector keeps only the providers and never a presenter,
 * so a single instance can inject any number of presenters, including the ones
 * InvoiceListPresenter_Factory creates.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class InvoiceListPresenter_MembersInjector implements MembersInjector<InvoiceListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public InvoiceListPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<InvoiceListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new InvoiceListPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(InvoiceListPresenter instance) {
    // A null target throws a NullPointerException with this message, and nothing else in the
    // method runs.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Assignments happen in field order, and each provider's get is called once per injection.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.paymentService = paymentServiceProvider.get();
  }
}
