/*
 * Supplies InvoiceListAdapter objects to the dependency graph. Each get() asks contextProvider for
 * a Context, calls the constructor with it, and then hands the result to the members injector.
 * Injected fields are empty during construction. Every call builds a separate adapter.
 */
package com.zennomex.renmevik.payment.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new InvoiceListAdapter with the injected Context on each get(). It then
 * fills its fields via the members injector.
 */
public final class InvoiceListAdapter_Factory implements Factory<InvoiceListAdapter> {
  private final MembersInjector<InvoiceListAdapter> invoiceListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public InvoiceListAdapter_Factory(
      MembersInjector<InvoiceListAdapter> invoiceListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.invoiceListAdapterMembersInjector = invoiceListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public InvoiceListAdapter get() {
    // The order is fixed: the Context-based constructor runs first, field injection second; the
    // same adapter comes back.
    return MembersInjectors.injectMembers(
        invoiceListAdapterMembersInjector, new InvoiceListAdapter(contextProvider.get()));
  }

  public static Factory<InvoiceListAdapter> create(
      MembersInjector<InvoiceListAdapter> invoiceListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new InvoiceListAdapter_Factory(invoiceListAdapterMembersInjector, contextProvider);
  }
}
