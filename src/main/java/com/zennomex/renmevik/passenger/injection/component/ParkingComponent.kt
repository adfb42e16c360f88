/*
 * Dagger component that injects the passenger activities and fragments listed below. Its bindings
 * come from ParkModule and UploadModule, plus whatever ActivityComponent exposes as a dependency,
 * so building it needs an ActivityComponent instance. A screen has to be passed to its matching
 * inject overload before its injected fields can be used.
 */
package com.zennomex.renmevik.passenger.injection.component

import com.zennomex.renmevik.base.injection.ParkComponentScope
import com.zennomex.renmevik.base.injection.component.ActivityComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.ui.activity.AMapOrderActivity
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity
import com.zennomex.renmevik.passenger.ui.activity.ImageViewActivity
import com.zennomex.renmevik.passenger.ui.activity.InputMainSearchActivity
import com.zennomex.renmevik.passenger.ui.activity.ParkingCollectActivity
import com.zennomex.renmevik.passenger.ui.activity.ParkingContentActivity
import com.zennomex.renmevik.passenger.ui.activity.ParkingListActivity
import com.zennomex.renmevik.passenger.ui.activity.StartupActivity
import com.zennomex.renmevik.passenger.ui.activity.UserActivity
import com.zennomex.renmevik.passenger.ui.activity.UserInfoActivity
import com.zennomex.renmevik.passenger.ui.activity.UserInfoActivityV2
import com.zennomex.renmevik.passenger.ui.activity.WebViewActivity
import com.zennomex.renmevik.passenger.ui.activity.X5WebViewClientActivity
import com.zennomex.renmevik.passenger.ui.fragment.HoteFragment
import com.zennomex.renmevik.passenger.ui.fragment.ParkingAdvertFragment
import com.zennomex.renmevik.passenger.ui.fragment.ParkingContentFragment
import com.zennomex.renmevik.passenger.ui.fragment.TourFragment
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule

import dagger.Component

/**
 * ParkComponentScope ties scoped bindings to one instance of this component; Dagger rejects the
 * dependency if ActivityComponent carries the same scope.
 */
@ParkComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = [(ParkModule::class), (UploadModule::class)])
interface ParkingComponent {

    /**
     * Overloads are chosen by the static parameter type, so a subclass of a listed activity gets
     * only the fields of the listed type unless it has its own overload.
     */
    fun inject(activity: ParkingListActivity)
    fun inject(activity: StartupActivity)
    fun inject(activity: HomeMainActivity)
    fun inject(activity: ImageViewActivity)
    fun inject(activity: ParkingCollectActivity)
    fun inject(activity: InputMainSearchActivity)
    fun inject(activity: AMapOrderActivity)
    fun inject(activity: ParkingContentActivity)
    fun inject(activity: UserActivity)
    fun inject(activity: WebViewActivity)
    fun inject(activity: X5WebViewClientActivity)
    fun inject(activity: UserInfoActivity)
    fun inject(activity: UserInfoActivityV2)

    /**
     * Fragments share this component, and any new screen needs its own overload here before Dagger
     * will generate an injector for it.
     */
    fun inject(fragment: HoteFragment)
    fun inject(fragment: TourFragment)
    fun inject(fragment: ParkingContentFragment)
    fun inject(fragment: ParkingAdvertFragment)
}
