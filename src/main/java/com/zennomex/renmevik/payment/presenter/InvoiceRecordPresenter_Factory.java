/*
 * Creates a new InvoiceRecordPresenter on each get by running its no-argument constructor, then
 * applying the MembersInjector given at construction and returning the injected object. The
 * factory holds only that injector, so it builds as many presenters as callers request, and the
 * constructor never sees injected fields.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InvoiceRecordPresenter_Factory implements Factory<InvoiceRecordPresenter> {
  private final MembersInjector<InvoiceRecordPresenter> invoiceRecordPresenterMembersInjector;

  public InvoiceRecordPresenter_Factory(
      MembersInjector<InvoiceRecordPresenter> invoiceRecordPresenterMembersInjector) {
    this.invoiceRecordPresenterMembersInjector = invoiceRecordPresenterMembersInjector;
  }

  @Override
  public InvoiceRecordPresenter get() {
    return MembersInjectors.injectMembers(invoiceRecordPresenterMembersInjector, new InvoiceRecordPresenter());
  }

  public static Factory<InvoiceRecordPresenter> create(
      MembersInjector<InvoiceRecordPresenter> invoiceRecordPresenterMembersInjector) {
    return new InvoiceRecordPresenter_Factory(invoiceRecordPresenterMembersInjector);
  }
}
