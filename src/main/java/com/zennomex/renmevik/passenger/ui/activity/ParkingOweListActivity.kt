/*
 * Shows a menu of four parking-related service tiles with the current location as a header. Each
 * tile opens ParkingOweDetailActivity with its localized label and its own integer code. When the
 * app has no location, a "location failed" message appears in its place.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.view.View

import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.passenger.R
import kotlinx.android.synthetic.main.activity_parking_owe_list.*

class ParkingOweListActivity : BaseActivity(), View.OnClickListener {

    override fun setLayoutId(): Int = R.layout.activity_parking_owe_list

    override fun setupViews() {
        /**
         * 本地化位置信息
         */
        RenmeVikApp.getInstance().location?.let {
            // The fallback branch runs only when location is null, because the assignment inside
            // let yields Unit and never null.
            address.text = it.address
        } ?: let {
            address.text = getStringExt(this, R.string.parking_manager_get_location_failed)
        }

        /**
         * 点击事件
         */
        fl4sStore.onClick(this)
        // All four tiles share this activity's onClick, which tells them apart by view id.
        flPetrolStation.onClick(this)
        flChargePile.onClick(this)
        flTheWash.onClick(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Codes by tile: fl4sStore 1, flPetrolStation 0, flChargePile 2, flTheWash 3. The
            // order of the codes does not follow the order of the tiles on screen.
            R.id.fl4sStore -> {
                ParkingOweDetailActivity.actionStart(this, getStringExt(this, R.string.parking_owner_4s_store), 1)
            }
            R.id.flPetrolStation -> {
                ParkingOweDetailActivity.actionStart(this, getStringExt(this, R.string.parking_owner_petrol_station), 0)
            }
            R.id.flChargePile -> {
                ParkingOweDetailActivity.actionStart(this, getStringExt(this, R.string.parking_owner_charge_pile), 2)
            }
            R.id.flTheWash -> {
                ParkingOweDetailActivity.actionStart(this, getStringExt(this, R.string.parking_owner_the_wash), 3)
            }
        }
    }
}
