/*
 * Supplies InvoiceOrderListAdapter objects to the dependency graph. get() draws a Context from
 * contextProvider, constructs the adapter around it, and then lets the members injector set its
 * other fields. The constructor cannot depend on those fields. Nothing is cached, so each call
 * gives a new adapter.
 */
package com.zennomex.renmevik.payment.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new InvoiceOrderListAdapter with the injected Context on each get(). It then
 * fills its fields via the members injector.
 */
public final class InvoiceOrderListAdapter_Factory implements Factory<InvoiceOrderListAdapter> {
  private final MembersInjector<InvoiceOrderListAdapter> invoiceOrderListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public InvoiceOrderListAdapter_Factory(
      MembersInjector<InvoiceOrderListAdapter> invoiceOrderListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.invoiceOrderListAdapterMembersInjector = invoiceOrderListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public InvoiceOrderListAdapter get() {
    return MembersInjectors.injectMembers(
        invoiceOrderListAdapterMembersInjector, new InvoiceOrderListAdapter(contextProvider.get()));
  }

  /**
   * Static entry that just wraps the two providers; building and injection happen later, in get().
   */
  public static Factory<InvoiceOrderListAdapter> create(
      MembersInjector<InvoiceOrderListAdapter> invoiceOrderListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new InvoiceOrderListAdapter_Factory(invoiceOrderListAdapterMembersInjector, contextProvider);
  }
}
