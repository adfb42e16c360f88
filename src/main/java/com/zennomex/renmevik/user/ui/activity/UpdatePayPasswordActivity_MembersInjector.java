/*
 * Sets UpdatePayPasswordActivity.mPresenter to an UpdatePayPasswordPresenter from a Dagger
 * provider; create and the constructor both just record that provider for use in injectMembers.
 */
package com.zennomex.renmevik.user.ui.activity;

import com.zennomex.renmevik.user.presenter.UpdatePayPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePayPasswordActivity_MembersInjector implements MembersInjector<UpdatePayPasswordActivity> {
  private final Provider<UpdatePayPasswordPresenter> mPresenterProvider;

  public UpdatePayPasswordActivity_MembersInjector(
      Provider<UpdatePayPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdatePayPasswordActivity> create(
      Provider<UpdatePayPasswordPresenter> mPresenterProvider) {
    return new UpdatePayPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdatePayPasswordActivity instance) {
    // Null is rejected with NullPointerException before injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once here, and any previous mPresenter value on the activity is
    // overwritten.
    instance.mPresenter = mPresenterProvider.get();
  }
}
