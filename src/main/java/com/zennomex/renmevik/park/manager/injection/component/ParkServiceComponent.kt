/*
 * Declares the Dagger component that fills the @Inject fields of the park-manager screens, with
 * one inject method for each of thirteen activities and two fragments. ParkManagerModule binds
 * ParkManagerService here. Every other dependency of the injected screens and their presenters
 * must come from UploadModule, from a provision method of ActivityComponent, or from an @Inject
 * constructor, or Dagger fails at build time.
 */
package com.zennomex.renmevik.park.manager.injection.component

import com.zennomex.renmevik.base.injection.ParkServiceComponentScope
import com.zennomex.renmevik.base.injection.component.ActivityComponent
import com.zennomex.renmevik.park.manager.injection.module.ParkManagerModule
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsDetailsActivity
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsListActivity
import com.zennomex.renmevik.park.manager.ui.activity.AuthVehicleActivity
import com.zennomex.renmevik.park.manager.ui.activity.BindVehicleActivity
import com.zennomex.renmevik.park.manager.ui.activity.MyParkingListActivity
import com.zennomex.renmevik.park.manager.ui.activity.MyVehicleActivity
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateActivity
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateListActivity
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportActivity
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportListActivity
import com.zennomex.renmevik.park.manager.ui.activity.QuickPaymentActivity
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentActivity
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentResultActivity
import com.zennomex.renmevik.park.manager.ui.fragment.FinishOrderFragment
import com.zennomex.renmevik.park.manager.ui.fragment.UnFinishOrderFragment
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule

import dagger.Component

/**
 * Any binding annotated with this scope is created once per component instance and shared by every
 * screen this component injects.
 */
@ParkServiceComponentScope
@Component(dependencies = [ActivityComponent::class],
    modules = [ParkManagerModule::class, UploadModule::class])
/**
 * Only provision methods that ActivityComponent declares are visible from the dependency.
 */
interface ParkServiceComponent {

    /**
     * Members injection uses the declared type only, so a subclass of a listed screen needs its
     * own inject method to have its fields filled.
     */
    fun inject(activity: MyVehicleActivity)

    fun inject(activity: MyParkingListActivity)

    fun inject(activity: ParkingReportActivity)

    fun inject(activity: ParkingReportListActivity)

    fun inject(activity: ParkingEvaluateActivity)

    fun inject(activity: ParkingEvaluateListActivity)

    fun inject(activity: QuickPaymentActivity)

    fun inject(activity: VehiclePaymentActivity)

    fun inject(activity: VehiclePaymentResultActivity)

    fun inject(activity: BindVehicleActivity)

    fun inject(activity: AuthVehicleActivity)

    fun inject(activity: ArrearsListActivity)

    fun inject(activity: ArrearsDetailsActivity)

    fun inject(fragment: FinishOrderFragment)

    fun inject(fragment: UnFinishOrderFragment)

}
