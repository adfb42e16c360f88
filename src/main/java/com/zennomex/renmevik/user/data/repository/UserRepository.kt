/*
 * Turns user-account actions into server calls. Each method builds a request object, or a string
 * map for the first login overload, and gets a UserApi proxy from RetrofitFactory. It then returns
 * that call's Observable without subscribing, so the caller subscribes, picks threads and reads
 * the BaseResp result. The class holds no state between calls. Several methods take the current
 * user id from getUserId at call time instead of a parameter.
 */
package com.zennomex.renmevik.user.data.repository

import com.zennomex.renmevik.base.data.net.RetrofitFactory
import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.provider.ext.getUserId
import com.zennomex.renmevik.user.bean.PayPassword
import com.zennomex.renmevik.user.bean.RegisterResbond
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.data.api.UserApi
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

import javax.inject.Inject

class UserRepository @Inject constructor() {


    /**
     * RegisterReq receives the arguments in the order mobile, code, pwd, type, which differs from
     * this method's parameter order, so keep the two aligned with RegisterReq's constructor when
     * changing either.
     */
    fun register(mobile:String, pwd:String, code:String, type:String): Observable<BaseResp<RegisterResbond>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).register(RegisterReq(mobile,code,pwd,type))
    }


    /**
     * This overload sends a HashMap instead of a request class: the keys phonenum, password and
     * logintype are fixed here, and logintype is always "1".
     */
    fun login(mobile:String, pwd:String): Observable<BaseResp<User>> {
        val map = HashMap<String,String>()
        map["phonenum"] = mobile
        map["password"] = pwd
        map["logintype"] = "1"
        return RetrofitFactory.getInstance().create(UserApi::class.java).login(map)
    }


    fun loginBytoken(token:String): Observable<BaseResp<User>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).loginByToken(LoginByTokenReq(token))
    }


    /**
     * loginType is parsed with toInt, so a non-numeric string such as "abc" throws
     * NumberFormatException here, before any request is built or sent.
     */
    fun login(phoneNumber:String,areaCode: String,password: String,loginType: String,checkCode: String): Observable<BaseResp<User>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).login(LoginReq(phoneNumber,areaCode,password,loginType.toInt(),checkCode))
    }

    /**
     * This reuses LoginReq with an empty password, and code goes through toInt, so a non-numeric
     * code throws NumberFormatException before the call.
     */
    fun loginCode(mobile:String,phonenum:String,code: String, type: String): Observable<BaseResp<User>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).login(LoginReq(mobile, phonenum,"",code.toInt(),type))
    }

    /**
     * SendMsgReq takes phone number, area code and message type in that order, so the code
     * argument fills the area code field.
     */
    fun sendCode(mobile:String, code:String,type:String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).sendCode(SendMsgReq(mobile,code,type))
    }



    fun updateNickName(userId:String, nickName:String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).updateNickName(UpgradeReq(userId,nickName))
    }

    /**
     * The user id from getUserId is converted with toLong, which throws NumberFormatException if
     * it is empty or not a whole number, so no request is made in that case.
     */
    fun updateCID(cid: String): Observable<BaseResp<Boolean>>{
        return RetrofitFactory.getInstance().create(UserApi::class.java).updateCID(UpdateCidReq(getUserId().toLong(),cid))
    }


    /**
     * The user id comes from getUserId rather than a parameter, so this only changes the password
     * of whichever user is current when it is called.
     */
    fun putOnVerification(oldPassword: String,password: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).putOnVerification(SetPayPassReq(getUserId(),oldPassword,password))
    }

    fun checkRegister(username:String): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).hasRegister(UsernameReq(username))
    }

    /**
     * This sends the current user id as a Long, a fixed "1.0" string and the check code, and the
     * toLong conversion throws on a non-numeric id.
     */
    fun loginOut(checkCode:String): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).loginOut(LogoutReq(getUserId().toLong(),"1.0",checkCode))
    }

    fun forgetPassword(phoneNumber: String,checkCode: String,password: String,areaCode: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).forgetPassword(ForgetReq(phoneNumber,checkCode,password,areaCode))
    }

    /**
     * This reuses ForgetReq with an empty area code but calls resetPassword on UserApi, not
     * forgetPassword.
     */
    fun resetPassword(password: String,checkCode: String,phonenum:String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).resetPassword(ForgetReq(phonenum,checkCode,password,""))
    }

    fun modifyHeadIcon(iconUrl: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).modifyHeadIcon(ModifyReq(getUserId(),iconUrl))
    }

    /**
     * The caller's request is passed through unchanged, unlike the other methods, which assemble
     * their own request.
     */
    fun commitPersonPerfectInfo(req: PersonPerfectReq): Observable<BaseResp<User>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).commitPersonPerfectInfo(req)
    }

    /**
     * Old and new numbers and both codes go out in one request with the current user id.
     */
    fun changePhone(oldPhoneNum:String,newPhoneNum:String,oldCode:String,newCode:String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).changePhone(ChangePhoneReq(oldPhoneNum,newPhoneNum,oldCode,newCode,getUserId()))
    }

    fun verifyPhone(phonenum:String,code:String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).verifyPhone(PhoneReq(phonenum,code))
    }

    /**
     * The response wraps a PayPassword bean rather than a plain string.
     */
    fun checkPayPassword(payPassword:String): Observable<BaseResp<PayPassword>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).checkPayPassword(CheckPayReq(payPassword,getUserId()))
    }

    /**
     * Phone and check code come from the caller, and the user id is filled from getUserId, as in
     * putOnVerification.
     */
    fun settingPayPassword(phonenum: String, checkCode: String, payPassword: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).settingPayPassword(SettingPayReq(phonenum,checkCode,payPassword,getUserId()))
    }
}
