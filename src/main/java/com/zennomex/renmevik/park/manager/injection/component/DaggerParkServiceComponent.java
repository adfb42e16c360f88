/*
 * Builds the dependency graph for the park-manager screens and fills the injected fields of each
 * activity and fragment in that area. Builder collects an ActivityComponent and two modules, and
 * the private constructor runs initialize once. initialize links providers in dependency order:
 * context and lifecycle come from the ActivityComponent, a ParkManagerService comes from
 * ParkManagerModule backed by ParkManagerImpl, and an UploadService comes from UploadModule backed
 * by UploadServiceImpl. Presenters and adapters are layered on top of these, then one members
 * injector per screen. Each inject method hands its target to the matching injector, and no
 * scoping wrapper is applied to any provider here.
 */
package com.zennomex.renmevik.park.manager.injection.component;

import android.content.Context;

import com.zennomex.renmevik.base.event.NetworkChangeEvent_Factory;
import com.zennomex.renmevik.base.injection.component.ActivityComponent;
import com.zennomex.renmevik.park.manager.data.repository.ParkManagerRepository_Factory;
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule;
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule_ProvidersParkOwnerServiceModeFactory;
import com.zennomex.renmevik.park.manager.presenter.ArrearsListPresenter;
import com.zennomex.renmevik.park.manager.presenter.ArrearsListPresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.ArrearsListPresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.BindVehiclePresenter;
import com.zennomex.renmevik.park.manager.presenter.BindVehiclePresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.BindVehiclePresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.FinishOrderPresenter;
import com.zennomex.renmevik.park.manager.presenter.FinishOrderPresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.FinishOrderPresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.MyParkingListPresenter;
import com.zennomex.renmevik.park.manager.presenter.MyParkingListPresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.MyParkingListPresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.MyVehiclePresenter;
import com.zennomex.renmevik.park.manager.presenter.MyVehiclePresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.MyVehiclePresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.ParkingEvaluateListPresenter;
import com.zennomex.renmevik.park.manager.presenter.ParkingEvaluateListPresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.ParkingEvaluateListPresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.ParkingEvaluatePresenter;
import com.zennomex.renmevik.park.manager.presenter.ParkingEvaluatePresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.ParkingEvaluatePresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.ParkingReportListPresenter;
import com.zennomex.renmevik.park.manager.presenter.ParkingReportListPresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.ParkingReportListPresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.ParkingReportPresenter;
import com.zennomex.renmevik.park.manager.presenter.ParkingReportPresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.ParkingReportPresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.QuickPaymentPresenter;
import com.zennomex.renmevik.park.manager.presenter.QuickPaymentPresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.QuickPaymentPresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.VehiclePaymentPresenter;
import com.zennomex.renmevik.park.manager.presenter.VehiclePaymentPresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.VehiclePaymentPresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.presenter.VehiclePaymentResultPresenter;
import com.zennomex.renmevik.park.manager.presenter.VehiclePaymentResultPresenter_Factory;
import com.zennomex.renmevik.park.manager.presenter.VehiclePaymentResultPresenter_MembersInjector;
import com.zennomex.renmevik.park.manager.service.ParkManagerService;
import com.zennomex.renmevik.park.manager.service.impl.ParkManagerImpl;
import com.zennomex.renmevik.park.manager.service.impl.ParkManagerImpl_Factory;
import com.zennomex.renmevik.park.manager.service.impl.ParkManagerImpl_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsDetailsActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsDetailsActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsListActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsListActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.AuthVehicleActivity;
import com.zennomex.renmevik.park.manager.ui.activity.AuthVehicleActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.BindVehicleActivity;
import com.zennomex.renmevik.park.manager.ui.activity.BindVehicleActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.MyParkingListActivity;
import com.zennomex.renmevik.park.manager.ui.activity.MyParkingListActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.MyVehicleActivity;
import com.zennomex.renmevik.park.manager.ui.activity.MyVehicleActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateListActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateListActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportListActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportListActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.QuickPaymentActivity;
import com.zennomex.renmevik.park.manager.ui.activity.QuickPaymentActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentActivity;
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentResultActivity;
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentResultActivity_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.adapter.ArrearsListAdapter;
import com.zennomex.renmevik.park.manager.ui.adapter.ArrearsListAdapter_Factory;
import com.zennomex.renmevik.park.manager.ui.adapter.MyParkingListAdapter;
import com.zennomex.renmevik.park.manager.ui.adapter.MyParkingListAdapter_Factory;
import com.zennomex.renmevik.park.manager.ui.adapter.ParkingReportListAdapter;
import com.zennomex.renmevik.park.manager.ui.adapter.ParkingReportListAdapter_Factory;
import com.zennomex.renmevik.park.manager.ui.adapter.VehiclePaymentResultAdapter;
import com.zennomex.renmevik.park.manager.ui.adapter.VehiclePaymentResultAdapter_Factory;
import com.zennomex.renmevik.park.manager.ui.fragment.FinishOrderFragment;
import com.zennomex.renmevik.park.manager.ui.fragment.FinishOrderFragment_MembersInjector;
import com.zennomex.renmevik.park.manager.ui.fragment.UnFinishOrderFragment;
import com.zennomex.renmevik.park.manager.ui.fragment.UnFinishOrderFragment_MembersInjector;
import com.zennomex.renmevik.tingche.subjoin.data.repository.SubjoinRepository_Factory;
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule;
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule_ProvidesUploadServiceFactory;
import com.zennomex.renmevik.tingche.subjoin.service.UploadService;
import com.zennomex.renmevik.tingche.subjoin.service.impl.UploadServiceImpl;
import com.zennomex.renmevik.tingche.subjoin.service.impl.UploadServiceImpl_Factory;
import com.zennomex.renmevik.tingche.subjoin.service.impl.UploadServiceImpl_MembersInjector;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the ParkServiceComponent interface; the only way to get an instance is
 * builder().build(), which guarantees an ActivityComponent is present before any provider is
 * created.
 */
