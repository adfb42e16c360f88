/*
 * Fills mPresenter, entity and adapter on an existing ParkingReportListActivity using three
 * providers held since construction. The presenter is a ParkingReportListPresenter, entity is a
 * NetworkChangeEvent and adapter is a ParkingReportListAdapter. injectMembers fetches all three at
 * call time in that fixed order. The constructor and create() take the providers in the same order
 * and store each under its matching field, so swapping same-typed arguments would break the
 * wiring.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.park.manager.presenter.ParkingReportListPresenter;
import com.zennomex.renmevik.park.manager.ui.adapter.ParkingReportListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingReportListActivity_MembersInjector
    implements MembersInjector<ParkingReportListActivity> {
  private final Provider<ParkingReportListPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  private final Provider<ParkingReportListAdapter> adapterProvider;

  public ParkingReportListActivity_MembersInjector(
      Provider<ParkingReportListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<ParkingReportListAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ParkingReportListActivity> create(
      Provider<ParkingReportListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<ParkingReportListAdapter> adapterProvider) {
    return new ParkingReportListActivity_MembersInjector(mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ParkingReportListActivity instance) {
    // Null is rejected before any of the three providers runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    // Assigned after the presenter and before the adapter; a failure in entityProvider leaves the
    // adapter unassigned for this call.
    instance.entity = entityProvider.get();
    // The last assignment; once it returns, all three fields hold values from this injection.
    instance.adapter = adapterProvider.get();
  }
}
