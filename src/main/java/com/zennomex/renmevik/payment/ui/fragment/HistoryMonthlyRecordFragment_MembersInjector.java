/*
 * Supplies a HistoryMonthlyRecordFragment with its MonthlyPaymentRecordPresenter,
 * NetworkChangeEvent and MonthlyPaymentRecordAdapter, the same three types
 * MonthlyPaymentRecordFragment receives. Providers are stored once by the constructor, reached
 * directly or through create, and read again on every injectMembers call.
 */
package com.zennomex.renmevik.payment.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.MonthlyPaymentRecordPresenter;
import com.zennomex.renmevik.payment.ui.adapter.MonthlyPaymentRecordAdapter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class HistoryMonthlyRecordFragment_MembersInjector implements MembersInjector<HistoryMonthlyRecordFragment> {
  private final Provider<MonthlyPaymentRecordPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  private final Provider<MonthlyPaymentRecordAdapter> adapterProvider;

  public HistoryMonthlyRecordFragment_MembersInjector(Provider<MonthlyPaymentRecordPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<MonthlyPaymentRecordAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<HistoryMonthlyRecordFragment> create(Provider<MonthlyPaymentRecordPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<MonthlyPaymentRecordAdapter> adapterProvider) {
    return new HistoryMonthlyRecordFragment_MembersInjector(mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(HistoryMonthlyRecordFragment instance) {
    // Checks the fragment first, so a null reference fails with a NullPointerException carrying
    // this message instead of on the first field write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    // Assignments run in order, so if the adapter provider throws, the presenter and entity are
    // already set.
    instance.adapter = adapterProvider.get();
  }
}
