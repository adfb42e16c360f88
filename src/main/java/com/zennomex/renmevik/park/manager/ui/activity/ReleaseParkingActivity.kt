/*
 * Shows the parking-reservation release layout and opens CheckParkingActivity when commit is
 * tapped; it holds no state of its own.
 */
package com.zennomex.renmevik.park.manager.ui.activity

import android.os.Bundle
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.park.manager.R
import kotlinx.android.synthetic.main.activity_release_parking.*
import org.jetbrains.anko.startActivity

/**
 * 解除车位预定界面.
 */
class ReleaseParkingActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_release_parking
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEvent()
    }

    private fun initEvent() {
        commit.onClick {
            // This screen is not finished here, so each tap starts another CheckParkingActivity on
            // top of it.
            startActivity<CheckParkingActivity>()
        }
    }
}
