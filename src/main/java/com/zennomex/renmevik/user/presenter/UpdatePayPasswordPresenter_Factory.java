/*
 * Supplies UpdatePayPasswordPresenter instances to Dagger: each get() constructs a new presenter
 * with its no-argument constructor and returns it only after the stored members injector has
 * assigned its injected fields.
 */
package com.zennomex.renmevik.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UpdatePayPasswordPresenter_Factory implements Factory<UpdatePayPasswordPresenter> {
  private final MembersInjector<UpdatePayPasswordPresenter> updatePayPasswordPresenterMembersInjector;

  public UpdatePayPasswordPresenter_Factory(
      MembersInjector<UpdatePayPasswordPresenter> updatePayPasswordPresenterMembersInjector) {
    this.updatePayPasswordPresenterMembersInjector = updatePayPasswordPresenterMembersInjector;
  }

  @Override
  public UpdatePayPasswordPresenter get() {
    // Injection runs after construction, so code in the presenter's constructor cannot rely on
    // lifecycleProvider, context or userService being set.
    return MembersInjectors.injectMembers(
        updatePayPasswordPresenterMembersInjector, new UpdatePayPasswordPresenter());
  }

  public static Factory<UpdatePayPasswordPresenter> create(
      MembersInjector<UpdatePayPasswordPresenter> updatePayPasswordPresenterMembersInjector) {
    return new UpdatePayPasswordPresenter_Factory(updatePayPasswordPresenterMembersInjector);
  }
}
