/*
 * Fills the injectable fields of an already created FinishOrderFragment. injectMembers checks the
 * instance, then sets mPresenter from the presenter provider and entity from the
 * NetworkChangeEvent provider. Both providers are asked again on every call, so whether fragments
 * share these objects depends on how the providers are scoped.
 */
package com.zennomex.renmevik.park.manager.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.park.manager.presenter.FinishOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishOrderFragment_MembersInjector
    implements MembersInjector<FinishOrderFragment> {
  private final Provider<FinishOrderPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  public FinishOrderFragment_MembersInjector(
      Provider<FinishOrderPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
  }

  @Override
  public void injectMembers(FinishOrderFragment instance) {
    // A null fragment fails at once with NullPointerException, before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
  }

  public static MembersInjector<FinishOrderFragment> create(
      Provider<FinishOrderPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    return new FinishOrderFragment_MembersInjector(mPresenterProvider, entityProvider);
  }
}
