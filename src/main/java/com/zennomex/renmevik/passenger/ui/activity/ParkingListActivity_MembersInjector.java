/*
 * Sets the presenter, NetworkChangeEvent and ParkingListAdapter fields of a ParkingListActivity,
 * each from its own Provider. It follows the same layout as the ParkingCollectActivity injector,
 * with list-screen types in place of the collect-screen ones. The providers are read in
 * constructor order.
 */
package com.zennomex.renmevik.passenger.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.passenger.presenter.ParkingListPresenter;
import com.zennomex.renmevik.passenger.ui.adapter.ParkingListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingListActivity_MembersInjector implements MembersInjector<ParkingListActivity> {
  private final Provider<ParkingListPresenter> mPresenterProvider;

  /**
   * The provider type matches the one the collect screen's injector uses; whether the two screens
   * see one shared event object depends on that provider's scoping.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  private final Provider<ParkingListAdapter> adapterProvider;

  public ParkingListActivity_MembersInjector(Provider<ParkingListPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<ParkingListAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ParkingListActivity> create(Provider<ParkingListPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<ParkingListAdapter> adapterProvider) {
    return new ParkingListActivity_MembersInjector(mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ParkingListActivity instance) {
    // The null check precedes all three provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No rollback: a provider that throws partway leaves earlier fields set and later ones
    // unchanged.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
