/*
 * Creates a ChangePhonePresenter with its no-argument constructor, then fills its fields through
 * the members injector stored at construction. Each get() call therefore returns a new, fully
 * injected instance.
 */
package com.zennomex.renmevik.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChangePhonePresenter_Factory implements Factory<ChangePhonePresenter> {
  private final MembersInjector<ChangePhonePresenter> changePhonePresenterMembersInjector;

  public ChangePhonePresenter_Factory(
      MembersInjector<ChangePhonePresenter> changePhonePresenterMembersInjector) {
    this.changePhonePresenterMembersInjector = changePhonePresenterMembersInjector;
  }

  @Override
  public ChangePhonePresenter get() {
    // The presenter is constructed before injection runs. MembersInjectors.injectMembers lets the
    // injector write the fields and then returns that same object.
    return MembersInjectors.injectMembers(
        changePhonePresenterMembersInjector, new ChangePhonePresenter());
  }

  public static Factory<ChangePhonePresenter> create(
      MembersInjector<ChangePhonePresenter> changePhonePresenterMembersInjector) {
    return new ChangePhonePresenter_Factory(changePhonePresenterMembersInjector);
  }
}
