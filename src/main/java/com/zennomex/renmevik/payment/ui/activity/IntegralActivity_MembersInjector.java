/*
 * Sets mPresenter and entity on an existing IntegralActivity from two stored Providers, one for
 * IntegralPresenter and one for NetworkChangeEvent. The constructor and create() only keep the
 * providers; injectMembers calls them in turn when the activity is injected.
 */
package com.zennomex.renmevik.payment.ui.activity;

import com.zennomex.renmevik.base.event.NetworkChangeEvent;
import com.zennomex.renmevik.payment.presenter.IntegralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralActivity_MembersInjector implements MembersInjector<IntegralActivity> {
  private final Provider<IntegralPresenter> mPresenterProvider;

  /**
   * Supplies the NetworkChangeEvent placed in the entity field.
   */
  private final Provider<NetworkChangeEvent> entityProvider;

  public IntegralActivity_MembersInjector(
      Provider<IntegralPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.entityProvider = entityProvider;
  }

  public static MembersInjector<IntegralActivity> create(
      Provider<IntegralPresenter> mPresenterProvider,
      Provider<NetworkChangeEvent> entityProvider) {
    return new IntegralActivity_MembersInjector(mPresenterProvider, entityProvider);
  }

  @Override
  public void injectMembers(IntegralActivity instance) {
    // A null activity causes NullPointerException and neither provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mPresenter is assigned before entity, so a failure in the second get() leaves the presenter
    // already set.
    instance.mPresenter = mPresenterProvider.get();
    instance.entity = entityProvider.get();
  }
}
