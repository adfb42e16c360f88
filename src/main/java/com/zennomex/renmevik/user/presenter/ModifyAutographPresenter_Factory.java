/*
 * Builds a ModifyAutographPresenter with its no-argument constructor, then applies the members
 * injector held since construction. Every get() call returns a new instance whose fields are
 * already set.
 */
package com.zennomex.renmevik.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ModifyAutographPresenter_Factory
    implements Factory<ModifyAutographPresenter> {
  private final MembersInjector<ModifyAutographPresenter>
      modifyAutographPresenterMembersInjector;

  public ModifyAutographPresenter_Factory(
      MembersInjector<ModifyAutographPresenter> modifyAutographPresenterMembersInjector) {
    this.modifyAutographPresenterMembersInjector = modifyAutographPresenterMembersInjector;
  }

  @Override
  public ModifyAutographPresenter get() {
    // The object is created before the injector runs. MembersInjectors.injectMembers fills the
    // fields and returns that same instance, so the caller never sees it half-built.
    return MembersInjectors.injectMembers(
        modifyAutographPresenterMembersInjector, new ModifyAutographPresenter());
  }

  public static Factory<ModifyAutographPresenter> create(
      MembersInjector<ModifyAutographPresenter> modifyAutographPresenterMembersInjector) {
    return new ModifyAutographPresenter_Factory(
        modifyAutographPresenterMembersInjector);
  }
}
