/*
 * Hands out a new InvoiceListPresenter on each get: the no-argument constructor runs first, then
 * the stored MembersInjector sets the injected fields and the same object is returned. Nothing is
 * cached, so two calls give two distinct presenters.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InvoiceListPresenter_Factory implements Factory<InvoiceListPresenter> {
  private final MembersInjector<InvoiceListPresenter> invoiceListPresenterMembersInjector;

  public InvoiceListPresenter_Factory(
      MembersInjector<InvoiceListPresenter> invoiceListPresenterMembersInjector) {
    this.invoiceListPresenterMembersInjector = invoiceListPresenterMembersInjector;
  }

  @Override
  public InvoiceListPresenter get() {
    return MembersInjectors.injectMembers(invoiceListPresenterMembersInjector, new InvoiceListPresenter());
  }

  public static Factory<InvoiceListPresenter> create(
      MembersInjector<InvoiceListPresenter> invoiceListPresenterMembersInjector) {
    return new InvoiceListPresenter_Factory(invoiceListPresenterMembersInjector);
  }
}
