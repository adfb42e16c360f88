/*
 * Produces InvoiceRecordDetailPresenter instances: get calls the no-argument constructor and
 * passes the result through the stored MembersInjector before returning it.
 * InvoiceRecordDetailPresenter_MembersInjector.create can provide that injector. Every call builds
 * a new presenter, and the factory keeps none.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InvoiceRecordDetailPresenter_Factory implements Factory<InvoiceRecordDetailPresenter> {
  private final MembersInjector<InvoiceRecordDetailPresenter> invoiceRecordDetailPresenterMembersInjector;

  public InvoiceRecordDetailPresenter_Factory(
      MembersInjector<InvoiceRecordDetailPresenter> invoiceRecordDetailPresenterMembersInjector) {
    this.invoiceRecordDetailPresenterMembersInjector = invoiceRecordDetailPresenterMembersInjector;
  }

  @Override
  public InvoiceRecordDetailPresenter get() {
    // The injector runs only after the constructor returns, so the presenter's constructor cannot
    // rely on injected fields.
    return MembersInjectors.injectMembers(invoiceRecordDetailPresenterMembersInjector, new InvoiceRecordDetailPresenter());
  }

  public static Factory<InvoiceRecordDetailPresenter> create(
      MembersInjector<InvoiceRecordDetailPresenter> invoiceRecordDetailPresenterMembersInjector) {
    return new InvoiceRecordDetailPresenter_Factory(invoiceRecordDetailPresenterMembersInjector);
  }
}