@SuppressWarnings("unchecked")
public final class DaggerParkServiceComponent implements ParkServiceComponent {
  /**
   * Reads the Context from the ActivityComponent on every get and rejects null; shared by every
   * presenter injector and by the four adapter factories.
   */
  private Provider<Context> contextProvider;

  /**
   * Like contextProvider, but for the lifecycle object; passed first to every presenter members
   * injector.
   */
  private Provider<LifecycleProvider<?>> lifecycleProvider;

  /**
   * Service provider from ParkManagerModule, backed by parkManagerImplProvider; every presenter
   * injector here receives it except MyParkingListPresenter's.
   */
  private Provider<ParkManagerService> providersParkOwnerServiceModeProvider;

  /**
   * Presenter injectors take lifecycle, context and service (plus upload for three presenters);
   * each presenter Provider wraps its injector, and each screen injector takes that Provider.
   */
  private MembersInjector<QuickPaymentPresenter> quickPaymentPresenterMembersInjector;

  private Provider<QuickPaymentPresenter> quickPaymentPresenterProvider;

  private MembersInjector<QuickPaymentActivity> quickPaymentActivityMembersInjector;

  private MembersInjector<ArrearsListPresenter> arrearsListPresenterMembersInjector;

  private Provider<ArrearsListPresenter> arrearsListPresenterProvider;

  private Provider<ArrearsListAdapter> arrearsListAdapterProvider;

  private MembersInjector<ArrearsListActivity> arrearsListActivityMembersInjector;

  private MembersInjector<VehiclePaymentPresenter> vehiclePaymentPresenterMembersInjector;

  private Provider<VehiclePaymentPresenter> vehiclePaymentPresenterProvider;

  private MembersInjector<VehiclePaymentActivity> vehiclePaymentActivityMembersInjector;

  /**
   * Reuses the arrears list presenter and adapter providers, so this screen has no presenter or
   * adapter binding of its own.
   */
  private MembersInjector<ArrearsDetailsActivity> arrearsDetailsActivityMembersInjector;

  private MembersInjector<BindVehiclePresenter> bindVehiclePresenterMembersInjector;

  private Provider<BindVehiclePresenter> bindVehiclePresenterProvider;

  /**
   * Upload service from UploadModule, backed by uploadServiceImplProvider; only the bind-vehicle,
   * parking-report and parking-evaluate presenters receive it.
   */
  private Provider<UploadService> providesUploadServiceProvider;

