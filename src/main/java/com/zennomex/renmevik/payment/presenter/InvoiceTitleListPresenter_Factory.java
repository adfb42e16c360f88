/*
 * Supplies InvoiceTitleListPresenter objects to Dagger: get() creates one through the no-argument
 * constructor, fills its fields through the stored members injector and returns it.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InvoiceTitleListPresenter_Factory implements Factory<InvoiceTitleListPresenter> {
  private final MembersInjector<InvoiceTitleListPresenter> invoiceTitleListPresenterMembersInjector;

  public InvoiceTitleListPresenter_Factory(MembersInjector<InvoiceTitleListPresenter> invoiceTitleListPresenterMembersInjector) {
    this.invoiceTitleListPresenterMembersInjector = invoiceTitleListPresenterMembersInjector;
  }

  @Override
  public InvoiceTitleListPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new object and hands back that same
    // object, so every call yields a distinct, fully injected presenter.
    return MembersInjectors.injectMembers(invoiceTitleListPresenterMembersInjector, new InvoiceTitleListPresenter());
  }

  public static Factory<InvoiceTitleListPresenter> create(MembersInjector<InvoiceTitleListPresenter> invoiceTitleListPresenterMembersInjector) {
    return new InvoiceTitleListPresenter_Factory(invoiceTitleListPresenterMembersInjector);
  }
}
