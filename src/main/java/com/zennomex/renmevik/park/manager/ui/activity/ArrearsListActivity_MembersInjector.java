/*
 * Injects an ArrearsListPresenter and an ArrearsListAdapter into the mPresenter and adapter fields
 * of an ArrearsListActivity. The activity is created elsewhere and handed to injectMembers. That
 * method asks each stored provider for a value at that moment and assigns the presenter first,
 * then the adapter.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.park.manager.presenter.ArrearsListPresenter;
import com.zennomex.renmevik.park.manager.ui.adapter.ArrearsListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArrearsListActivity_MembersInjector
    implements MembersInjector<ArrearsListActivity> {
  private final Provider<ArrearsListPresenter> mPresenterProvider;

  private final Provider<ArrearsListAdapter> adapterProvider;

  public ArrearsListActivity_MembersInjector(
      Provider<ArrearsListPresenter> mPresenterProvider,
      Provider<ArrearsListAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ArrearsListActivity> create(
      Provider<ArrearsListPresenter> mPresenterProvider,
      Provider<ArrearsListAdapter> adapterProvider) {
    return new ArrearsListActivity_MembersInjector(mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ArrearsListActivity instance) {
    // Rejects null with NullPointerException before touching either provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    // Each call gets a new value from adapterProvider, so injecting the same activity twice may
    // replace the adapter object it held.
    instance.adapter = adapterProvider.get();
  }
}
