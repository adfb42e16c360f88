/*
 * Builds ResetPasswordPresenter objects for Dagger: get() calls the no-argument constructor, then
 * hands the new object to the stored members injector so its injected fields are set before it is
 * returned.
 */
package com.zennomex.renmevik.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  private final MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector;

  public ResetPasswordPresenter_Factory(
      MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector) {
    this.resetPasswordPresenterMembersInjector = resetPasswordPresenterMembersInjector;
  }

  @Override
  public ResetPasswordPresenter get() {
    // Construction comes first and injection second, so the presenter's injected fields are not
    // yet set while its constructor runs.
    return MembersInjectors.injectMembers(
        resetPasswordPresenterMembersInjector, new ResetPasswordPresenter());
  }

  public static Factory<ResetPasswordPresenter> create(
      MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector) {
    return new ResetPasswordPresenter_Factory(resetPasswordPresenterMembersInjector);
  }
}
