/*
 * Produces UpgradePresenter objects for Dagger by constructing each with its no-argument
 * constructor and then running the stored members injector to fill its fields.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UpgradePresenter_Factory implements Factory<UpgradePresenter> {
  private final MembersInjector<UpgradePresenter> upgradePresenterMembersInjector;

  public UpgradePresenter_Factory(MembersInjector<UpgradePresenter> upgradePresenterMembersInjector) {  
    this.upgradePresenterMembersInjector = upgradePresenterMembersInjector;
  }

  @Override
  public UpgradePresenter get() {  
    // The presenter is usable only after injectMembers returns, since its fields start unset after
    // construction.
    return MembersInjectors.injectMembers(upgradePresenterMembersInjector, new UpgradePresenter());
  }

  public static Factory<UpgradePresenter> create(MembersInjector<UpgradePresenter> upgradePresenterMembersInjector) {  
    return new UpgradePresenter_Factory(upgradePresenterMembersInjector);
  }
}
