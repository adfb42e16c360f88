/*
 * Injects the lifecycle provider, Android Context and PaymentService into an existing
 * InvoiceTitleListPresenter. Three Dagger providers are held from construction onward; each
 * injectMembers call pulls one value from each of them and assigns it to the matching presenter
 * field, in the order lifecycle, context, service.
 */
package com.zennomex.renmevik.payment.presenter;

import android.content.Context;

import com.zennomex.renmevik.payment.service.PaymentService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceTitleListPresenter_MembersInjector implements MembersInjector<InvoiceTitleListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public InvoiceTitleListPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static MembersInjector<InvoiceTitleListPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<PaymentService> paymentServiceProvider) {
    return new InvoiceTitleListPresenter_MembersInjector(lifecycleProvider, contextProvider, paymentServiceProvider);
  }

  @Override
  public void injectMembers(InvoiceTitleListPresenter instance) {
    // Rejects a null presenter with a NullPointerException before touching any provider.
    if (instance == null) 
    {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    // The presenter field here is paymentService with a capital S, and it must be reachable from
    // this package for the direct assignment to compile.
    instance.paymentService = paymentServiceProvider.get();
  }
}
