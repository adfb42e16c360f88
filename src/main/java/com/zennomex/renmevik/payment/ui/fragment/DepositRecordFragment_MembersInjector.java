/*
 * Sets a DepositRecordFragment's presenter, NetworkChangeEvent and adapter from three providers
 * kept by the constructor or by create, which just forwards to it. injectMembers does the wiring
 * and reads each provider anew on every call, so the same injector can serve many fragment
 * instances. The fields are written directly, which compiles only because the fragment's fields
 * are not private and the injector shares its package.
 */
package com.zennomex.renmevik.payment.ui.fragment;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.DepositRecordPresenter;
import com.zennomex.renmevik.payment.ui.adapter.DepositRecordAdapter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class DepositRecordFragment_MembersInjector implements MembersInjector<DepositRecordFragment> {
  private final Provider<DepositRecordPresenter> mPresenterProvider;

  private final Provider<NetworkChangeEvent> entityProvider;

  private final Provider<DepositRecordAdapter> adapterProvider;

  public DepositRecordFragment_MembersInjector(Provider<DepositRecordPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<DepositRecordAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DepositRecordFragment> create(Provider<DepositRecordPresenter> mPresenterProvider, Provider<NetworkChangeEvent> entityProvider, Provider<DepositRecordAdapter> adapterProvider) {
    return new DepositRecordFragment_MembersInjector(mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(DepositRecordFragment instance) {
    // Rejects a null fragment up front, before any provider runs.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
