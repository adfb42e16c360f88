/*
 * Injects a ParkingEvaluateListPresenter and a NetworkChangeEvent into the mPresenter and entity
 * fields of a ParkingEvaluateListActivity that already exists. Both providers are held from
 * construction and called in that order each time injectMembers runs.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.park.manager.presenter.ParkingEvaluateListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingEvaluateListActivity_MembersInjector
    implements MembersInjector<ParkingEvaluateListActivity> {
  private final Provider<ParkingEvaluateListPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  public ParkingEvaluateListActivity_MembersInjector(
      Provider<ParkingEvaluateListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
  }

  public static MembersInjector<ParkingEvaluateListActivity> create(
      Provider<ParkingEvaluateListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    return new ParkingEvaluateListActivity_MembersInjector(mPresenterProvider, entityProvider);
  }

  @Override
  public void injectMembers(ParkingEvaluateListActivity instance) {
    // Null input fails here, before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    // If entityProvider throws, the presenter assigned just above stays in place and entity keeps
    // its previous value.
    instance.entity = entityProvider.get();
  }
}
