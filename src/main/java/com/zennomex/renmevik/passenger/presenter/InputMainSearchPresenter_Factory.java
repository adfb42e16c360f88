/*
 * Makes a new InputMainSearchPresenter on each get() through its no-argument constructor, then
 * hands it to the stored MembersInjector so its fields are filled before the caller sees it.
 */
package com.zennomex.renmevik.passenger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InputMainSearchPresenter_Factory implements Factory<InputMainSearchPresenter> {
  private final MembersInjector<InputMainSearchPresenter>
      inputMainSearchPresenterMembersInjector;

  public InputMainSearchPresenter_Factory(
      MembersInjector<InputMainSearchPresenter> inputMainSearchPresenterMembersInjector) {
    this.inputMainSearchPresenterMembersInjector = inputMainSearchPresenterMembersInjector;
  }

  @Override
  public InputMainSearchPresenter get() {
    // The constructor runs before injection, so code inside the constructor sees
    // lifecycleProvider, context and parkingService still unset.
    return MembersInjectors.injectMembers(
        inputMainSearchPresenterMembersInjector, new InputMainSearchPresenter());
  }

  public static Factory<InputMainSearchPresenter> create(
      MembersInjector<InputMainSearchPresenter> inputMainSearchPresenterMembersInjector) {
    return new InputMainSearchPresenter_Factory(inputMainSearchPresenterMembersInjector);
  }
}
