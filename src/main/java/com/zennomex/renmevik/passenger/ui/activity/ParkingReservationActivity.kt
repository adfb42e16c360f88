/*
 * Shows the reservation layout. Toolbar setup is overridden with an empty body, and initView,
 * called after super.onCreate, has an empty body.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.os.Bundle

import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.passenger.R

class ParkingReservationActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_reservation_parking

    override fun initToolBar() {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }
    fun initView() {

    }
}
