/*
 * Shows the phone-login screen by setting activity_login_phone as its content in onCreate, after
 * the base activity's own setup has run.
 */
package com.zennomex.renmevik.user.ui.activity

import android.os.Bundle

import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.user.R

class LoginPhoneActivity:BaseActivity() {

    override fun setLayoutId(): Int {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_phone)
    }

    fun initView(){


    }

}
