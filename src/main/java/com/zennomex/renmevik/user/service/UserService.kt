/*
 * Declares the user account operations: registration, several forms of login, verification codes,
 * login and pay passwords, phone and profile changes, and logout. Each method returns an RxJava
 * Observable, and the outcome or error reaches the caller through it. Most operations yield
 * Boolean. The login variants and profile submission yield User, registration yields a
 * RegisterResbond, and the pay password check yields a PayPassword.
 */
package com.zennomex.renmevik.user.service

import com.zennomex.renmevik.user.bean.PayPassword
import com.zennomex.renmevik.user.bean.RegisterResbond
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.data.protocol.PersonPerfectReq

import io.reactivex.Observable

interface UserService{

    fun register(phone: String, code: String, password: String, type: String): Observable<RegisterResbond>

    fun login(phoneNumber: String, areaCode: String, password: String, loginType: String,checkCode:String): Observable<User>

    fun loginByToken(token: String): Observable<User>

    fun loginCode(username: String,phonenum: String,code: String,type: String): Observable<User>

    fun sendCode(phone: String, code: String, type: String): Observable<Boolean>

    fun updateCID(cid: String): Observable<Boolean>

    fun updateNickName(userId: String, nickName: String): Observable<Boolean>

    fun settingPayPassword(phonenum: String,checkCode: String,payPassword: String): Observable<Boolean>

    fun putOnVerification(oldPassword: String, password: String): Observable<Boolean>

    fun checkRegister(username: String): Observable<Boolean>

    fun forgetPassword(phoneNumber: String,checkCode: String,password: String,areaCode: String): Observable<Boolean>

    fun resetPassword(password: String,checkCode: String,phonenum: String): Observable<Boolean>

    fun modifyHeadIcon(iconUrl: String): Observable<Boolean>

    /**
     * Takes the whole profile as one PersonPerfectReq object rather than as separate String
     * fields, and returns the resulting User.
     */
    fun commitPersonPerfectInfo(req:PersonPerfectReq):Observable<User>

    //修改手机号
    fun changePhone(oldPhoneNum:String,newPhoneNum:String, oldCode:String,newCode:String):Observable<Boolean>

    //验证手机号码
    fun verifyPhone(phonenum:String,code:String):Observable<Boolean>

    /**
     * Unlike the other checks, this one returns a PayPassword object rather than a Boolean.
     */
    fun checkPayPassword(payPassword: String): Observable<PayPassword>
    //登出
    fun loginOut(checkCode: String):Observable<Boolean>
}
