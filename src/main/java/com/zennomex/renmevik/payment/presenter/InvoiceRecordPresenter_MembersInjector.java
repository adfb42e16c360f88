/*
 * Fills the injectable fields of an InvoiceRecordPresenter that something else has already
 * constructed, using three Dagger providers for a lifecycle provider, an Android Context and the
 * PaymentService. The providers are stored once by the constructor or the static create method,
 * and injectMembers reads each of them anew on every call.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceRecordPresenter_MembersInjector implements MembersInjector<InvoiceRecordPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentserviceProvider;

  public InvoiceRecordPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentserviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentserviceProvider = paymentserviceProvider;
  }

  public static MembersInjector<InvoiceRecordPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentserviceProvider) {
    return new InvoiceRecordPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentserviceProvider);
  }

  @Override
  public void injectMembers(InvoiceRecordPresenter instance) {
    if (instance == null) 
    {
        // A null target fails here, before any provider is queried.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // Writes go directly to presenter fields, so those fields must stay non-private and keep these
    // exact names, including the lowercase paymentservice.
    instance.paymentservice = paymentserviceProvider.get();
  }
}
