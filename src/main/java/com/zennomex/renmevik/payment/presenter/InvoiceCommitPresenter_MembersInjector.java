/*
 * Sets the lifecycle provider, Android Context and PaymentService of an InvoiceCommitPresenter
 * that already exists, taking each from a provider passed in at construction or through create.
 * InvoiceCommitPresenter_Factory can be created with this injector, and then it runs once for each
 * presenter that factory builds.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class InvoiceCommitPresenter_MembersInjector implements MembersInjector<InvoiceCommitPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public InvoiceCommitPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<InvoiceCommitPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new InvoiceCommitPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(InvoiceCommitPresenter instance) {
    // Checked first so that a null target fails with this message and no provider is asked for a
    // value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // Whatever a provider returns, including null, is assigned without any check.
    instance.paymentService = paymentServiceProvider.get();
  }
}
