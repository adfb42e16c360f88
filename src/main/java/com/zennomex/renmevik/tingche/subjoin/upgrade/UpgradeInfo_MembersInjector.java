/*
 * Sets the mPresenter field of an existing UpgradeInfo from a held Provider of UpgradePresenter;
 * the static create method and the constructor only store that provider.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade;

import com.zennomex.renmevik.tingche.subjoin.upgrade.presenter.UpgradePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeInfo_MembersInjector implements MembersInjector<UpgradeInfo> {
  private final Provider<UpgradePresenter> mPresenterProvider;

  public UpgradeInfo_MembersInjector(Provider<UpgradePresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpgradeInfo> create(Provider<UpgradePresenter> mPresenterProvider) {  
    return new UpgradeInfo_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpgradeInfo instance) {  
    // Null targets throw before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A presenter is obtained per injection call, so repeated injection can replace the previous
    // presenter reference.
    instance.mPresenter = mPresenterProvider.get();
  }
}
