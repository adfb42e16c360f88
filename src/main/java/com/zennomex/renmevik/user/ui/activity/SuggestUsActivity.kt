/*
 * Feedback screen that only supplies activity_suggest_us as its layout to BaseActivity.
 */
package com.zennomex.renmevik.user.ui.activity

import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.user.R

/**
 * 意见反馈界面
 */

class SuggestUsActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_suggest_us
}
