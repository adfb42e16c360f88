/*
 * Declares the user-account HTTP calls as a Retrofit interface: each method POSTs to a path,
 * mostly taken from UserConstant, and returns an RxJava Observable of BaseResp wrapping the typed
 * result. Request objects from the protocol package go in as @Body and are serialized by whichever
 * converter the Retrofit instance was built with. One login variant sends form fields instead.
 * Retrofit generates the implementation, and with the RxJava adapter nothing is sent until the
 * Observable is subscribed; each subscription issues its own request.
 */
package com.zennomex.renmevik.user.data.api

import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.user.bean.PayPassword
import com.zennomex.renmevik.user.bean.RegisterResbond
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.common.UserConstant
import com.zennomex.renmevik.user.data.protocol.ChangePhoneReq
import com.zennomex.renmevik.user.data.protocol.CheckPayReq
import com.zennomex.renmevik.user.data.protocol.ForgetReq
import com.zennomex.renmevik.user.data.protocol.LoginByTokenReq
import com.zennomex.renmevik.user.data.protocol.LoginReq
import com.zennomex.renmevik.user.data.protocol.LogoutReq
import com.zennomex.renmevik.user.data.protocol.ModifyReq
import com.zennomex.renmevik.user.data.protocol.PersonPerfectReq
import com.zennomex.renmevik.user.data.protocol.PhoneReq
import com.zennomex.renmevik.user.data.protocol.RegisterReq
import com.zennomex.renmevik.user.data.protocol.SendMsgReq
import com.zennomex.renmevik.user.data.protocol.SetPayPassReq
import com.zennomex.renmevik.user.data.protocol.SettingPayReq
import com.zennomex.renmevik.user.data.protocol.UpdateCidReq
import com.zennomex.renmevik.user.data.protocol.UpgradeReq
import com.zennomex.renmevik.user.data.protocol.UsernameReq

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * UserApi定义网络请求
 *
 */
interface UserApi {
    @FormUrlEncoded
    @POST("/mobile/user/login")
    fun login(@FieldMap params: Map<String, String>): Observable<BaseResp<User>>


    /**
     * Overloads the form login by parameter type only, and the two map to different endpoints.
     * Callers pick the endpoint by passing either a Map or a LoginReq, whose fields the converter
     * turns into the request body.
     */
    @POST(UserConstant.USER_LOGIN)
    fun login(@Body req: LoginReq): Observable<BaseResp<User>>


    /**
     * 注册
     */

    @POST(UserConstant.USER_REGISTER)
    fun register(@Body req: RegisterReq): Observable<BaseResp<RegisterResbond>>

    /**
     * 完善信息
     */

    @POST(UserConstant.USER_PERFECT_INFO)
    fun commitPersonPerfectInfo(@Body req: PersonPerfectReq): Observable<BaseResp<User>>


    /**
     * 修改昵称
     */
    @POST(UserConstant.USER_MODIFY_NICKNAME)
    fun updateNickName(@Body req: UpgradeReq): Observable<BaseResp<String>>


    /**
     * 修改头像
     */
    @POST(UserConstant.USER_MODIFY_ICON)
    fun modifyHeadIcon(@Body modifyReq: ModifyReq): Observable<BaseResp<String>>

    /**
     * 上传cid
     */
    @POST(UserConstant.UPDATE_CID)
    fun updateCID(@Body req: UpdateCidReq): Observable<BaseResp<Boolean>>


    /**
     * 发送验证码
     */
    @POST(UserConstant.USER_SENDNOTE)
    fun sendCode(@Body req: SendMsgReq): Observable<BaseResp<String>>


    /**
     * 自动登陆
     */
    @POST(UserConstant.USER_LOGIN_TOKEN)
    fun loginByToken(@Body req: LoginByTokenReq): Observable<BaseResp<User>>


    /**
     * 退出登录
     */
    @POST(UserConstant.USER_LOG_OUT)
    fun loginOut(@Body req: LogoutReq): Observable<BaseResp<Boolean>>

    /**
     * 忘记密码
     */
    @POST(UserConstant.USER_FORGET_PASSWORD)
    fun forgetPassword(@Body req: ForgetReq): Observable<BaseResp<String>>

    /**
     * 重置密码
     */
    @POST(UserConstant.USER_RESET_PASSWORD)
    fun resetPassword(@Body req: ForgetReq): Observable<BaseResp<String>>

    /**
     * 判断手机是否注册
     */
    @POST(UserConstant.USER_HAS_REGISTER)
    fun hasRegister(@Body req: UsernameReq): Observable<BaseResp<Boolean>>


    /**
     * 更改手机号
     */
    @POST(UserConstant.USER_CHANGE_PHONE)
    fun changePhone(@Body changePhoneReq: ChangePhoneReq): Observable<BaseResp<String>>


    /**
     * 验证短信验证码
     */
    @POST(UserConstant.USER_VERIFY_PHONE)
    fun verifyPhone(@Body req: PhoneReq): Observable<BaseResp<String>>


    /**
     * 校验交易密码
     */
    @POST(UserConstant.USER_CHECK_PAY_PASSWORD)
    fun checkPayPassword(@Body checkPayReq: CheckPayReq): Observable<BaseResp<PayPassword>>


    /**
     * 修改交易密码
     */
    @POST(UserConstant.USER_UPDATE_PAY_PASSWORD)
    fun putOnVerification(@Body req: SetPayPassReq): Observable<BaseResp<String>>


    /**
     * 设置交易密码
     */
    @POST(UserConstant.USER_SETTING_PAY_PASSWORD)
    fun settingPayPassword(@Body settingPayReq: SettingPayReq): Observable<BaseResp<String>>
}
