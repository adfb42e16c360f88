/*
 * Sets ModifyAutographActivity.mPresenter to a ModifyAutographPresenter drawn from a Dagger
 * provider; the static create method and the constructor both only store the provider.
 */
package com.zennomex.renmevik.user.ui.activity;

import com.zennomex.renmevik.user.presenter.ModifyAutographPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyAutographActivity_MembersInjector implements MembersInjector<ModifyAutographActivity> {
  private final Provider<ModifyAutographPresenter> mPresenterProvider;

  public ModifyAutographActivity_MembersInjector(Provider<ModifyAutographPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyAutographActivity> create(
      Provider<ModifyAutographPresenter> mPresenterProvider) {
    return new ModifyAutographActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyAutographActivity instance) {
    // Passing null raises NullPointerException rather than silently skipping injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection call requests the presenter anew, so the provider's scope decides whether
    // activities share one.
    instance.mPresenter = mPresenterProvider.get();
  }
}
