package com.zennomex.renmevik.user.utils

import android.text.TextUtils
import com.zennomex.renmevik.base.utils.AppPrefsUtils.Companion.appPrefsUtils
import com.zennomex.renmevik.user.bean.User

/**
 * Single shared instance; the private constructor forces callers through userPrefsUtils.
 */
class UserPrefsUtils private constructor() {

    companion object {
        @get:JvmName("lazyUserPrefsUtils")
        val userPrefsUtils: UserPrefsUtils by lazy { UserPrefsUtils() }
        @JvmStatic fun getUserPrefsUtils() = userPrefsUtils
    }

    /**
     * A null user overwrites every stored field with an empty string, and the id with 0.
     */
    fun putUserInfo(userInfo: User?) {
        appPrefsUtils.putString("passenger_phoneNumber_eare", userInfo?.areaCode ?: "")
        // A null user or null id is stored as 0, the id getUserInfo gives when nothing is stored.
        appPrefsUtils.putString("passenger_userid", (userInfo?.id ?: 0L).toString())
        appPrefsUtils.putString("passenger_phoneNumber", userInfo?.phoneNumber ?: "")
        appPrefsUtils.putString("passenger_token", userInfo?.token ?: "")
        appPrefsUtils.putString("passenger_nickname", userInfo?.nickname ?: "")
        appPrefsUtils.putString("passenger_faceImage", userInfo?.faceImage ?: "")
    }

    fun getUserInfo(): User {
        // The user id falls back to "0" when absent; fields not kept in preferences are filled
        // with empty strings, 0 and false.
        return User(appPrefsUtils.getString("passenger_userid", "0").toLong(), appPrefsUtils.getString("passenger_phoneNumber_eare"),
                appPrefsUtils.getString("passenger_phoneNumber"), "", "", "", appPrefsUtils.getString("passenger_nickname"), "", appPrefsUtils.getString("passenger_faceImage"),
                "", "", "", appPrefsUtils.getString("passenger_token"), 0, false)
    }

    fun putUserName(nickName: String?) {
        appPrefsUtils.putString("passenger_nickname", nickName ?: "")
    }

    fun putUserIcon(icon: String?) {
        appPrefsUtils.putString("passenger_faceImage", icon ?: "")
    }

    fun putUserMobile(mobile: String?) {
        appPrefsUtils.putString("passenger_phoneNumber", mobile ?: "")
    }

    fun putUserToken(token: String?) {
        appPrefsUtils.putString("passenger_token", token ?: "")
    }

    // 8 to 16 letters and digits, not all digits and not all letters
    fun validatePhonePass(pass: String): Boolean {
        // The regex already rejects empty input; this check only returns early.
        return if (TextUtils.isEmpty(pass)) {
            false
        } else "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,16}\$".toRegex().matches(pass)
    }

}
