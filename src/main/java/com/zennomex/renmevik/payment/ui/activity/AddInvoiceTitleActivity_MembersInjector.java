/*
 * Fills mPresenter on an existing AddInvoiceTitleActivity from a stored Provider of
 * AddInvoiceTitlePresenter. Nothing is resolved until injectMembers runs; create() and the
 * constructor only save the provider.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.payment.presenter.AddInvoiceTitlePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddInvoiceTitleActivity_MembersInjector implements MembersInjector<AddInvoiceTitleActivity> {
  private final Provider<AddInvoiceTitlePresenter> mPresenterProvider;

  public AddInvoiceTitleActivity_MembersInjector(
      Provider<AddInvoiceTitlePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddInvoiceTitleActivity> create(
      Provider<AddInvoiceTitlePresenter> mPresenterProvider) {
    return new AddInvoiceTitleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddInvoiceTitleActivity instance) {
    // Guards against a null activity: NullPointerException is thrown and no field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is obtained here, at injection time, and written straight into the field, so
    // mPresenter cannot be private.
    instance.mPresenter = mPresenterProvider.get();
  }
}
