/*
 * Creates a PersonPerfectInformationPresenter with its no-argument constructor, then applies the
 * members injector stored at construction. Each get() call therefore returns a separate instance
 * whose injected fields are already filled. create is a static shortcut for the constructor and
 * keeps no other state.
 */
package com.zennomex.renmevik.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PersonPerfectInformationPresenter_Factory
    implements Factory<PersonPerfectInformationPresenter> {
  private final MembersInjector<PersonPerfectInformationPresenter>
      personPerfectInformationPresenterMembersInjector;

  public PersonPerfectInformationPresenter_Factory(
      MembersInjector<PersonPerfectInformationPresenter>
          personPerfectInformationPresenterMembersInjector) {
    this.personPerfectInformationPresenterMembersInjector =
        personPerfectInformationPresenterMembersInjector;
  }

  @Override
  public PersonPerfectInformationPresenter get() {
    // The presenter is instantiated before injection. MembersInjectors.injectMembers lets the
    // injector write its fields and returns the very same object to the caller.
    return MembersInjectors.injectMembers(
        personPerfectInformationPresenterMembersInjector,
        new PersonPerfectInformationPresenter());
  }

  public static Factory<PersonPerfectInformationPresenter> create(
      MembersInjector<PersonPerfectInformationPresenter>
          personPerfectInformationPresenterMembersInjector) {
    return new PersonPerfectInformationPresenter_Factory(
        personPerfectInformationPresenterMembersInjector);
  }
}
