/*
 * Fills mPresenter, entity and adapter on a SelectUsableCouponActivity that already exists, from
 * stored Providers of SelectUsableCouponPresenter, NetworkChangeEvent and
 * SelectUsableCouponAdapter. The constructor and create() only keep the three providers in the
 * order given; injectMembers is the sole place where they are called, one per field.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.SelectUsableCouponPresenter;
import com.zennomex.renmevik.payment.ui.adapter.SelectUsableCouponAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUsableCouponActivity_MembersInjector implements MembersInjector<SelectUsableCouponActivity> {
  private final Provider<SelectUsableCouponPresenter> mPresenterProvider;

  /**
   * Source of the NetworkChangeEvent written to entity.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  /**
   * Source of the SelectUsableCouponAdapter written to adapter.
   */
  private final Provider<SelectUsableCouponAdapter> adapterProvider;

  public SelectUsableCouponActivity_MembersInjector(
      Provider<SelectUsableCouponPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<SelectUsableCouponAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SelectUsableCouponActivity> create(
      Provider<SelectUsableCouponPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<SelectUsableCouponAdapter> adapterProvider) {
    return new SelectUsableCouponActivity_MembersInjector(
        mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SelectUsableCouponActivity instance) {
    // Null is refused with NullPointerException before any provider runs, so no field changes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order, presenter, then entity, then adapter. If a later get() throws, the
    // earlier fields keep their new values and the rest are left as they were. Each is a plain
    // field write, so none may be private.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
