/*
 * Completes a DepositRecordPresenter after construction by copying one value from each of three
 * providers into its lifecycleProvider, context and paymentService fields, in that order. The
 * providers are fixed when the injector is built, and the same injector can be reused for any
 * number of presenters.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class DepositRecordPresenter_MembersInjector implements MembersInjector<DepositRecordPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public DepositRecordPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<DepositRecordPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new DepositRecordPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(DepositRecordPresenter instance) {
    // The explicit check turns a null target into a NullPointerException with a clear message
    // instead of a failure on the first field assignment.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.paymentService = paymentServiceProvider.get();
  }
}