  private MembersInjector<BindVehicleActivity> bindVehicleActivityMembersInjector;

  private MembersInjector<MyVehiclePresenter> myVehiclePresenterMembersInjector;

  private Provider<MyVehiclePresenter> myVehiclePresenterProvider;

  private MembersInjector<MyVehicleActivity> myVehicleActivityMembersInjector;

  private MembersInjector<ParkingReportPresenter> parkingReportPresenterMembersInjector;

  private Provider<ParkingReportPresenter> parkingReportPresenterProvider;

  private MembersInjector<ParkingReportActivity> parkingReportActivityMembersInjector;

  private MembersInjector<ParkingReportListPresenter> parkingReportListPresenterMembersInjector;

  private Provider<ParkingReportListPresenter> parkingReportListPresenterProvider;

  private Provider<ParkingReportListAdapter> parkingReportListAdapterProvider;

  private MembersInjector<ParkingReportListActivity> parkingReportListActivityMembersInjector;

  private MembersInjector<ParkingEvaluatePresenter> parkingEvaluatePresenterMembersInjector;

  private Provider<ParkingEvaluatePresenter> parkingEvaluatePresenterProvider;

  private MembersInjector<ParkingEvaluateActivity> parkingEvaluateActivityMembersInjector;

  /**
   * Reuses bindVehiclePresenterProvider; no separate presenter type exists for this screen.
   */
  private MembersInjector<AuthVehicleActivity> authVehicleActivityMembersInjector;

  private MembersInjector<VehiclePaymentResultPresenter>
      vehiclePaymentResultPresenterMembersInjector;

  private Provider<VehiclePaymentResultPresenter> vehiclePaymentResultPresenterProvider;

  private Provider<VehiclePaymentResultAdapter> vehiclePaymentResultAdapterProvider;

  private MembersInjector<VehiclePaymentResultActivity>
      vehiclePaymentResultActivityMembersInjector;

  private MembersInjector<ParkingEvaluateListPresenter>
      parkingEvaluateListPresenterMembersInjector;

  private Provider<ParkingEvaluateListPresenter> parkingEvaluateListPresenterProvider;

  private MembersInjector<ParkingEvaluateListActivity> parkingEvaluateListActivityMembersInjector;

  private MembersInjector<MyParkingListPresenter> myParkingListPresenterMembersInjector;

  private Provider<MyParkingListPresenter> myParkingListPresenterProvider;

  private Provider<MyParkingListAdapter> myParkingListAdapterProvider;

  private MembersInjector<MyParkingListActivity> myParkingListActivityMembersInjector;

  private MembersInjector<FinishOrderPresenter> finishOrderPresenterMembersInjector;

  private Provider<FinishOrderPresenter> finishOrderPresenterProvider;

  /**
   * Both order fragments draw their presenter from the same finishOrderPresenterProvider.
   */
  private MembersInjector<FinishOrderFragment> finishOrderFragmentMembersInjector;

  private MembersInjector<UnFinishOrderFragment> unFinishOrderFragmentMembersInjector;

  /**
   * Field injector and provider for the upload implementation, feeding
   * providesUploadServiceProvider.
   */
  private MembersInjector<UploadServiceImpl> uploadServiceImplMembersInjector;

  private Provider<UploadServiceImpl> uploadServiceImplProvider;

  /**
   * Field injector and provider for the park manager implementation, feeding
   * providersParkOwnerServiceModeProvider.
   */
  private MembersInjector<ParkManagerImpl> parkManagerImplMembersInjector;

  private Provider<ParkManagerImpl> parkManagerImplProvider;

