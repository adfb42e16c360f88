/*
 * Supplies an ExchangeCouponPresenter with its lifecycle provider, Android Context and
 * PaymentService through field assignment. The three providers are captured at construction, and
 * injectMembers reads them only when a presenter is handed over, so the values come from the
 * providers at that moment.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ExchangeCouponPresenter_MembersInjector implements MembersInjector<ExchangeCouponPresenter> {
  /**
   * Feeds the presenter's lifecycleProvider field; the wildcard lets an rxlifecycle
   * LifecycleProvider of any event type be injected.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public ExchangeCouponPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<ExchangeCouponPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new ExchangeCouponPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(ExchangeCouponPresenter instance) {
    // Null is refused before any provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.paymentService = paymentServiceProvider.get();
  }
}
