/*
 * Sets the lifecycle provider, Android Context and PaymentService on a MonthlyPaymentPresenter
 * that already exists. The three Dagger providers are kept in final fields, and injectMembers asks
 * each one for a value at the time of the call rather than at construction.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthlyPaymentPresenter_MembersInjector implements MembersInjector<MonthlyPaymentPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> serviceProvider;

  public MonthlyPaymentPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MonthlyPaymentPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> serviceProvider) {
    return new MonthlyPaymentPresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(MonthlyPaymentPresenter instance) {
    if (instance == null) 
    {
        // A null presenter stops injection with this exception; no field is assigned.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // Unlike the other presenters in this package, the target field is named service, so the
    // direct assignment depends on that name and on package visibility.
    instance.service = serviceProvider.get();
  }
}
