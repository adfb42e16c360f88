/*
 * Dagger factory that builds a fresh AddInvoiceTitlePresenter on each get() call and hands it to
 * the members injector to set its fields before it is returned.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddInvoiceTitlePresenter_Factory implements Factory<AddInvoiceTitlePresenter> {
  private final MembersInjector<AddInvoiceTitlePresenter> addInvoiceTitlePresenterMembersInjector;

  public AddInvoiceTitlePresenter_Factory(
      MembersInjector<AddInvoiceTitlePresenter> addInvoiceTitlePresenterMembersInjector) {
    this.addInvoiceTitlePresenterMembersInjector = addInvoiceTitlePresenterMembersInjector;
  }

  @Override
  public AddInvoiceTitlePresenter get() {
    // The presenter is created with its no-argument constructor first, so its fields are filled
    // only after construction finishes.
    return MembersInjectors.injectMembers(
        addInvoiceTitlePresenterMembersInjector, new AddInvoiceTitlePresenter());
  }

  public static Factory<AddInvoiceTitlePresenter> create(
      MembersInjector<AddInvoiceTitlePresenter> addInvoiceTitlePresenterMembersInjector) {
    return new AddInvoiceTitlePresenter_Factory(addInvoiceTitlePresenterMembersInjector);
  }
}
