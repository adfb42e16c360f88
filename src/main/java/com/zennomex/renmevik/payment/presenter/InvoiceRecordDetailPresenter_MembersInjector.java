/*
 * Assigns the lifecycle provider, Android Context and PaymentService to an existing
 * InvoiceRecordDetailPresenter. The three providers are stored at construction, and each
 * injectMembers call reads one value from each and writes it straight into the presenter's fields,
 * which therefore cannot be private.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class InvoiceRecordDetailPresenter_MembersInjector implements MembersInjector<InvoiceRecordDetailPresenter> {
  /**
   * Yields the rxlifecycle LifecycleProvider for the presenter; the wildcard type accepts a
   * provider for any lifecycle event type.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public InvoiceRecordDetailPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<InvoiceRecordDetailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new InvoiceRecordDetailPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(InvoiceRecordDetailPresenter instance) {
    // Checking null first keeps a missing target from reaching the providers.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.paymentService = paymentServiceProvider.get();
  }
}
