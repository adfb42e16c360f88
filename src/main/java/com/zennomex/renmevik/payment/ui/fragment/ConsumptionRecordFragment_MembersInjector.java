/*
 * Fills the presenter, entity and adapter fields of a ConsumptionRecordFragment from three
 * providers held since construction, so a fragment can be wired by Dagger without a constructor of
 * its own. create and the constructor both just store the providers; the work happens in
 * injectMembers, which may be called for many fragments, asking the providers afresh each time.
 */
package com.zennomex.renmevik.payment.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.ConsumptionRecordPresenter;
import com.zennomex.renmevik.payment.ui.adapter.ConsumptionRecordAdapter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ConsumptionRecordFragment_MembersInjector implements MembersInjector<ConsumptionRecordFragment> {
  private final Provider<ConsumptionRecordPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  private final Provider<ConsumptionRecordAdapter> adapterProvider;

  public ConsumptionRecordFragment_MembersInjector(Provider<ConsumptionRecordPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<ConsumptionRecordAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ConsumptionRecordFragment> create(Provider<ConsumptionRecordPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<ConsumptionRecordAdapter> adapterProvider) {
    return new ConsumptionRecordFragment_MembersInjector(mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ConsumptionRecordFragment instance) {
    // A null fragment fails here with a NullPointerException before any provider is asked, so no
    // field is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
