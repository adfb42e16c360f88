/*
 * Fills mPresenter, entity and adapter on an InvoiceListActivity that was created elsewhere, using
 * three Providers for InvoiceListPresenter, NetworkChangeEvent and InvoiceListAdapter. The
 * providers are stored at construction, through the constructor or create(), and are called only
 * inside injectMembers, in that order.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.InvoiceListPresenter;
import com.zennomex.renmevik.payment.ui.adapter.InvoiceListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceListActivity_MembersInjector implements MembersInjector<InvoiceListActivity> {
  private final Provider<InvoiceListPresenter> mPresenterProvider;

  /**
   * Source of the value written into entity.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  /**
   * Source of the value written into adapter.
   */
  private final Provider<InvoiceListAdapter> adapterProvider;

  public InvoiceListActivity_MembersInjector(
      Provider<InvoiceListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<InvoiceListAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<InvoiceListActivity> create(
      Provider<InvoiceListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<InvoiceListAdapter> adapterProvider) {
    return new InvoiceListActivity_MembersInjector(
        mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(InvoiceListActivity instance) {
    // Stops at once with NullPointerException for a null activity; no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three assignments run in order; should a later get() throw, earlier fields are already
    // overwritten and the rest keep their old values.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
