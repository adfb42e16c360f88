/*
 * Fills three fields of an existing BankListActivity, mPresenter, entity and adapter, from three
 * stored Providers. injectMembers is the only place the providers are called, and it calls them in
 * a fixed order; create() and the constructor just keep the providers, which must line up with the
 * parameter order.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.BankListPresenter;
import com.zennomex.renmevik.payment.ui.adapter.BankListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankListActivity_MembersInjector implements MembersInjector<BankListActivity> {
  private final Provider<BankListPresenter> mPresenterProvider;

  /**
   * Supplies the NetworkChangeEvent written into the activity's entity field.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  /**
   * Supplies the BankListAdapter written into the activity's adapter field.
   */
  private final Provider<BankListAdapter> adapterProvider;

  public BankListActivity_MembersInjector(
      Provider<BankListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<BankListAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BankListActivity> create(
      Provider<BankListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<BankListAdapter> adapterProvider) {
    return new BankListActivity_MembersInjector(
        mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(BankListActivity instance) {
    // With a null activity nothing is fetched: NullPointerException is thrown first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in order, mPresenter, then entity, then adapter; if a later get() throws,
    // the fields already set keep their new values.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
