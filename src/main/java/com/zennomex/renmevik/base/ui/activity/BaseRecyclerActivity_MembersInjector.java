/*
 * Injects two members into a BaseRecyclerActivity, the presenter of type T and a
 * NetworkChangeEvent kept in the entity field, each drawn from its own provider on every
 * injectMembers call after a null check on the instance.
 */
package com.zennomex.renmevik.base.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRecyclerActivity_MembersInjector<T extends BasePresenter<?>>
    implements MembersInjector<BaseRecyclerActivity<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  public BaseRecyclerActivity_MembersInjector(
      Provider<T> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
  }

  public static <T extends BasePresenter<?>> MembersInjector<BaseRecyclerActivity<T>> create(
      Provider<T> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider) {
    return new BaseRecyclerActivity_MembersInjector<T>(mPresenterProvider, entityProvider);
  }

  @Override
  public void injectMembers(BaseRecyclerActivity<T> instance) {
    // A null target is rejected before either provider is called, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the event; both fields are written directly and need
    // package-level access.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
  }

}
