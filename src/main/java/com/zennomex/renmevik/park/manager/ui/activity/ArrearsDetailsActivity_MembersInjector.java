/*
 * Fills the presenter and adapter fields of an ArrearsDetailsActivity that already exists, using
 * two providers stored at construction. Both values are fetched when injectMembers runs, not when
 * the injector is built. mPresenter is set before adapter.
 */
package com.zennomex.renmevik.park.manager.ui.activity;

import com.zennomex.renmevik.park.manager.presenter.ArrearsListPresenter;
import com.zennomex.renmevik.park.manager.ui.adapter.ArrearsListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArrearsDetailsActivity_MembersInjector
    implements MembersInjector<ArrearsDetailsActivity> {
  private final Provider<ArrearsListPresenter> mPresenterProvider;

  private final Provider<ArrearsListAdapter> adapterProvider;

  public ArrearsDetailsActivity_MembersInjector(
      Provider<ArrearsListPresenter> mPresenterProvider,
      Provider<ArrearsListAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ArrearsDetailsActivity> create(
      Provider<ArrearsListPresenter> mPresenterProvider,
      Provider<ArrearsListAdapter> adapterProvider) {
    return new ArrearsDetailsActivity_MembersInjector(mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ArrearsDetailsActivity instance) {
    // Null input is rejected before either provider is called, so no presenter or adapter is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    // This activity receives the same ArrearsListPresenter and ArrearsListAdapter types that
    // ArrearsListActivity_MembersInjector assigns, each taken from this injector's own provider.
    instance.adapter = adapterProvider.get();
  }
}
