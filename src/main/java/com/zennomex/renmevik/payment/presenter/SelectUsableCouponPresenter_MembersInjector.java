/*
 * Injects an already constructed SelectUsableCouponPresenter with a lifecycle provider, an Android
 * Context and the PaymentService. The Dagger providers are held in final fields from construction,
 * and each injectMembers call takes a current value from every one of them and assigns it to the
 * matching presenter field.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUsableCouponPresenter_MembersInjector implements MembersInjector<SelectUsableCouponPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentserviceProvider;

  public SelectUsableCouponPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentserviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentserviceProvider = paymentserviceProvider;
  }

  public static MembersInjector<SelectUsableCouponPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentserviceProvider) {
    return new SelectUsableCouponPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentserviceProvider);
  }

  @Override
  public void injectMembers(SelectUsableCouponPresenter instance) {
    if (instance == null) 
    {
        // Thrown when the target is null, before any provider is consulted.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // The presenter field is spelled paymentservice in lowercase and is written directly, so it
    // must keep that name and remain visible within this package.
    instance.paymentservice = paymentserviceProvider.get();
  }
}
