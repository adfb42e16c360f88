/*
 * Fills a BasePresenter's injected fields after it is built: injectMembers takes one
 * LifecycleProvider and one Context from the two providers and writes them straight into the
 * instance, so both fields must be reachable from this package.
 */
package com.zennomex.renmevik.base.presenter;

import android.content.Context;

import com.zennomex.renmevik.base.presenter.view.BaseView;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<T extends BaseView>
    implements MembersInjector<BasePresenter<T>> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public BasePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  public static <T extends BaseView> MembersInjector<BasePresenter<T>> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new BasePresenter_MembersInjector<T>(lifecycleProvider, contextProvider);
  }

  @Override
  public void injectMembers(BasePresenter<T> instance) {
    // A null target fails fast with NullPointerException before either provider is touched, so
    // nothing is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The lifecycle provider is fetched before the context; every injectMembers call asks both
    // providers again.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
  }

}
