/*
 * Shows the settings screen, extending BaseActivity and inflating activity_setting itself with
 * setContentView in onCreate after the base setup has run.
 */
package com.zennomex.renmevik.user.ui.activity

import android.os.Bundle
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.user.R

class SettingActivity : BaseActivity(){

    override fun setLayoutId(): Int {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
    }

    fun initView() {
        TODO("not implemented")
    }
}
