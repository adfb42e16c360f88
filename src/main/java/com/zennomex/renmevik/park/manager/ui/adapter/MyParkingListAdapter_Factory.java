/*
 * Creates MyParkingListAdapter objects on demand for Dagger. get() asks contextProvider for a
 * Context, passes it to the adapter constructor, and then runs the members injector on the result.
 * A caller therefore never sees an adapter whose injectable fields are still unset. No result is
 * cached, so every get() yields a separate adapter.
 */
package com.zennomex.renmevik.park.manager.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyParkingListAdapter_Factory implements Factory<MyParkingListAdapter> {
  private final MembersInjector<MyParkingListAdapter> myParkingListAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public MyParkingListAdapter_Factory(
      MembersInjector<MyParkingListAdapter> myParkingListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    this.myParkingListAdapterMembersInjector = myParkingListAdapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyParkingListAdapter get() {
    // The injector works on the freshly built adapter and returns it unchanged as the result.
    return MembersInjectors.injectMembers(
        myParkingListAdapterMembersInjector, new MyParkingListAdapter(contextProvider.get()));
  }

  public static Factory<MyParkingListAdapter> create(
      MembersInjector<MyParkingListAdapter> myParkingListAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new MyParkingListAdapter_Factory(myParkingListAdapterMembersInjector, contextProvider);
  }
}
