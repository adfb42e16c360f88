/*
 * Creates FinishOrderPresenter objects: get() builds one with the no-argument constructor and runs
 * the stored members injector on it before handing it back.
 */
package com.zennomex.renmevik.park.manager.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FinishOrderPresenter_Factory implements Factory<FinishOrderPresenter> {
  private final MembersInjector<FinishOrderPresenter> finishOrderPresenterMembersInjector;

  public FinishOrderPresenter_Factory(
      MembersInjector<FinishOrderPresenter> finishOrderPresenterMembersInjector) {
    this.finishOrderPresenterMembersInjector = finishOrderPresenterMembersInjector;
  }

  @Override
  public FinishOrderPresenter get() {
    // Fields are filled after the constructor has run, so the constructor cannot rely on them.
    // Every call gives a fresh presenter.
    return MembersInjectors.injectMembers(finishOrderPresenterMembersInjector, new FinishOrderPresenter());
  }

  public static Factory<FinishOrderPresenter> create(
      MembersInjector<FinishOrderPresenter> finishOrderPresenterMembersInjector) {
    return new FinishOrderPresenter_Factory(finishOrderPresenterMembersInjector);
  }
}
