/*
 * Assigns a lifecycle provider, an Android Context and the PaymentService to a MyWalletPresenter
 * created elsewhere. The three Dagger providers passed to the constructor or to create are held
 * for the injector's lifetime, and injectMembers reads one value from each, in a fixed order, on
 * every call.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletPresenter_MembersInjector implements MembersInjector<MyWalletPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public MyWalletPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<MyWalletPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    return new MyWalletPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(MyWalletPresenter instance) {
    if (instance == null) 
    {
        // Thrown for a null presenter, before any provider's get() runs.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // Direct field writes mean the presenter's lifecycleProvider, context and paymentService
    // fields must keep these names and stay visible in this package.
    instance.paymentService = paymentServiceProvider.get();
  }
}
