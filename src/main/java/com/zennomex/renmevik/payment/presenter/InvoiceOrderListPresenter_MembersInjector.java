/*
 * Fills an InvoiceOrderListPresenter's lifecycle provider, Android Context and PaymentService from
 * three providers held since construction. Unlike the other injectors here, the PaymentService
 * goes into a field named service rather than paymentService, and the provider field is
 * serviceProvider.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class InvoiceOrderListPresenter_MembersInjector implements MembersInjector<InvoiceOrderListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Provides the PaymentService that injectMembers writes into the presenter's service field.
   */
  private final Provider<PaymentService> serviceProvider;

  public InvoiceOrderListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<PaymentService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<InvoiceOrderListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<PaymentService> serviceProvider) {
    return new InvoiceOrderListPresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(InvoiceOrderListPresenter instance) {
    // Null targets are refused before any provider is invoked.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // Renaming the presenter's service field means changing this assignment too, since it refers
    // to the field by name.
    instance.service = serviceProvider.get();
  }
}
