/*
 * Gives an existing InvoiceCommitActivity its mPresenter, fetched from a stored Provider of
 * InvoiceCommitPresenter whenever injectMembers runs. create() is only a static wrapper around the
 * constructor, which keeps the provider.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.payment.presenter.InvoiceCommitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceCommitActivity_MembersInjector implements MembersInjector<InvoiceCommitActivity> {
  private final Provider<InvoiceCommitPresenter> mPresenterProvider;

  public InvoiceCommitActivity_MembersInjector(
      Provider<InvoiceCommitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InvoiceCommitActivity> create(
      Provider<InvoiceCommitPresenter> mPresenterProvider) {
    return new InvoiceCommitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceCommitActivity instance) {
    // Null is refused with NullPointerException before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment, so mPresenter must be non-private in InvoiceCommitActivity.
    instance.mPresenter = mPresenterProvider.get();
  }
}
