/*
 * Writes the lifecycle provider, Android Context and PaymentService into a CurrentCouponPresenter
 * after it exists. The injector keeps only providers and no presenter, so one injector can serve
 * every presenter that CurrentCouponPresenter_Factory builds.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CurrentCouponPresenter_MembersInjector implements MembersInjector<CurrentCouponPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public CurrentCouponPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<CurrentCouponPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new CurrentCouponPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(CurrentCouponPresenter instance) {
    // Rejecting null first means no provider is asked for a value when the target is missing.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call asks every provider afresh through get, so whether two presenters share the same
    // object depends on how the provider is scoped, not on this class.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.paymentService = paymentServiceProvider.get();
  }
}
