/*
 * Sets three fields of a ParkingCollectActivity from separate Providers: a
 * ParkingCollectPresenter, a NetworkChangeEvent and a ParkingCollectAdapter. The providers are
 * passed positionally to the constructor or to create and read in the same order by injectMembers.
 * The activity itself is supplied by the caller; this class only writes fields.
 */
package com.zennomex.renmevik.passenger.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.passenger.presenter.ParkingCollectPresenter;
import com.zennomex.renmevik.passenger.ui.adapter.ParkingCollectAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingCollectActivity_MembersInjector implements MembersInjector<ParkingCollectActivity> {
  private final Provider<ParkingCollectPresenter> mPresenterProvider;

  /**
   * The event object is injected like any other dependency, so whether activities share one
   * instance depends on how this provider is scoped.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  private final Provider<ParkingCollectAdapter> adapterProvider;

  public ParkingCollectActivity_MembersInjector(Provider<ParkingCollectPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<ParkingCollectAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ParkingCollectActivity> create(Provider<ParkingCollectPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<ParkingCollectAdapter> adapterProvider) {
    return new ParkingCollectActivity_MembersInjector(mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ParkingCollectActivity instance) {
    // Refuses a null target before any of the three providers is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a later provider throws, fields assigned before it keep their new values, leaving the
    // activity partly injected.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
