/*
 * Injects the three fields mPresenter, entity and adapter of an existing InvoiceOrderListActivity.
 * The values come from stored Providers of InvoiceOrderListPresenter, NetworkChangeEvent and
 * InvoiceOrderListAdapter, which the constructor or create() keeps; injectMembers is where each
 * provider is finally called.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.InvoiceOrderListPresenter;
import com.zennomex.renmevik.payment.ui.adapter.InvoiceOrderListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceOrderListActivity_MembersInjector implements MembersInjector<InvoiceOrderListActivity> {
  private final Provider<InvoiceOrderListPresenter> mPresenterProvider;

  /**
   * Provides the NetworkChangeEvent set on the entity field.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  /**
   * Provides the InvoiceOrderListAdapter set on the adapter field.
   */
  private final Provider<InvoiceOrderListAdapter> adapterProvider;

  public InvoiceOrderListActivity_MembersInjector(
      Provider<InvoiceOrderListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<InvoiceOrderListAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<InvoiceOrderListActivity> create(
      Provider<InvoiceOrderListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<InvoiceOrderListAdapter> adapterProvider) {
    return new InvoiceOrderListActivity_MembersInjector(
        mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(InvoiceOrderListActivity instance) {
    // A null activity throws NullPointerException, so no provider is invoked for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly and in this order, mPresenter, entity, adapter; they must all be
    // visible from this package, and a failing get() leaves the earlier ones set.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
