/*
 * Sets the Context field of an MvPresenter from the held provider, failing with
 * NullPointerException on a null instance; the field is assigned directly, so it needs
 * package-level or wider access.
 */
package com.zennomex.renmevik.base.presenter;

import android.content.Context;

import com.zennomex.renmevik.base.presenter.view.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvPresenter_MembersInjector<T extends BaseView>
    implements MembersInjector<MvPresenter<T>> {
  private final Provider<Context> contextProvider;

  public MvPresenter_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static <T extends BaseView> MembersInjector<MvPresenter<T>> create(
      Provider<Context> contextProvider) {
    return new MvPresenter_MembersInjector<T>(contextProvider);
  }

  @Override
  public void injectMembers(MvPresenter<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider afresh; whether the same Context comes back depends on that
    // provider's binding.
    instance.context = contextProvider.get();
  }

}
