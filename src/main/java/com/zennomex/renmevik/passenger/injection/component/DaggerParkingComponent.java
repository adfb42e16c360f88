/*
 * Wires the parking, hotel, tour, user and search screens to their presenters, adapters and
 * network change event. The constructor calls initialize once, which builds a graph of providers
 * and members injectors from the ActivityComponent and ParkModule held by the Builder. Two small
 * adapter classes read the context and lifecycle provider from the ActivityComponent on demand.
 * Those two, plus a ParkingService provider backed by ParkingServiceImpl and ParkRepository, feed
 * all eight presenter injectors. Each inject method passes the screen to its stored injector, or
 * to a no-op injector for screens that need nothing. Callers must go through builder(), set
 * activityComponent, then call build().
 */
package com.zennomex.renmevik.passenger.injection.component;

import android.content.Context;

import com.zennomex.renmevik.base.event.NetworkChangeEvent_Factory;
import com.zennomex.renmevik.base.injection.component.ActivityComponent;
import com.zennomex.renmevik.passenger.data.repository.ParkRepository_Factory;
import com.zennomex.renmevik.passenger.injection.module.ParkModule;
import com.zennomex.renmevik.passenger.injection.module.ParkModule_ProviderParkServiceFactory;
import com.zennomex.renmevik.passenger.presenter.HotelListPresenter;
import com.zennomex.renmevik.passenger.presenter.HotelListPresenter_Factory;
import com.zennomex.renmevik.passenger.presenter.HotelListPresenter_MembersInjector;
import com.zennomex.renmevik.passenger.presenter.InputMainSearchPresenter;
import com.zennomex.renmevik.passenger.presenter.InputMainSearchPresenter_Factory;
import com.zennomex.renmevik.passenger.presenter.InputMainSearchPresenter_MembersInjector;
import com.zennomex.renmevik.passenger.presenter.MainPresenter;
import com.zennomex.renmevik.passenger.presenter.MainPresenter_Factory;
import com.zennomex.renmevik.passenger.presenter.MainPresenter_MembersInjector;
import com.zennomex.renmevik.passenger.presenter.ParkingAdvertPresenter;
import com.zennomex.renmevik.passenger.presenter.ParkingAdvertPresenter_Factory;
import com.zennomex.renmevik.passenger.presenter.ParkingAdvertPresenter_MembersInjector;
import com.zennomex.renmevik.passenger.presenter.ParkingCollectPresenter;
import com.zennomex.renmevik.passenger.presenter.ParkingCollectPresenter_Factory;
import com.zennomex.renmevik.passenger.presenter.ParkingCollectPresenter_MembersInjector;
import com.zennomex.renmevik.passenger.presenter.ParkingContentPresenter;
import com.zennomex.renmevik.passenger.presenter.ParkingContentPresenter_Factory;
import com.zennomex.renmevik.passenger.presenter.ParkingContentPresenter_MembersInjector;
import com.zennomex.renmevik.passenger.presenter.ParkingListPresenter;
import com.zennomex.renmevik.passenger.presenter.ParkingListPresenter_Factory;
import com.zennomex.renmevik.passenger.presenter.ParkingListPresenter_MembersInjector;
import com.zennomex.renmevik.passenger.presenter.UserPresenter;
import com.zennomex.renmevik.passenger.presenter.UserPresenter_Factory;
import com.zennomex.renmevik.passenger.presenter.UserPresenter_MembersInjector;
import com.zennomex.renmevik.passenger.service.ParkingService;
import com.zennomex.renmevik.passenger.service.impl.ParkingServiceImpl;
import com.zennomex.renmevik.passenger.service.impl.ParkingServiceImpl_Factory;
import com.zennomex.renmevik.passenger.service.impl.ParkingServiceImpl_MembersInjector;
import com.zennomex.renmevik.passenger.ui.activity.AMapOrderActivity;
import com.zennomex.renmevik.passenger.ui.activity.AMapOrderActivity_MembersInjector;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity_MembersInjector;
import com.zennomex.renmevik.passenger.ui.activity.ImageViewActivity;
import com.zennomex.renmevik.passenger.ui.activity.InputMainSearchActivity;
import com.zennomex.renmevik.passenger.ui.activity.InputMainSearchActivity_MembersInjector;
import com.zennomex.renmevik.passenger.ui.activity.ParkingCollectActivity;
import com.zennomex.renmevik.passenger.ui.activity.ParkingCollectActivity_MembersInjector;
import com.zennomex.renmevik.passenger.ui.activity.ParkingContentActivity;
import com.zennomex.renmevik.passenger.ui.activity.ParkingContentActivity_MembersInjector;
import com.zennomex.renmevik.passenger.ui.activity.ParkingListActivity;
import com.zennomex.renmevik.passenger.ui.activity.ParkingListActivity_MembersInjector;
import com.zennomex.renmevik.passenger.ui.activity.StartupActivity;
import com.zennomex.renmevik.passenger.ui.activity.UserActivity;
import com.zennomex.renmevik.passenger.ui.activity.UserActivity_MembersInjector;
import com.zennomex.renmevik.passenger.ui.activity.UserInfoActivity;
import com.zennomex.renmevik.passenger.ui.activity.UserInfoActivityV2;
import com.zennomex.renmevik.passenger.ui.activity.UserInfoActivityV2_MembersInjector;
import com.zennomex.renmevik.passenger.ui.activity.UserInfoActivity_MembersInjector;
import com.zennomex.renmevik.passenger.ui.activity.WebViewActivity;
import com.zennomex.renmevik.passenger.ui.activity.X5WebViewClientActivity;
import com.zennomex.renmevik.passenger.ui.adapter.HoteHomeListAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.HoteHomeListAdapter_Factory;
import com.zennomex.renmevik.passenger.ui.adapter.HoteSearchListAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.HoteSearchListAdapter_Factory;
import com.zennomex.renmevik.passenger.ui.adapter.HotelListAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.HotelListAdapter_Factory;
import com.zennomex.renmevik.passenger.ui.adapter.InputSearchAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.InputSearchAdapter_Factory;
import com.zennomex.renmevik.passenger.ui.adapter.ParkingCollectAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.ParkingCollectAdapter_Factory;
import com.zennomex.renmevik.passenger.ui.adapter.ParkingListAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.ParkingListAdapter_Factory;
import com.zennomex.renmevik.passenger.ui.adapter.PoiSearchAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.PoiSearchAdapter_Factory;
import com.zennomex.renmevik.passenger.ui.adapter.TourHomeListAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.TourHomeListAdapter_Factory;
import com.zennomex.renmevik.passenger.ui.adapter.TourListAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.TourListAdapter_Factory;
import com.zennomex.renmevik.passenger.ui.adapter.TourSearchListAdapter;
import com.zennomex.renmevik.passenger.ui.adapter.TourSearchListAdapter_Factory;
import com.zennomex.renmevik.passenger.ui.fragment.HoteFragment;
import com.zennomex.renmevik.passenger.ui.fragment.HoteFragment_MembersInjector;
import com.zennomex.renmevik.passenger.ui.fragment.ParkingAdvertFragment;
import com.zennomex.renmevik.passenger.ui.fragment.ParkingAdvertFragment_MembersInjector;
import com.zennomex.renmevik.passenger.ui.fragment.ParkingContentFragment;
import com.zennomex.renmevik.passenger.ui.fragment.ParkingContentFragment_MembersInjector;
import com.zennomex.renmevik.passenger.ui.fragment.TourFragment;
import com.zennomex.renmevik.passenger.ui.fragment.TourFragment_MembersInjector;
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All state lives in the provider and injector fields below. initialize assigns them during
 * construction, and nothing in this class reassigns them afterwards; the inject methods only read
 * them.
 */
