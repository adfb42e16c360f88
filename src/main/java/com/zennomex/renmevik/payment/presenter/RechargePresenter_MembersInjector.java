/*
 * Supplies a RechargePresenter, after construction, with its lifecycle provider, Android Context
 * and PaymentService from three Dagger providers. Those providers are captured once; injectMembers
 * fetches from each at call time and writes the value straight into the presenter's field.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargePresenter_MembersInjector implements MembersInjector<RechargePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public RechargePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<RechargePresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    return new RechargePresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(RechargePresenter instance) {
    if (instance == null) 
    {
        // A null presenter aborts injection here, leaving every provider untouched.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order is lifecycle provider, then context, then service; if one provider's get() throws, the
    // fields before it are already set and those after it are not.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.paymentService = paymentServiceProvider.get();
  }
}
