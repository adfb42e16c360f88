/*
 * Creates MyWalletPresenter instances on demand, building each with new and then injecting its
 * fields through the stored members injector before handing it back.
 */
package com.zennomex.renmevik.payment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyWalletPresenter_Factory implements Factory<MyWalletPresenter> {
  private final MembersInjector<MyWalletPresenter> myWalletPresenterMembersInjector;

  public MyWalletPresenter_Factory(MembersInjector<MyWalletPresenter> myWalletPresenterMembersInjector) {
    this.myWalletPresenterMembersInjector = myWalletPresenterMembersInjector;
  }

  @Override
  public MyWalletPresenter get() {
    // No caching happens here, so each get() call yields a separate presenter.
    return MembersInjectors.injectMembers(myWalletPresenterMembersInjector, new MyWalletPresenter());
  }

  public static Factory<MyWalletPresenter> create(MembersInjector<MyWalletPresenter> myWalletPresenterMembersInjector) {
    return new MyWalletPresenter_Factory(myWalletPresenterMembersInjector);
  }
}