public final class DaggerParkingComponent implements ParkingComponent {
  /**
   * Presenter providers. Each is built from the matching presenter members injector and handed to
   * one or more screen injectors. hotelListPresenterProvider is shared by HoteFragment and
   * TourFragment.
   */
  private Provider<HotelListPresenter> hotelListPresenterProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<ParkingListPresenter> parkingListPresenterProvider;

  /**
   * Adapter providers. Each is built from the activity context provider and a no-op members
   * injector, so nothing is injected into an adapter's fields after it is created.
   */
  private Provider<ParkingListAdapter> parkingListAdapterProvider;

  private Provider<ParkingContentPresenter> parkingContentPresenterProvider;

  private Provider<HoteHomeListAdapter> hoteHomeListAdapterProvider;

  private Provider<TourHomeListAdapter> tourHomeListAdapterProvider;

  private Provider<ParkingAdvertPresenter> parkingAdvertPresenterProvider;

  private Provider<ParkingCollectPresenter> parkingCollectPresenterProvider;

  private Provider<ParkingCollectAdapter> parkingCollectAdapterProvider;

  private Provider<HotelListAdapter> hotelListAdapterProvider;

  private Provider<TourListAdapter> tourListAdapterProvider;

  private Provider<InputMainSearchPresenter> inputMainSearchPresenterProvider;

