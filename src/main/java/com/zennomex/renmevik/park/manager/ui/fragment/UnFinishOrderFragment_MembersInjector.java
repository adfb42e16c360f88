/*
 * Injects an UnFinishOrderFragment that has already been constructed. It assigns mPresenter from a
 * FinishOrderPresenter provider and entity from a NetworkChangeEvent provider, after checking that
 * the instance is not null. Fresh get() calls on both providers happen for each injection, so any
 * sharing of presenter or event objects depends on those providers.
 */
package com.zennomex.renmevik.park.manager.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.park.manager.presenter.FinishOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnFinishOrderFragment_MembersInjector
    implements MembersInjector<UnFinishOrderFragment> {
  private final Provider<FinishOrderPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  public UnFinishOrderFragment_MembersInjector(
      Provider<FinishOrderPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
  }

  @Override
  public void injectMembers(UnFinishOrderFragment instance) {
    // Passing null throws NullPointerException, and no provider is touched in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
  }

  public static MembersInjector<UnFinishOrderFragment> create(
      Provider<FinishOrderPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    return new UnFinishOrderFragment_MembersInjector(mPresenterProvider, entityProvider);
  }
}
