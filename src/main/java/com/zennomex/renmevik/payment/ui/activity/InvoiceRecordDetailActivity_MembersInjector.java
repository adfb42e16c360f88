/*
 * Fills the single mPresenter field of an existing InvoiceRecordDetailActivity with a presenter
 * taken from a stored Provider. The provider is kept by the constructor or create() and is called
 * only when injectMembers runs.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.payment.presenter.InvoiceRecordDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceRecordDetailActivity_MembersInjector implements MembersInjector<InvoiceRecordDetailActivity> {
  private final Provider<InvoiceRecordDetailPresenter> mPresenterProvider;

  public InvoiceRecordDetailActivity_MembersInjector(
      Provider<InvoiceRecordDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InvoiceRecordDetailActivity> create(
      Provider<InvoiceRecordDetailPresenter> mPresenterProvider) {
    return new InvoiceRecordDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceRecordDetailActivity instance) {
    // Null input ends in NullPointerException; the provider is never reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct write, which requires mPresenter to be visible inside this package in
    // InvoiceRecordDetailActivity.
    instance.mPresenter = mPresenterProvider.get();
  }
}
