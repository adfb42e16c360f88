/*
 * Shows the check-parking layout with one handled button, releaseParking, which opens
 * ReleaseParkingActivity; initEvent registers the click in onCreate after the base setup runs.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.os.Bundle
import android.view.View
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.park.manager.R
import kotlinx.android.synthetic.main.activity_check_parking.*
import org.jetbrains.anko.startActivity

class CheckParkingActivity : BaseActivity(), View.OnClickListener {

    override fun setLayoutId(): Int {
        return R.layout.activity_check_parking
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEvent()
    }

    private fun initEvent() {
        releaseParking.onClick(this)
    }

    /**
     * Clicks on any other view id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.releaseParking -> startActivity<ReleaseParkingActivity>()

        }
    }

}
