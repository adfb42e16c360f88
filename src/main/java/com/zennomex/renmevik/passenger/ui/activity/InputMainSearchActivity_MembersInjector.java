/*
 * Fills five fields of an InputMainSearchActivity, each from its own Provider: the
 * InputMainSearchPresenter plus PoiSearchAdapter, InputSearchAdapter, HoteSearchListAdapter and
 * TourSearchListAdapter objects. The constructor and create take the providers positionally in
 * that same order, and injectMembers reads them in that order too. Nothing is read from the
 * activity; the injector only writes its fields.
 */
package com.zennomex.renmevik.passenger.ui.activity;

import com.zennomex.renmevik.passenger.presenter.InputMainSearchPresenter;
import com.zennomex.renmevik.passenger.ui.adapter.HoteSearchListAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.InputSearchAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.PoiSearchAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.TourSearchListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputMainSearchActivity_MembersInjector implements MembersInjector<InputMainSearchActivity> {
  private final Provider<InputMainSearchPresenter> mPresenterProvider;

  private final Provider<PoiSearchAdapter> poiSearchAdapterProvider;

  private final Provider<InputSearchAdapter> adapterProvider;

  private final Provider<HoteSearchListAdapter> mHotelAdapterProvider;

  private final Provider<TourSearchListAdapter> mTourAdapterProvider;

  /**
   * Each parameter has a distinct generic type, so a wrong argument order is caught by the
   * compiler rather than at run time.
   */
  public InputMainSearchActivity_MembersInjector(Provider<InputMainSearchPresenter> mPresenterProvider, Provider<PoiSearchAdapter> poiSearchAdapterProvider, Provider<InputSearchAdapter> adapterProvider, Provider<HoteSearchListAdapter> mHotelAdapterProvider, Provider<TourSearchListAdapter> mTourAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.poiSearchAdapterProvider = poiSearchAdapterProvider;
    this.adapterProvider = adapterProvider;
    this.mHotelAdapterProvider = mHotelAdapterProvider;
    this.mTourAdapterProvider = mTourAdapterProvider;
  }

  /**
   * Only delegates to the constructor, giving callers a factory method typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<InputMainSearchActivity> create(Provider<InputMainSearchPresenter> mPresenterProvider, Provider<PoiSearchAdapter> poiSearchAdapterProvider, Provider<InputSearchAdapter> adapterProvider, Provider<HoteSearchListAdapter> mHotelAdapterProvider, Provider<TourSearchListAdapter> mTourAdapterProvider) {
    return new InputMainSearchActivity_MembersInjector(mPresenterProvider, poiSearchAdapterProvider, adapterProvider, mHotelAdapterProvider, mTourAdapterProvider);
  }

  @Override
  public void injectMembers(InputMainSearchActivity instance) {
    // The null check comes before any provider call, so a null target triggers no provider work at
    // all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run one after another with no rollback: if, say, the third provider throws,
    // mPresenter and poiSearchAdapter keep their new values while adapter, mHotelAdapter and
    // mTourAdapter keep whatever they held before.
    instance.mPresenter = mPresenterProvider.get();
    instance.poiSearchAdapter = poiSearchAdapterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.mHotelAdapter = mHotelAdapterProvider.get();
    instance.mTourAdapter = mTourAdapterProvider.get();
  }
}
