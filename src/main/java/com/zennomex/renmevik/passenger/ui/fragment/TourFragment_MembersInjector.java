/*
 * Sets a TourFragment's presenter, network-change event and tour list adapter from three Dagger
 * providers. The static create and the constructor only store the providers, and injectMembers
 * reads each one once per call. The presenter type here is HotelListPresenter, the same type
 * HoteFragment's injector supplies.
 */
package com.zennomex.renmevik.passenger.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.passenger.presenter.HotelListPresenter;
import com.zennomex.renmevik.passenger.ui.adapter.TourListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourFragment_MembersInjector implements MembersInjector<TourFragment> {
  private final Provider<HotelListPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  private final Provider<TourListAdapter> adapterProvider;

  public TourFragment_MembersInjector(
      Provider<HotelListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<TourListAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TourFragment> create(
      Provider<HotelListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<TourListAdapter> adapterProvider) {
    return new TourFragment_MembersInjector(mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(TourFragment instance) {
    // Rejects a null fragment before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Presenter, event and adapter are assigned in this order; a throwing provider stops the later
    // assignments.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
