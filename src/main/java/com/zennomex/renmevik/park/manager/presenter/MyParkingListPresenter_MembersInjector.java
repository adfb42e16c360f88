/*
 * Gives an existing MyParkingListPresenter its lifecycle provider and Android context. These are
 * the only two fields this injector sets; unlike most presenters here, it takes no service.
 */
package com.zennomex.renmevik.park.manager.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyParkingListPresenter_MembersInjector
    implements MembersInjector<MyParkingListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public MyParkingListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MyParkingListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new MyParkingListPresenter_MembersInjector(lifecycleProvider, contextProvider);
  }

  @Override
  public void injectMembers(MyParkingListPresenter instance) {
    // A null presenter causes a NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The lifecycle provider is assigned first. If its provider throws, context stays unset.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
  }
}
