/*
 * Creates a LoginPhonePresenter with its no-argument constructor and then runs the members
 * injector stored at construction on it. Every get() call therefore produces a separate, fully
 * injected presenter.
 */
package com.zennomex.renmevik.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginPhonePresenter_Factory implements Factory<LoginPhonePresenter> {
  private final MembersInjector<LoginPhonePresenter> loginPhonePresenterMembersInjector;

  public LoginPhonePresenter_Factory(
      MembersInjector<LoginPhonePresenter> loginPhonePresenterMembersInjector) {
    this.loginPhonePresenterMembersInjector = loginPhonePresenterMembersInjector;
  }

  @Override
  public LoginPhonePresenter get() {
    // Construction comes before injection. MembersInjectors.injectMembers lets the injector fill
    // the fields and returns the same object it was given.
    return MembersInjectors.injectMembers(
        loginPhonePresenterMembersInjector, new LoginPhonePresenter());
  }

  public static Factory<LoginPhonePresenter> create(
      MembersInjector<LoginPhonePresenter> loginPhonePresenterMembersInjector) {
    return new LoginPhonePresenter_Factory(loginPhonePresenterMembersInjector);
  }
}
