/*
 * Supplies InvoiceOrderListPresenter instances for Dagger by constructing each with no arguments,
 * running the stored MembersInjector on it and returning the injected object. Since injection
 * comes after construction, code in the presenter's constructor sees those fields unset.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InvoiceOrderListPresenter_Factory implements Factory<InvoiceOrderListPresenter> {
  private final MembersInjector<InvoiceOrderListPresenter> invoiceOrderListPresenterMembersInjector;

  public InvoiceOrderListPresenter_Factory(
      MembersInjector<InvoiceOrderListPresenter> invoiceOrderListPresenterMembersInjector) {
    this.invoiceOrderListPresenterMembersInjector = invoiceOrderListPresenterMembersInjector;
  }

  @Override
  public InvoiceOrderListPresenter get() {
    return MembersInjectors.injectMembers(invoiceOrderListPresenterMembersInjector, new InvoiceOrderListPresenter());
  }

  /**
   * Static counterpart of the constructor; each call creates a separate factory.
   */
  public static Factory<InvoiceOrderListPresenter> create(
      MembersInjector<InvoiceOrderListPresenter> invoiceOrderListPresenterMembersInjector) {
    return new InvoiceOrderListPresenter_Factory(invoiceOrderListPresenterMembersInjector);
  }
}
