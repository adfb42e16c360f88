/*
 * Creates SettingPaymentPresenter instances: get() runs the no-argument constructor and passes the
 * object through the stored members injector, which sets its injected fields, before returning it.
 */
package com.zennomex.renmevik.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SettingPaymentPresenter_Factory implements Factory<SettingPaymentPresenter> {
  private final MembersInjector<SettingPaymentPresenter> settingPaymentPresenterMembersInjector;

  public SettingPaymentPresenter_Factory(
      MembersInjector<SettingPaymentPresenter> settingPaymentPresenterMembersInjector) {
    this.settingPaymentPresenterMembersInjector = settingPaymentPresenterMembersInjector;
  }

  @Override
  public SettingPaymentPresenter get() {
    return MembersInjectors.injectMembers(
        settingPaymentPresenterMembersInjector, new SettingPaymentPresenter());
  }

  /**
   * Static entry point that wraps a members injector; each call returns a new factory, and each
   * get() on that factory returns a new presenter.
   */
  public static Factory<SettingPaymentPresenter> create(
      MembersInjector<SettingPaymentPresenter> settingPaymentPresenterMembersInjector) {
    return new SettingPaymentPresenter_Factory(settingPaymentPresenterMembersInjector);
  }
}
