/*
 * Injects an ExchangeCouponPresenter, a NetworkChangeEvent and an ExchangeCouponAdapter into the
 * mPresenter, entity and adapter fields of an ExchangeCouponActivity that already exists. The
 * three Providers are stored by the constructor or create(), and only injectMembers calls them,
 * one after another.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.ExchangeCouponPresenter;
import com.zennomex.renmevik.payment.ui.adapter.ExchangeCouponAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeCouponActivity_MembersInjector implements MembersInjector<ExchangeCouponActivity> {
  private final Provider<ExchangeCouponPresenter> mPresenterProvider;

  /**
   * Source for the entity field of the activity.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  /**
   * Source for the adapter field of the activity.
   */
  private final Provider<ExchangeCouponAdapter> adapterProvider;

  /**
   * Argument order matters: the presenter, event and adapter providers are stored as given, and
   * swapping two of the same type would go unnoticed only if the types matched, which they do not
   * here.
   */
  public ExchangeCouponActivity_MembersInjector(
      Provider<ExchangeCouponPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<ExchangeCouponAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ExchangeCouponActivity> create(
      Provider<ExchangeCouponPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider,
      Provider<ExchangeCouponAdapter> adapterProvider) {
    return new ExchangeCouponActivity_MembersInjector(
        mPresenterProvider, entityProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ExchangeCouponActivity instance) {
    // Throws NullPointerException for a null activity, before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is written directly, so all three must be visible within this package. If one
    // get() fails, the fields assigned before it stay assigned.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
