/*
 * Sets mPresenter, entity and adapter on an InvoiceRecordActivity that already exists, drawing
 * them from stored Providers of InvoiceRecordPresenter, NetworkChangeEvent and
 * InvoiceRecordAdapter. The constructor and create() only save the providers; injectMembers calls
 * all three, one after another.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.InvoiceRecordPresenter;
import com.zennomex.renmevik.payment.ui.adapter.InvoiceRecordAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceRecordActivity_MembersInjector implements MembersInjector<InvoiceRecordActivity> {
  private final Provider<InvoiceRecordPresenter> mPresenterProvider;

  /**
   * Feeds the entity field.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  /**
   * Feeds the adapter field.
   */
  private final Provider<InvoiceRecordAdapter> adapterProvider;

  public InvoiceRecordActivity_MembersInjector(
      Provider<InvoiceRecordPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<InvoiceRecordAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<InvoiceRecordActivity> create(
      Provider<InvoiceRecordPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<InvoiceRecordAdapter> adapterProvider) {
    return new InvoiceRecordActivity_MembersInjector(
        mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(InvoiceRecordActivity instance) {
    // Rejects null with NullPointerException before anything is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, then entity, then adapter; an exception from a later provider
    // leaves the fields assigned before it in place. All three are plain field writes, so none may
    // be private.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