  private Provider<PoiSearchAdapter> poiSearchAdapterProvider;

  private Provider<InputSearchAdapter> inputSearchAdapterProvider;

  private Provider<HoteSearchListAdapter> hoteSearchListAdapterProvider;

  private Provider<TourSearchListAdapter> tourSearchListAdapterProvider;

  /**
   * Service chain: ParkRepository_Factory feeds parkingServiceImplMembersInjector, that injector
   * feeds parkingServiceImplProvider, and ParkModule turns it into providerParkServiceProvider,
   * the single ParkingService provider used by every presenter injector.
   */
  private Provider<ParkingServiceImpl> parkingServiceImplProvider;

  private MembersInjector<ParkingServiceImpl> parkingServiceImplMembersInjector;

  private Provider<ParkingService> providerParkServiceProvider;

  /**
   * Members injectors for the screens and presenters. The screen ones are called from the inject
   * methods. The presenter ones are passed into the presenter factories.
   */
  private MembersInjector<ParkingListPresenter> parkingListPresenterMembersInjector;

  private MembersInjector<ParkingListActivity> parkingListActivityMembersInjector;

  private MembersInjector<UserActivity> userActivityMembersInjector;

  private MembersInjector<HoteFragment> hoteFragmentMembersInjector;

  private MembersInjector<HomeMainActivity> homeMainActivityMembersInjector;

  private MembersInjector<ParkingContentActivity> parkingContentActivityMembersInjector;

  private MembersInjector<ParkingCollectActivity> parkingCollectActivityMembersInjector;

  private MembersInjector<AMapOrderActivity> aMapOrderActivityMembersInjector;

  private MembersInjector<HotelListPresenter> hotelListPresenterMembersInjector;

  private MembersInjector<TourFragment> tourFragmentMembersInjector;

  private MembersInjector<ParkingContentPresenter> parkingContentPresenterMembersInjector;

  private MembersInjector<ParkingContentFragment> parkingContentFragmentMembersInjector;

  private MembersInjector<ParkingAdvertPresenter> parkingAdvertPresenterMembersInjector;

  private MembersInjector<ParkingAdvertFragment> parkingAdvertFragmentMembersInjector;

  private MembersInjector<UserPresenter> userPresenterMembersInjector;

  private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;

  private MembersInjector<UserInfoActivityV2> userInfoActivityV2MembersInjector;

  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  /**
   * Both are backed by the ActivityComponent, and the component is queried when get() is called,
   * not when the graph is built.
   */
  private Provider<LifecycleProvider<?>> lifecycleProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<ParkingCollectPresenter> parkingCollectPresenterMembersInjector;

  private MembersInjector<InputMainSearchPresenter> inputMainSearchPresenterMembersInjector;

