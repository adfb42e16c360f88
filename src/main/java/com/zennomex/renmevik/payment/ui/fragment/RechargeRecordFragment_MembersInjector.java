/*
 * Wires a RechargeRecordFragment by assigning it a ConsumptionRecordPresenter and a
 * NetworkChangeEvent from two providers kept since construction. create just calls the
 * constructor; injectMembers does the assignments and queries both providers again on each call.
 */
package com.zennomex.renmevik.payment.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.ConsumptionRecordPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class RechargeRecordFragment_MembersInjector implements MembersInjector<RechargeRecordFragment> {
  private final Provider<ConsumptionRecordPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  public RechargeRecordFragment_MembersInjector(Provider<ConsumptionRecordPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
  }

  public static MembersInjector<RechargeRecordFragment> create(Provider<ConsumptionRecordPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider) {
    return new RechargeRecordFragment_MembersInjector(mPresenterProvider, entityProvider);
  }

  @Override
  public void injectMembers(RechargeRecordFragment instance) {
    // Fails fast with a NullPointerException on a null fragment, leaving the providers unused.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The presenter type is ConsumptionRecordPresenter, shared with ConsumptionRecordFragment.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
  }
}