  /**
   * Private so that only Builder.build can call it, after its null checks and module defaults.
   */
  private DaggerParkServiceComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts a fresh Builder; modules that are left unset get default instances in build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives a field's current value when it is created, so a provider
   * must be assigned before any later line passes it on. Moving, for example, the service provider
   * above parkManagerImplProvider would hand the module factory a null. Nothing here calls get, so
   * the ActivityComponent is only queried once injection actually happens.
   */
  private void initialize(final Builder builder) {

    // Lifecycle and context are only wrappers around the ActivityComponent; they store it and
    // defer the lookup until get.
    this.lifecycleProvider = new ActivityComponentLifecycleProvider(builder.activityComponent);

    this.contextProvider = new ActivityComponentContextProvider(builder.activityComponent);

    // The implementation's fields come from a ParkManagerRepository factory; its provider is built
    // from this injector, so this line must come first.
    this.parkManagerImplMembersInjector =
        ParkManagerImpl_MembersInjector.create(ParkManagerRepository_Factory.create());

    this.parkManagerImplProvider = ParkManagerImpl_Factory.create(parkManagerImplMembersInjector);

    // builder.parkManagerModule is non-null here because build replaces a missing module with a
    // new ParkManagerModule.
    this.providersParkOwnerServiceModeProvider =
        ParkManagerModule_ProvidersParkOwnerServiceModeFactory.create(
            builder.parkManagerModule, parkManagerImplProvider);

    // Arguments follow the injector's create signature: lifecycle, context, then service; the
    // other three-argument presenter injectors below use the same order.
    this.quickPaymentPresenterMembersInjector =
        QuickPaymentPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providersParkOwnerServiceModeProvider);

    this.quickPaymentPresenterProvider =
        QuickPaymentPresenter_Factory.create(quickPaymentPresenterMembersInjector);

    this.quickPaymentActivityMembersInjector =
        QuickPaymentActivity_MembersInjector.create(quickPaymentPresenterProvider);

