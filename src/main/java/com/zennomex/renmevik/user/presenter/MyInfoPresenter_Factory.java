/*
 * Creates a MyInfoPresenter with its no-argument constructor and fills it through the stored
 * members injector. Each get() call produces a new, fully injected presenter.
 */
package com.zennomex.renmevik.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyInfoPresenter_Factory implements Factory<MyInfoPresenter> {
  private final MembersInjector<MyInfoPresenter> myInfoPresenterMembersInjector;

  public MyInfoPresenter_Factory(
      MembersInjector<MyInfoPresenter> myInfoPresenterMembersInjector) {
    this.myInfoPresenterMembersInjector = myInfoPresenterMembersInjector;
  }

  @Override
  public MyInfoPresenter get() {
    // Construction precedes injection. MembersInjectors.injectMembers runs the injector on the new
    // object and returns it.
    return MembersInjectors.injectMembers(
        myInfoPresenterMembersInjector, new MyInfoPresenter());
  }

  public static Factory<MyInfoPresenter> create(
      MembersInjector<MyInfoPresenter> myInfoPresenterMembersInjector) {
    return new MyInfoPresenter_Factory(myInfoPresenterMembersInjector);
  }
}
