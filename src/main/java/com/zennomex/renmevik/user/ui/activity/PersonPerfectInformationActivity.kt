/*
 * Activity screen where the user picks a head image, enters a user name and a password twice, then
 * sends the image file to the presenter. Dagger injection builds the presenter, and the activity
 * attaches itself as its view. Tapping the head layout opens a picture-selection popup, whose
 * chosen path comes back through onImagePath and is shown in the circle image. Commit runs the
 * field checks before any upload starts. When the presenter delivers a User through getPersonInfo,
 * the user is saved to preferences and the screen closes.
 */
package com.zennomex.renmevik.user.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectHead
import com.zennomex.renmevik.rxbus.Bus
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule
import com.zennomex.renmevik.user.R
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.injection.component.DaggerUserComponent
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.presenter.PersonPerfectInformationPresenter
import com.zennomex.renmevik.user.presenter.view.PersonPerfectInformationView
import com.zennomex.renmevik.user.utils.UserPrefsUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_person_perfect_information.*

import org.jetbrains.anko.startActivity

/**
 * 补充个人资料
 */
class PersonPerfectInformationActivity : BaseMvpActivity<PersonPerfectInformationPresenter>(), PersonPerfectInformationView,
    View.OnClickListener, PopWdSelectHead.OnCallBackImagePath {
    /**
     * Built on the first head-layout tap and reused for later taps, so the callback is registered
     * only once.
     */
    private var popupPicture: PopWdSelectHead? = null
    private var user: User? = null
    //头像图片路径
    private var headImage: String = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_person_perfect_information
    }


    /**
     * 初始化注入器
     */
    override fun initInjectComponent() {
        DaggerUserComponent
            .builder()
            .activityComponent(activityComponent)
            .userModule(UserModule())
            .uploadModule(UploadModule())
            .build()
            .inject(this)
        // Must follow inject, because inject is what sets mPresenter; the !! throws if it is still
        // null.
        mPresenter!!.attachView(this)
    }

    override fun uploadHeader(t: UploadImageBean) {
    }

    override fun onImagePath(imagePath: MutableList<String>) {
        // Only the first path is used, and an empty list would throw IndexOutOfBoundsException.
        headImage = imagePath[0]
        GlideUtils().loadHead(this, headImage, circleImage)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llHeadLayout -> {
                //上传头像
                if (null == popupPicture) {
                    popupPicture = PopWdSelectHead(this).setRotateEnable(false).setSelectionMode(1)
                        .setEnableCrop(true).setCompress(true)
                    popupPicture?.run {
                        setOnCallBackImagePath(this@PersonPerfectInformationActivity)//结果回调
                    }
                }
                popupPicture?.show()
            }

            R.id.commit -> {
                // The checks run in order: image, name, password, then matching passwords. The
                // first failure shows a toast and returns, so each tap shows one message. For
                // example, an empty name with mismatched passwords shows only the name message.
                when {
                    headImage.isEmpty() -> {
                        Toast.makeText(this, "请上传一张头像", Toast.LENGTH_SHORT).show()
                        return
                    }

                    userName.text.isEmpty() -> {
                        Toast.makeText(this, getStringExt(R.string.input_user_name), Toast.LENGTH_SHORT).show()
                        return
                    }
                    etPassword.text.isEmpty() -> {
                        Toast.makeText(this, getStringExt(R.string.input_login_password), Toast.LENGTH_SHORT).show()
                        return
                    }

                    // Compares the text content. Two empty fields never reach this check, because
                    // an empty password already returned above.
                    etPassword.text.toString() != etAgainPassword.text.toString() -> {
                        Toast.makeText(this, "两次输入的密码不一致!", Toast.LENGTH_SHORT).show()
                        return
                    }
                    else -> {}
                }

                val file = File(headImage)
                // If no file exists at the stored path, nothing is uploaded and no message is
                // shown.
                if (file.exists()) {
                    mPresenter!!.uploadHeader(file)
                }
            }

        }
    }

    private fun checkCommit(): Boolean {
        // True only when the name and both password fields are all non-empty.
        return userName.text.isNotEmpty() && etPassword.text.isNotEmpty() && etAgainPassword.text.isNotEmpty()
    }

    private fun initEvent() {
        commit.onClick(this)
        llHeadLayout.onClick(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initEvent()
    }

    override fun getPersonInfo(user: User) {
        // The user is stored before finish() closes the screen and returns to the caller.
        UserPrefsUtils.getUserPrefsUtils().putUserInfo(user)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed to the popup only if it exists; before the first head tap the popup
        // is null and nothing is forwarded.
        popupPicture?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    companion object {
        const val MODEL = "user"
        fun actionStart(activity: Activity, user: User) {
            // Puts the user into the intent extras under MODEL. Anko's startActivity throws for
            // value types that intent extras cannot hold.
            activity.startActivity<PersonPerfectInformationActivity>(MODEL to user)
        }
    }

    private fun initData() {


    }
}
