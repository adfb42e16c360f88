/*
 * Wires a CurrentCouponFragment by setting its presenter and NetworkChangeEvent fields from two
 * stored providers. The constructor and create only keep the providers; each injectMembers call
 * asks both of them again, so whether fragments share an object depends on how each provider was
 * bound.
 */
package com.zennomex.renmevik.payment.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.CurrentCouponPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CurrentCouponFragment_MembersInjector implements MembersInjector<CurrentCouponFragment> {
  private final Provider<CurrentCouponPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  public CurrentCouponFragment_MembersInjector(Provider<CurrentCouponPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
  }

  public static MembersInjector<CurrentCouponFragment> create(Provider<CurrentCouponPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider) {
    return new CurrentCouponFragment_MembersInjector(mPresenterProvider, entityProvider);
  }

  @Override
  public void injectMembers(CurrentCouponFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mPresenter = mPresenterProvider.get();
    // Runs after the presenter assignment, so if this provider throws, mPresenter stays set and
    // entity does not.
    instance.entity = entityProvider.get();
  }
}
