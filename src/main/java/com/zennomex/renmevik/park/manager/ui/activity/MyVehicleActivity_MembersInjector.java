/*
 * Injects a MyVehiclePresenter into mPresenter and a NetworkChangeEvent into entity on a
 * MyVehicleActivity that already exists. Both values come from providers stored at construction
 * and are fetched when injectMembers runs, presenter first.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.park.manager.presenter.MyVehiclePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVehicleActivity_MembersInjector
    implements MembersInjector<MyVehicleActivity> {
  private final Provider<MyVehiclePresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  public MyVehicleActivity_MembersInjector(
      Provider<MyVehiclePresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
  }

  public static MembersInjector<MyVehicleActivity> create(
      Provider<MyVehiclePresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    return new MyVehicleActivity_MembersInjector(mPresenterProvider, entityProvider);
  }

  @Override
  public void injectMembers(MyVehicleActivity instance) {
    // Throws NullPointerException for null before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    // The NetworkChangeEvent is obtained per injection from entityProvider, like the other
    // activities here that have an entity field.
    instance.entity = entityProvider.get();
  }
}