  private MembersInjector<InputMainSearchActivity> inputMainSearchActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(). By that point parkModule is non-null and
   * activityComponent has been checked.
   */
  private DaggerParkingComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: set activityComponent (required) and optionally parkModule, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in dependency order. Each create call receives the values its arguments
   * hold at that moment. Moving an assignment below a line that reads its field would therefore
   * hand null to that factory. For example, userPresenterMembersInjector needs lifecycleProvider,
   * contextProvider and providerParkServiceProvider to be set first, and userPresenterProvider in
   * turn needs that injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The two wrappers only keep the ActivityComponent reference, so nothing is read from the
    // activity at this point.
    this.lifecycleProvider =
        new ActivityComponentLifecycleProvider(builder.activityComponent);
    this.contextProvider = new ActivityComponentContextProvider(builder.activityComponent);
    // The service chain is built before any presenter because every presenter injector below takes
    // providerParkServiceProvider.
    this.parkingServiceImplMembersInjector =
        ParkingServiceImpl_MembersInjector.create(ParkRepository_Factory.create());
    this.parkingServiceImplProvider =
        ParkingServiceImpl_Factory.create(parkingServiceImplMembersInjector);
    // builder.parkModule cannot be null here, because build() substitutes a new ParkModule when
    // none was set.
    this.providerParkServiceProvider =
        ParkModule_ProviderParkServiceFactory.create(
            builder.parkModule, parkingServiceImplProvider);
    this.userPresenterMembersInjector =
        UserPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providerParkServiceProvider);
    this.userPresenterProvider =
            UserPresenter_Factory.create(userPresenterMembersInjector);
    // UserActivity, UserInfoActivity and UserInfoActivityV2 all take their presenter from this
    // same userPresenterProvider.
    this.userActivityMembersInjector = UserActivity_MembersInjector.create(userPresenterProvider);
    this.mainPresenterMembersInjector =
        MainPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providerParkServiceProvider);
    this.mainPresenterProvider =
            MainPresenter_Factory.create(mainPresenterMembersInjector);
    // HomeMainActivity and AMapOrderActivity both draw from mainPresenterProvider.
    this.homeMainActivityMembersInjector =
        HomeMainActivity_MembersInjector.create(mainPresenterProvider);
    this.parkingListPresenterMembersInjector =
        ParkingListPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providerParkServiceProvider);
    this.parkingListPresenterProvider =
            ParkingListPresenter_Factory.create(parkingListPresenterMembersInjector);
    // The adapter gets only the context provider; its no-op injector performs no field injection.
    this.parkingListAdapterProvider =
            ParkingListAdapter_Factory.create(MembersInjectors.<ParkingListAdapter>noOp(), contextProvider);
    // Takes three parts: the presenter provider, a NetworkChangeEvent factory and the list adapter
    // provider. ParkingCollectActivity, HoteFragment and TourFragment follow the same pattern with
    // their own presenter and adapter.
    this.parkingListActivityMembersInjector =
        ParkingListActivity_MembersInjector.create(
            parkingListPresenterProvider,
            NetworkChangeEvent_Factory.create(),
            parkingListAdapterProvider);
    // ParkingContentActivity and ParkingContentFragment share the presenter provider built from
    // this injector.
    this.parkingContentPresenterMembersInjector =
        ParkingContentPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providerParkServiceProvider);
    this.parkingContentPresenterProvider =
            ParkingContentPresenter_Factory.create(parkingContentPresenterMembersInjector);
    this.parkingContentActivityMembersInjector =
        ParkingContentActivity_MembersInjector.create(parkingContentPresenterProvider);
    // The search screen uses one presenter and four adapters. All four adapters are built from the
    // context provider alone.
    this.inputMainSearchPresenterMembersInjector =
        InputMainSearchPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providerParkServiceProvider);
    this.inputMainSearchPresenterProvider =
            InputMainSearchPresenter_Factory.create(inputMainSearchPresenterMembersInjector);
    this.poiSearchAdapterProvider =
            PoiSearchAdapter_Factory.create(MembersInjectors.<PoiSearchAdapter>noOp(), contextProvider);
    this.inputSearchAdapterProvider =
            InputSearchAdapter_Factory.create(MembersInjectors.<InputSearchAdapter>noOp(), contextProvider);
    this.hoteSearchListAdapterProvider =
            HoteSearchListAdapter_Factory.create(
            MembersInjectors.<HoteSearchListAdapter>noOp(), contextProvider);
    this.tourSearchListAdapterProvider =
            TourSearchListAdapter_Factory.create(
            MembersInjectors.<TourSearchListAdapter>noOp(), contextProvider);
    // The five providers are passed in the order this injector's create method expects: presenter,
    // POI adapter, input adapter, hotel search adapter, tour search adapter.
    this.inputMainSearchActivityMembersInjector =
        InputMainSearchActivity_MembersInjector.create(
            inputMainSearchPresenterProvider,
            poiSearchAdapterProvider,
            inputSearchAdapterProvider,
            hoteSearchListAdapterProvider,
            tourSearchListAdapterProvider);
    // The two user info screens reuse the presenter provider already built for UserActivity rather
    // than a separate one.
    this.userInfoActivityMembersInjector =
        UserInfoActivity_MembersInjector.create(userPresenterProvider);
    this.userInfoActivityV2MembersInjector =
        UserInfoActivityV2_MembersInjector.create(userPresenterProvider);
    this.parkingCollectPresenterMembersInjector =
        ParkingCollectPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providerParkServiceProvider);
    // Only ParkingCollectActivity uses this presenter provider.
    this.parkingCollectPresenterProvider =
            ParkingCollectPresenter_Factory.create(parkingCollectPresenterMembersInjector);
    this.parkingCollectAdapterProvider =
            ParkingCollectAdapter_Factory.create(
            MembersInjectors.<ParkingCollectAdapter>noOp(), contextProvider);
    // NetworkChangeEvent_Factory.create() is called afresh here, as it is for the parking list
    // screen and both list fragments.
    this.parkingCollectActivityMembersInjector =
        ParkingCollectActivity_MembersInjector.create(
            parkingCollectPresenterProvider,
            NetworkChangeEvent_Factory.create(),
            parkingCollectAdapterProvider);
    this.aMapOrderActivityMembersInjector =
        AMapOrderActivity_MembersInjector.create(mainPresenterProvider);
    this.hotelListPresenterMembersInjector =
        HotelListPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providerParkServiceProvider);
    // This presenter provider is shared by HoteFragment and TourFragment.
    this.hotelListPresenterProvider =
            HotelListPresenter_Factory.create(hotelListPresenterMembersInjector);
    this.hotelListAdapterProvider =
            HotelListAdapter_Factory.create(MembersInjectors.<HotelListAdapter>noOp(), contextProvider);
    // Uses HotelListAdapter, while TourFragment below pairs the same presenter provider with
    // TourListAdapter.
    this.hoteFragmentMembersInjector =
        HoteFragment_MembersInjector.create(
            hotelListPresenterProvider, NetworkChangeEvent_Factory.create(), hotelListAdapterProvider);
    this.tourListAdapterProvider =
            TourListAdapter_Factory.create(MembersInjectors.<TourListAdapter>noOp(), contextProvider);
    this.tourFragmentMembersInjector =
        TourFragment_MembersInjector.create(
            hotelListPresenterProvider, NetworkChangeEvent_Factory.create(), tourListAdapterProvider);
    this.hoteHomeListAdapterProvider =
            HoteHomeListAdapter_Factory.create(
            MembersInjectors.<HoteHomeListAdapter>noOp(), contextProvider);
    this.tourHomeListAdapterProvider =
            TourHomeListAdapter_Factory.create(
            MembersInjectors.<TourHomeListAdapter>noOp(), contextProvider);
    // Combines the parking content presenter provider with the hotel and tour home list adapters.
    // It does not use the hotel or tour list presenters.
    this.parkingContentFragmentMembersInjector =
        ParkingContentFragment_MembersInjector.create(
            parkingContentPresenterProvider, hoteHomeListAdapterProvider, tourHomeListAdapterProvider);
    this.parkingAdvertPresenterMembersInjector =
        ParkingAdvertPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providerParkServiceProvider);
    // Only ParkingAdvertFragment uses this presenter provider.
    this.parkingAdvertPresenterProvider =
            ParkingAdvertPresenter_Factory.create(parkingAdvertPresenterMembersInjector);
    this.parkingAdvertFragmentMembersInjector =
        ParkingAdvertFragment_MembersInjector.create(parkingAdvertPresenterProvider);
  }

  /**
   * Nothing is injected into StartupActivity; the no-op injector leaves the instance as it is.
   * X5WebViewClientActivity, WebViewActivity and ImageViewActivity are handled the same way.
   */
  @Override
  public void inject(StartupActivity startupActivity) {
    MembersInjectors.<StartupActivity>noOp().injectMembers(startupActivity);
  }

  /**
   * Delegates to the injector prepared in initialize. The other inject methods without a no-op
   * injector work the same way, each with its own stored injector.
   */
  @Override
  public void inject(UserActivity userActivity) {
    userActivityMembersInjector.injectMembers(userActivity);
  }

  @Override
  public void inject(X5WebViewClientActivity x5WebViewClientActivity) {
    MembersInjectors.<X5WebViewClientActivity>noOp().injectMembers(x5WebViewClientActivity);
  }

  @Override
  public void inject(WebViewActivity webViewActivity) {
    MembersInjectors.<WebViewActivity>noOp().injectMembers(webViewActivity);
  }

  @Override
  public void inject(ImageViewActivity imageViewActivity) {
    MembersInjectors.<ImageViewActivity>noOp().injectMembers(imageViewActivity);
  }

  @Override
  public void inject(HomeMainActivity homeMainActivity) {
    homeMainActivityMembersInjector.injectMembers(homeMainActivity);
  }

  @Override
  public void inject(ParkingListActivity parkingListActivity) {
    parkingListActivityMembersInjector.injectMembers(parkingListActivity);
  }

  @Override
  public void inject(ParkingContentActivity parkingContentActivity) {
    parkingContentActivityMembersInjector.injectMembers(parkingContentActivity);
  }

  @Override
  public void inject(InputMainSearchActivity inputMainSearchActivity) {
    inputMainSearchActivityMembersInjector.injectMembers(inputMainSearchActivity);
  }

  @Override
  public void inject(UserInfoActivity userInfoActivity) {
    userInfoActivityMembersInjector.injectMembers(userInfoActivity);
  }

  @Override
  public void inject(UserInfoActivityV2 userInfoActivityV2) {
    userInfoActivityV2MembersInjector.injectMembers(userInfoActivityV2);
  }

  @Override
  public void inject(ParkingCollectActivity parkingCollectActivity) {
    parkingCollectActivityMembersInjector.injectMembers(parkingCollectActivity);
  }

  @Override
  public void inject(AMapOrderActivity aMapOrderActivity) {
    aMapOrderActivityMembersInjector.injectMembers(aMapOrderActivity);
  }

  /**
   * HoteFragment and TourFragment receive presenters from the same provider, so any change to
   * HotelListPresenter affects both screens.
   */
  @Override
  public void inject(HoteFragment hoteFragment) {
    hoteFragmentMembersInjector.injectMembers(hoteFragment);
  }

  @Override
  public void inject(TourFragment tourFragment) {
    tourFragmentMembersInjector.injectMembers(tourFragment);
  }

  /**
   * The fragment gets presenters from the same provider as ParkingContentActivity.
   */
  @Override
  public void inject(ParkingContentFragment parkingContentFragment) {
    parkingContentFragmentMembersInjector.injectMembers(parkingContentFragment);
  }

  @Override
  public void inject(ParkingAdvertFragment parkingAdvertFragment) {
    parkingAdvertFragmentMembersInjector.injectMembers(parkingAdvertFragment);
  }

  /**
   * Holds the two values read by initialize. build() passes this builder to the constructor, which
   * reads parkModule and activityComponent from it directly.
   */
  public static final class Builder {
    private ParkModule parkModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    /**
     * Defaults parkModule to a new ParkModule when unset, and writes it back, so a second build()
     * on the same builder reuses that module. A missing activityComponent is rejected with an
     * IllegalStateException whose message is ActivityComponent's canonical name followed by " must
     * be set". The check happens here rather than in the setter, so forgetting the call fails at
     * build time.
     */
    public ParkingComponent build() {
      if (parkModule == null) {
        this.parkModule = new ParkModule();
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerParkingComponent(this);
    }

    /**
     * Null is rejected immediately by checkNotNull rather than at build(); returns the builder for
     * chaining.
     */
    public Builder parkModule(ParkModule parkModule) {
      this.parkModule = Preconditions.checkNotNull(parkModule);
      return this;
    }

    @Deprecated
    public Builder uploadModule(UploadModule uploadModule) {
      Preconditions.checkNotNull(uploadModule);
      return this;
    }

    /**
     * Required before build(). Null is refused here, and leaving it unset fails in build().
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Queries the ActivityComponent on every get() and fails with the message shown if it returns
   * null. Because the lookup is deferred, a null context surfaces only when something asks this
   * provider for it, not at build().
   */
  private static class ActivityComponentContextProvider implements Provider<Context> {
    private final ActivityComponent activityComponent;

    ActivityComponentContextProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          activityComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferred, null-checked lookup as the context provider, but for the lifecycle provider
   * that every presenter injector receives.
   */
  private static class ActivityComponentLifecycleProvider
      implements Provider<LifecycleProvider<?>> {
    private final ActivityComponent activityComponent;

    ActivityComponentLifecycleProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public LifecycleProvider<?> get() {
      // Calls lifecycleProvider() again on each get(), so callers receive whatever the activity
      // component returns at that moment.
      return Preconditions.checkNotNull(
          activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
