/*
 * Creates InvoiceCommitPresenter objects on demand: get constructs one through the no-argument
 * constructor and runs the stored MembersInjector on it before returning it, so every call gives a
 * separate presenter whose injected fields are already filled.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InvoiceCommitPresenter_Factory implements Factory<InvoiceCommitPresenter> {
  private final MembersInjector<InvoiceCommitPresenter> invoiceCommitPresenterMembersInjector;

  public InvoiceCommitPresenter_Factory(
      MembersInjector<InvoiceCommitPresenter> invoiceCommitPresenterMembersInjector) {
    this.invoiceCommitPresenterMembersInjector = invoiceCommitPresenterMembersInjector;
  }

  @Override
  public InvoiceCommitPresenter get() {
    return MembersInjectors.injectMembers(invoiceCommitPresenterMembersInjector, new InvoiceCommitPresenter());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<InvoiceCommitPresenter> create(
      MembersInjector<InvoiceCommitPresenter> invoiceCommitPresenterMembersInjector) {
    return new InvoiceCommitPresenter_Factory(invoiceCommitPresenterMembersInjector);
  }
}
