/*
 * Supplies InvoiceRecordAdapter objects to the dependency graph. get() takes a Context from
 * contextProvider, builds the adapter, and only then runs the members injector on it. As a result,
 * injected fields are unset inside the constructor. Each call returns a fresh, separate adapter.
 */
package com.zennomex.renmevik.payment.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new InvoiceRecordAdapter with the injected Context on each get(). It then
 * fills its fields via the members injector.
 */
public final class InvoiceRecordAdapter_Factory implements Factory<InvoiceRecordAdapter> {
  private final MembersInjector<InvoiceRecordAdapter> invoiceRecordAdapterMembersInjector;

  /**
   * Asked on every get() rather than once, so the Context is never held by this factory.
   */
  private final Provider<Context> contextProvider;

  public InvoiceRecordAdapter_Factory(
      MembersInjector<InvoiceRecordAdapter> invoiceRecordAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.invoiceRecordAdapterMembersInjector = invoiceRecordAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public InvoiceRecordAdapter get() {
    return MembersInjectors.injectMembers(
        invoiceRecordAdapterMembersInjector, new InvoiceRecordAdapter(contextProvider.get()));
  }

  public static Factory<InvoiceRecordAdapter> create(
      MembersInjector<InvoiceRecordAdapter> invoiceRecordAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new InvoiceRecordAdapter_Factory(invoiceRecordAdapterMembersInjector, contextProvider);
  }
}
