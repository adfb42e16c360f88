/*
 * Injects the presenter into a BaseMvpDialog: after a null check on the dialog, injectMembers
 * stores one presenter drawn from the provider in its mPresenter field.
 */
package com.zennomex.renmevik.base.ui.activity;

import com.zennomex.renmevik.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpDialog_MembersInjector<T extends BasePresenter<?>>
    implements MembersInjector<BaseMvpDialog<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpDialog_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter<?>> MembersInjector<BaseMvpDialog<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMvpDialog_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpDialog<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly, so mPresenter must be reachable from this package; a null from the
    // provider is stored unchecked.
    instance.mPresenter = mPresenterProvider.get();
  }

}
