/*
 * Injects a MonthlyPaymentRecordFragment with a presenter, a NetworkChangeEvent and an adapter
 * taken from three providers. The constructor and create only hold the providers; injectMembers
 * asks each one for a value every time it runs, so whether separate fragments share a presenter or
 * adapter depends on how those providers were bound rather than on this class.
 */
package com.zennomex.renmevik.payment.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.MonthlyPaymentRecordPresenter;
import com.zennomex.renmevik.payment.ui.adapter.MonthlyPaymentRecordAdapter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MonthlyPaymentRecordFragment_MembersInjector implements MembersInjector<MonthlyPaymentRecordFragment> {
  private final Provider<MonthlyPaymentRecordPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  private final Provider<MonthlyPaymentRecordAdapter> adapterProvider;

  public MonthlyPaymentRecordFragment_MembersInjector(Provider<MonthlyPaymentRecordPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<MonthlyPaymentRecordAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MonthlyPaymentRecordFragment> create(Provider<MonthlyPaymentRecordPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<MonthlyPaymentRecordAdapter> adapterProvider) {
    return new MonthlyPaymentRecordFragment_MembersInjector(mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MonthlyPaymentRecordFragment instance) {
    // A null fragment is rejected here before any provider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    // Last of the three writes; an exception here leaves the earlier two fields assigned.
    instance.adapter = adapterProvider.get();
  }
}
