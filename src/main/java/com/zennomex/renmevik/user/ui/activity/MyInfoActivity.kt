/*
 * Profile screen that routes taps to avatar change, sign-out and several settings screens. An
 * avatar change runs as a chain. The picker returns a local path, onImagePath uploads it,
 * getUploadName keeps the server's src and asks for a profile update, and modifyIcon saves that
 * src to user prefs. Sign-out clears the stored user info, posts LoginoutEvent on the Bus and
 * closes after a delay. checkLogin runs in every onStart, so the login check repeats each time the
 * screen returns to view.
 */
package com.zennomex.renmevik.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectHead
import com.zennomex.renmevik.provider.ext.checkLogin
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.event.LoginoutEvent
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.MyInfoPresenter
import com.zennomex.renmevik.user.presenter.view.MyInfoView
import com.zennomex.renmevik.user.utils.UserPrefsUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_myinfo.*

import org.jetbrains.anko.startActivity

/**
 * 我的信息
 */

class MyInfoActivity :
    BaseMvpActivity<MyInfoPresenter>(),
    View.OnClickListener,
    MyInfoView,
    PopWdSelectHead.OnCallBackImagePath {

    /**
     * Created on the first avatar tap and reused after that, so the picker keeps its settings
     * between taps.
     */
    private var popupPicture: PopWdSelectHead? = null
    /** The uploaded image sent to the profile update, stored once the server takes it. */
    private var headImage: String? = null
    /**
     * Called once the profile update succeeds, and stores the src that getUploadName kept in
     * headImage.
     */
    override fun modifyIcon() {
        UserPrefsUtils.userPrefsUtils.putUserIcon(headImage)
        Toast.makeText(this@MyInfoActivity, this@MyInfoActivity.getStringExt(R.string.modify_head_success), Toast.LENGTH_SHORT).show()
    }

    override fun getUploadName(imageName: UploadImageBean) {
        // src is saved before the update request so that modifyIcon, called later, has the value
        // to store.
        headImage = imageName.src
        mPresenter.updateHeadImg(imageName.src)
        // The new avatar is drawn from the uploaded src right away, before the profile update is
        // confirmed.
        GlideUtils().loadHead(this@MyInfoActivity, imageName.src, circleImage)
    }

    override fun initInjectComponent() {
        DaggerUserComponent
            .builder()
            .activityComponent(activityComponent)
            .userModule(UserModule())
            .uploadModule(UploadModule())
            .build()
            .inject(this)
        // Attaching the view routes the upload, update and login callbacks to this activity.
        mPresenter.attachView(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_myinfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        initEvent()
    }

    override fun onStart() {
        super.onStart()
        // Running here rather than in onCreate repeats the check after returning from the
        // nickname, password or phone screens.
        initData()
    }

    // 初始化数据
    private fun initData() {
        checkLogin()
    }

    // 初始化点击事件
    private fun initEvent() {
        llHeadLayout.onClick(this)
        exit.onClick(this)
        nickLayout.onClick(this)
        modifierPayPassword.onClick(this)
        resetPsd.onClick(this)
        circleImage.onClick(this)
        llChangeAccount.onClick(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llHeadLayout -> {
                // The popup is built only once; setOnCallBackImagePath links its result to
                // onImagePath.
                if (null == popupPicture) {
                    popupPicture = PopWdSelectHead(this)
                        .setRotateEnable(false)
                        .setSelectionMode(1)
                        .setEnableCrop(true)
                        .setCompress(true)
                    popupPicture?.setOnCallBackImagePath(this)
                }
                popupPicture?.show()
            }
            R.id.exit -> {
                DialogUtils.instance.showActionDialog(
                    this,
                    this@MyInfoActivity.getStringExt( R.string.login_out),
                    null,
                    this@MyInfoActivity.getStringExt( R.string.cancel),
                    this@MyInfoActivity.getStringExt( R.string.right),
                    { _, _ ->
                        UserPrefsUtils.userPrefsUtils.putUserInfo(null)
                        // User info is cleared before the event is posted, so listeners that react
                        // to LoginoutEvent see no stored user.
                        Bus.send(LoginoutEvent())
                        this.finishBylayed()
                    },
                    null
                )
            }
            R.id.nickLayout -> {
                startActivity<ModifyAutographActivity>()
            }
            R.id.modifierPayPassword -> {
                startActivity<UpdatePayPasswordActivity>()
            }
            R.id.resetPsd -> {
                startActivity<ResetPasswordActivity>()
            }
            R.id.circleImage -> {
            }
            R.id.llChangeAccount -> {      //跳转更换新手机号页面
                startActivity<VerificationPhoneNumActivity>()
            }
        }
    }

    /**
     * 选择的图片路径
     *
     * @param imagePath
     */
    override fun onImagePath(imagePath: MutableList<String>) {
        // Only the first path is uploaded, so the list must hold at least one entry.
        mPresenter.uploadImage(File(imagePath[0]))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the popup so its picker and crop steps can finish and call
        // onImagePath.
        popupPicture?.onActivityResult(requestCode, resultCode, data)
    }
}
