/*
 * A BaseMvpActivity whose presenter comes from DaggerParkingComponent. The user stored in
 * preferences fills the nickname and phone views first, and a server reply arriving in
 * getUserPerInfo replaces both the stored user and the shown values.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.widget.TextView
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.presenter.UserPresenter
import com.zennomex.renmevik.passenger.presenter.view.UserView
import com.zennomex.renmevik.provider.ext.token
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.utils.UserPrefsUtils

/**
 * 用户中心: shows the stored user's nickname and phone, then refreshes them from the server.
 */
class UserActivity : BaseMvpActivity<UserPresenter>(), UserView {

    override fun setLayoutId(): Int = R.layout.activity_user

    override fun initInjectComponent() {
        DaggerParkingComponent.builder()
                .activityComponent(activityComponent)
                .parkModule(ParkModule())
                .build()
                .inject(this)
        // The presenter answers through mView, so the view is set before the request starts.
        mPresenter.mView = this
        // The request waits for the presenter, which exists only after injection.
        mPresenter.getUserInfo(token)
    }

    override fun setupViews() {
        showUser(UserPrefsUtils.userPrefsUtils.getUserInfo())
    }

    override fun getUserPerInfo(user: User?) {
        // A null reply leaves both the stored and the shown user unchanged.
        if (user != null) {
            // Stored before it is shown, so the next setupViews starts from the refreshed user.
            UserPrefsUtils.userPrefsUtils.putUserInfo(user)
            showUser(user)
        }
    }

    private fun showUser(user: User) {
        // A null nickname or phone shows as empty text.
        findViewById<TextView>(R.id.userNickname).text = user.nickname ?: ""
        findViewById<TextView>(R.id.userPhone).text = user.phoneNumber ?: ""
    }
}
