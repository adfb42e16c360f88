/*
 * Injects three fields of an IntegralPresenter from providers held since construction. A caller
 * such as IntegralPresenter_Factory passes the new presenter to injectMembers, which checks that
 * it is non-null and then assigns lifecycleProvider, context and paymentService from the matching
 * providers.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class IntegralPresenter_MembersInjector implements MembersInjector<IntegralPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public IntegralPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<IntegralPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new IntegralPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(IntegralPresenter instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // If any provider throws, the fields assigned before it stay set and the later ones keep their
    // previous values, since nothing is rolled back.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.paymentService = paymentServiceProvider.get();
  }
}
