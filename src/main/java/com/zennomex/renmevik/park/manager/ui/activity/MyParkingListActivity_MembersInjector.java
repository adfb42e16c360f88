/*
 * Fills three fields of an existing MyParkingListActivity from three providers kept since
 * construction: mPresenter, entity (a NetworkChangeEvent) and adapter. injectMembers fetches every
 * value at call time and assigns them in that order. The constructor and create() must receive the
 * providers in the same presenter, entity, adapter order, because each parameter is stored under
 * the matching field.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.park.manager.presenter.MyParkingListPresenter;
import com.zennomex.renmevik.park.manager.ui.adapter.MyParkingListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyParkingListActivity_MembersInjector
    implements MembersInjector<MyParkingListActivity> {
  private final Provider<MyParkingListPresenter> mPresenterProvider;

  /**
   * Supplies the activity's entity field with a NetworkChangeEvent; this is an injected object,
   * not one built by the activity.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  private final Provider<MyParkingListAdapter> adapterProvider;

  public MyParkingListActivity_MembersInjector(Provider<MyParkingListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider, Provider<MyParkingListAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MyParkingListActivity> create(
      Provider<MyParkingListPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider, Provider<MyParkingListAdapter> adapterProvider) {
    return new MyParkingListActivity_MembersInjector(mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MyParkingListActivity instance) {
    // Null is rejected before any of the three providers is called, so none of them produces a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    // Placed between the presenter and the adapter, so if entityProvider throws, mPresenter is
    // already set but adapter is not.
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
