/*
 * Wires a HistoryCouponFragment with a CurrentCouponPresenter and a NetworkChangeEvent, taking
 * each from a provider stored at construction. create is only a static route to the constructor;
 * injectMembers may run for any number of fragments and fetches fresh values from both providers
 * each time.
 */
package com.zennomex.renmevik.payment.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.CurrentCouponPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class HistoryCouponFragment_MembersInjector implements MembersInjector<HistoryCouponFragment> {
  private final Provider<CurrentCouponPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  public HistoryCouponFragment_MembersInjector(Provider<CurrentCouponPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
  }

  public static MembersInjector<HistoryCouponFragment> create(Provider<CurrentCouponPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider) {
    return new HistoryCouponFragment_MembersInjector(mPresenterProvider, entityProvider);
  }

  @Override
  public void injectMembers(HistoryCouponFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The presenter type is CurrentCouponPresenter, the same one CurrentCouponFragment receives.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
  }
}
