/*
 * Populates an existing MonthlyPaymentRecordPresenter with a lifecycle provider, an Android
 * Context and the PaymentService taken from Dagger providers. The providers are fixed when the
 * injector is created; every injectMembers call queries all three again, so calling it twice on
 * one presenter reassigns each field with whatever the bindings return then.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthlyPaymentRecordPresenter_MembersInjector implements MembersInjector<MonthlyPaymentRecordPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public MonthlyPaymentRecordPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<MonthlyPaymentRecordPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    return new MonthlyPaymentRecordPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(MonthlyPaymentRecordPresenter instance) {
    if (instance == null) 
    {
        // Null targets are refused here before any provider is read.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // Assigns to paymentService directly, so that presenter field must stay package-visible.
    instance.paymentService = paymentServiceProvider.get();
  }
}
