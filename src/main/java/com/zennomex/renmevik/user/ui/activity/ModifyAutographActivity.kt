/*
 * Edits the user name shown as a signature. The commit button is enabled only while the nickname
 * field has text. A tap sends the trimmed text to updateNickName, and the updateResult callback
 * stores that same trimmed text in user prefs, then closes.
 */
package com.zennomex.renmevik.user.ui.activity

import android.os.Bundle
import android.widget.Toast

import com.zennomex.renmevik.base.ext.isEnable
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.ModifyAutographPresenter
import com.zennomex.renmevik.user.presenter.view.ModifyAutographView
import com.zennomex.renmevik.user.utils.UserPrefsUtils

import kotlinx.android.synthetic.main.activity_autograph_activity.*

/**
 * 修改个性签名
 */

class ModifyAutographActivity : BaseMvpActivity<ModifyAutographPresenter>(), ModifyAutographView {

    override fun setLayoutId(): Int {
        return R.layout.activity_autograph_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        initData()
        initEvent()
    }




    override fun initInjectComponent() {
        DaggerUserComponent
            .builder()
            .activityComponent(activityComponent)
            .userModule(UserModule())
            .build()
            .inject(this)
        // The view is set on the presenter's field directly, so updateResult reaches this screen.
        mPresenter.mView = this
    }


    private fun initEvent() {
        btn_commit.onClick {
            mPresenter.updateNickName(nickname.text.toString().trim())
        }
    }

    private fun initData() {
        // isEnable reruns checkBtnEnable as the nickname input changes, to toggle btn_commit.
        btn_commit.isEnable ( nickname) { checkBtnEnable() }
    }

    override fun updateResult(result: Boolean) {
        Toast.makeText(this, "修改用户名成功", Toast.LENGTH_SHORT).show()
        UserPrefsUtils.userPrefsUtils.putUserName(nickname.text.toString().trim())
        finish()
    }

    private fun checkBtnEnable(): Boolean {
       // Any non-empty text counts, so a field of only spaces still enables the button and is sent
       // trimmed to an empty string.
       return !( nickname.text ==null||nickname.text?.length ==0)
    }
}