    this.arrearsListPresenterMembersInjector =
        ArrearsListPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providersParkOwnerServiceModeProvider);

    this.arrearsListPresenterProvider =
        ArrearsListPresenter_Factory.create(arrearsListPresenterMembersInjector);

    // A no-op members injector means nothing is injected into the adapter after construction; the
    // factory is given contextProvider directly. The parking report list, payment result and
    // my-parking list adapters are built the same way.
    this.arrearsListAdapterProvider =
        ArrearsListAdapter_Factory.create(MembersInjectors.<ArrearsListAdapter>noOp(), contextProvider);

    this.arrearsListActivityMembersInjector =
        ArrearsListActivity_MembersInjector.create(arrearsListPresenterProvider, arrearsListAdapterProvider);

    this.vehiclePaymentPresenterMembersInjector =
        VehiclePaymentPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providersParkOwnerServiceModeProvider);

    this.vehiclePaymentPresenterProvider =
        VehiclePaymentPresenter_Factory.create(vehiclePaymentPresenterMembersInjector);

    this.vehiclePaymentActivityMembersInjector =
        VehiclePaymentActivity_MembersInjector.create(vehiclePaymentPresenterProvider);

    // Same presenter and adapter providers as the arrears list screen, so both screens are wired
    // identically.
    this.arrearsDetailsActivityMembersInjector =
        ArrearsDetailsActivity_MembersInjector.create(
            arrearsListPresenterProvider, arrearsListAdapterProvider);

    // The upload chain follows the same pattern as the park manager chain: repository factory into
    // implementation injector, implementation provider, then module factory.
    this.uploadServiceImplMembersInjector =
        UploadServiceImpl_MembersInjector.create(SubjoinRepository_Factory.create());

    this.uploadServiceImplProvider = UploadServiceImpl_Factory.create(uploadServiceImplMembersInjector);

    // builder.uploadModule is non-null here for the same reason as parkManagerModule.
    this.providesUploadServiceProvider =
        UploadModule_ProvidesUploadServiceFactory.create(
            builder.uploadModule, uploadServiceImplProvider);

    // One of three presenters that take a fourth dependency, the upload service, after the park
    // manager service.
    this.bindVehiclePresenterMembersInjector =
        BindVehiclePresenter_MembersInjector.create(
            lifecycleProvider,
            contextProvider,
            providersParkOwnerServiceModeProvider,
            providesUploadServiceProvider);

    this.bindVehiclePresenterProvider =
        BindVehiclePresenter_Factory.create(bindVehiclePresenterMembersInjector);

    this.bindVehicleActivityMembersInjector =
        BindVehicleActivity_MembersInjector.create(bindVehiclePresenterProvider);

    this.myVehiclePresenterMembersInjector =
        MyVehiclePresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providersParkOwnerServiceModeProvider);

    this.myVehiclePresenterProvider =
        MyVehiclePresenter_Factory.create(myVehiclePresenterMembersInjector);

    // NetworkChangeEvent_Factory.create() is called at each use site instead of being stored in a
    // field; six screen injectors receive it this way.
    this.myVehicleActivityMembersInjector =
        MyVehicleActivity_MembersInjector.create(
            myVehiclePresenterProvider, NetworkChangeEvent_Factory.create());

    this.parkingReportPresenterMembersInjector =
        ParkingReportPresenter_MembersInjector.create(
            lifecycleProvider,
            contextProvider,
            providersParkOwnerServiceModeProvider,
            providesUploadServiceProvider);

    this.parkingReportPresenterProvider =
        ParkingReportPresenter_Factory.create(parkingReportPresenterMembersInjector);

    this.parkingReportActivityMembersInjector =
        ParkingReportActivity_MembersInjector.create(parkingReportPresenterProvider);

    this.parkingReportListPresenterMembersInjector =
        ParkingReportListPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providersParkOwnerServiceModeProvider);

    this.parkingReportListPresenterProvider =
        ParkingReportListPresenter_Factory.create(parkingReportListPresenterMembersInjector);

    this.parkingReportListAdapterProvider =
        ParkingReportListAdapter_Factory.create(
            MembersInjectors.<ParkingReportListAdapter>noOp(), contextProvider);

    // Argument order is presenter, network event, adapter, matching this injector's create
    // signature; the arrears list injector instead takes only presenter and adapter.
    this.parkingReportListActivityMembersInjector =
        ParkingReportListActivity_MembersInjector.create(
            parkingReportListPresenterProvider,
            NetworkChangeEvent_Factory.create(),
            parkingReportListAdapterProvider);

    this.parkingEvaluatePresenterMembersInjector =
        ParkingEvaluatePresenter_MembersInjector.create(
            lifecycleProvider,
            contextProvider,
            providersParkOwnerServiceModeProvider,
            providesUploadServiceProvider);

    this.parkingEvaluatePresenterProvider =
        ParkingEvaluatePresenter_Factory.create(parkingEvaluatePresenterMembersInjector);

    this.parkingEvaluateActivityMembersInjector =
        ParkingEvaluateActivity_MembersInjector.create(parkingEvaluatePresenterProvider);

    // Built from the bind-vehicle presenter provider, which must already be assigned at this
    // point.
    this.authVehicleActivityMembersInjector =
        AuthVehicleActivity_MembersInjector.create(bindVehiclePresenterProvider);

    this.vehiclePaymentResultPresenterMembersInjector =
        VehiclePaymentResultPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providersParkOwnerServiceModeProvider);

    this.vehiclePaymentResultPresenterProvider =
        VehiclePaymentResultPresenter_Factory.create(vehiclePaymentResultPresenterMembersInjector);

    this.vehiclePaymentResultAdapterProvider =
        VehiclePaymentResultAdapter_Factory.create(
            MembersInjectors.<VehiclePaymentResultAdapter>noOp(), contextProvider);

    this.vehiclePaymentResultActivityMembersInjector =
        VehiclePaymentResultActivity_MembersInjector.create(
            vehiclePaymentResultPresenterProvider, vehiclePaymentResultAdapterProvider);

    this.parkingEvaluateListPresenterMembersInjector =
        ParkingEvaluateListPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providersParkOwnerServiceModeProvider);

    this.parkingEvaluateListPresenterProvider =
        ParkingEvaluateListPresenter_Factory.create(parkingEvaluateListPresenterMembersInjector);

    this.parkingEvaluateListActivityMembersInjector =
        ParkingEvaluateListActivity_MembersInjector.create(
            parkingEvaluateListPresenterProvider, NetworkChangeEvent_Factory.create());

    // The only presenter injector that gets no park manager service, only lifecycle and context.
    this.myParkingListPresenterMembersInjector =
        MyParkingListPresenter_MembersInjector.create(lifecycleProvider, contextProvider);

    this.myParkingListPresenterProvider =
        MyParkingListPresenter_Factory.create(myParkingListPresenterMembersInjector);

    this.myParkingListAdapterProvider =
        MyParkingListAdapter_Factory.create(
            MembersInjectors.<MyParkingListAdapter>noOp(), contextProvider);

    this.myParkingListActivityMembersInjector =
        MyParkingListActivity_MembersInjector.create(
            myParkingListPresenterProvider,
            NetworkChangeEvent_Factory.create(),
            myParkingListAdapterProvider);

    this.finishOrderPresenterMembersInjector =
        FinishOrderPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providersParkOwnerServiceModeProvider);

    this.finishOrderPresenterProvider =
        FinishOrderPresenter_Factory.create(finishOrderPresenterMembersInjector);

    // Finished and unfinished order fragments share one presenter provider and each get a separate
    // network event factory.
    this.finishOrderFragmentMembersInjector =
        FinishOrderFragment_MembersInjector.create(
            finishOrderPresenterProvider, NetworkChangeEvent_Factory.create());

    this.unFinishOrderFragmentMembersInjector =
        UnFinishOrderFragment_MembersInjector.create(
            finishOrderPresenterProvider, NetworkChangeEvent_Factory.create());
  }

  /**
   * Each inject method fills the fields of an already created screen and creates nothing itself; a
   * screen type without an inject method here gets no fields from this component.
   */
  @Override
  public void inject(QuickPaymentActivity activity) {
    quickPaymentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ArrearsListActivity activity) {
    arrearsListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VehiclePaymentActivity activity) {
    vehiclePaymentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ArrearsDetailsActivity activity) {
    arrearsDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindVehicleActivity activity) {
    bindVehicleActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyVehicleActivity activity) {
    myVehicleActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ParkingReportActivity activity) {
    parkingReportActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ParkingReportListActivity activity) {
    parkingReportListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ParkingEvaluateActivity activity) {
    parkingEvaluateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthVehicleActivity activity) {
    authVehicleActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VehiclePaymentResultActivity activity) {
    vehiclePaymentResultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ParkingEvaluateListActivity activity) {
    parkingEvaluateListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyParkingListActivity activity) {
    myParkingListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The fragment overloads work the same way as the activity ones, delegating to the shared order
   * presenter wiring.
   */
  @Override
  public void inject(FinishOrderFragment fragment) {
    finishOrderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UnFinishOrderFragment fragment) {
    unFinishOrderFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the three inputs before construction; the modules are optional, while the
   * ActivityComponent is required.
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private ParkManagerModule parkManagerModule;

    private UploadModule uploadModule;

    private Builder() {}

    /**
     * Unset modules are replaced with new instances before the ActivityComponent check, so
     * builder().activityComponent(ac).build() yields a component with a new ParkManagerModule and
     * a new UploadModule. Without activityComponent, build throws IllegalStateException and no
     * component is created.
     */
    public ParkServiceComponent build() {
      if (parkManagerModule == null) {
        this.parkManagerModule = new ParkManagerModule();
      }
      if (uploadModule == null) {
        this.uploadModule = new UploadModule();
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerParkServiceComponent(this);
    }

    /**
     * Passing null throws right away instead of falling back to the default; to use the default
     * module, do not call this method.
     */
    public Builder parkManagerModule(ParkManagerModule parkManagerModule) {
      this.parkManagerModule = Preconditions.checkNotNull(parkManagerModule);
      return this;
    }

    /**
     * Same rule as parkManagerModule: null is rejected, and leaving it out gives a new
     * UploadModule.
     */
    public Builder uploadModule(UploadModule uploadModule) {
      this.uploadModule = Preconditions.checkNotNull(uploadModule);
      return this;
    }

    /**
     * The one required input; it backs both the context and lifecycle providers.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Adapts the ActivityComponent to Provider<Context>; nothing is cached, so every get calls
   * context() again.
   */
  private static class ActivityComponentContextProvider implements Provider<Context> {
    private final ActivityComponent activityComponent;

    ActivityComponentContextProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      // A null context from the ActivityComponent fails here with a NullPointerException carrying
      // this message, at the point a screen is injected.
      return Preconditions.checkNotNull(
          activityComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as the context provider, for the lifecycle object; every get calls
   * lifecycleProvider() again.
   */
  private static class ActivityComponentLifecycleProvider implements Provider<LifecycleProvider<?>> {
    private final ActivityComponent activityComponent;

    ActivityComponentLifecycleProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public LifecycleProvider<?> get() {
      // A null lifecycle object fails here with a NullPointerException instead of reaching the
      // presenters.
      return Preconditions.checkNotNull(
          activityComponent.lifecycleProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
