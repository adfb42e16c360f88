/*
 * Sets mPresenter and entity on an existing InvoiceTitleListActivity from stored Providers of
 * InvoiceTitleListPresenter and NetworkChangeEvent. The constructor and create() only keep the two
 * providers; injectMembers calls them when injection happens.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.InvoiceTitleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceTitleListActivity_MembersInjector implements MembersInjector<InvoiceTitleListActivity> {
  private final Provider<InvoiceTitleListPresenter> mPresenterProvider;

  /**
   * Supplies the entity field's NetworkChangeEvent.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  public InvoiceTitleListActivity_MembersInjector(
      Provider<InvoiceTitleListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
  }

  public static MembersInjector<InvoiceTitleListActivity> create(
      Provider<InvoiceTitleListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    return new InvoiceTitleListActivity_MembersInjector(mPresenterProvider, entityProvider);
  }

  @Override
  public void injectMembers(InvoiceTitleListActivity instance) {
    // Throws NullPointerException for a null activity, so neither field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before entity; if the second get() throws, mPresenter has already
    // been set.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
  }
}
