/*
 * Fills a HoteFragment's three injectable fields from Dagger providers. create or the constructor
 * only stores one Provider per field. Each injectMembers call then asks every provider for a value
 * and assigns it straight to the fragment.
 */
package com.zennomex.renmevik.passenger.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.passenger.presenter.HotelListPresenter;
import com.zennomex.renmevik.passenger.ui.adapter.HotelListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HoteFragment_MembersInjector implements MembersInjector<HoteFragment> {
  private final Provider<HotelListPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  private final Provider<HotelListAdapter> adapterProvider;

  public HoteFragment_MembersInjector(
      Provider<HotelListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<HotelListAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<HoteFragment> create(
      Provider<HotelListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<HotelListAdapter> adapterProvider) {
    return new HoteFragment_MembersInjector(mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(HoteFragment instance) {
    // A null fragment fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order, so if a provider throws, the earlier fields stay
    // set and the later ones keep their old values.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
