/*
 * Implements UserService by delegating each call to an injected UserRepository and passing the
 * repository's Observable through one of two base extensions before returning it. convert is used
 * for the User, RegisterResbond and PayPassword results, and also for updateCID, checkRegister and
 * loginOut. Every other Boolean operation uses convertBoolean. No method validates input or keeps
 * state of its own, so results and errors come from the repository and the chosen extension.
 * userRepository must be injected before any method is called.
 */
package com.zennomex.renmevik.user.service.impl

import com.zennomex.renmevik.base.ext.convert
import com.zennomex.renmevik.base.ext.convertBoolean
import com.zennomex.renmevik.user.bean.PayPassword
import com.zennomex.renmevik.user.bean.RegisterResbond
import com.zennomex.renmevik.user.bean.User
import com.zennomex.renmevik.user.data.protocol.PersonPerfectReq
import com.zennomex.renmevik.user.data.repository.UserRepository
import com.zennomex.renmevik.user.service.UserService

import io.reactivex.Observable

import javax.inject.Inject

class UserServiceImpl @Inject constructor() : UserService{

    /**
     * Field-injected and lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException. Every method here fails if it is called on an instance
     * the injector has not populated. All methods share this one repository.
     */
    @Inject
    lateinit var userRepository: UserRepository

    //注册
    override fun register(phone: String, code: String, password: String, type: String): Observable<RegisterResbond>
            = userRepository.register(phone, password, code, type).convert()

    //登录
    override fun login(phoneNumber: String, areaCode: String, password: String, loginType: String,checkCode: String):
            Observable<User> = userRepository.login(phoneNumber, areaCode, password,loginType,checkCode).convert()

    //通过token登录
    override fun loginByToken(token: String): Observable<User> = userRepository.loginBytoken(token).convert()

    //一键登录
    override fun loginCode(username: String, phonenum: String, code: String, type: String):
            Observable<User> = userRepository.loginCode(username, phonenum, code, type).convert()

    //发送验证码
    override fun sendCode(phone: String, code: String, type: String): Observable<Boolean>
            = userRepository.sendCode(phone, code, type).convertBoolean()

    //更新CID
    override fun updateCID(cid: String): Observable<Boolean> = userRepository.updateCID(cid).convert()

    //修改昵称
    override fun updateNickName(userId: String, nickName: String): Observable<Boolean>
            = userRepository.updateNickName(userId, nickName).convertBoolean()

    //设置支付密码
    override fun settingPayPassword(phonenum: String,checkCode: String,payPassword: String): Observable<Boolean> {
        // Same delegation as the expression-bodied methods, written with a block body. phonenum,
        // checkCode and payPassword reach the repository in their declared order, and the result
        // goes through convertBoolean.
        return userRepository.settingPayPassword(phonenum, checkCode, payPassword).convertBoolean()
    }

    //修改密码
    override fun putOnVerification(oldPassword: String, password: String): Observable<Boolean>
            = userRepository.putOnVerification(oldPassword, password).convertBoolean()

    //检查手机号是否注册
    override fun checkRegister(username: String): Observable<Boolean>
            = userRepository.checkRegister(username).convert()

    //忘记密码
    override fun forgetPassword(phoneNumber: String, checkCode: String, password: String, areaCode: String): Observable<Boolean>
            = userRepository.forgetPassword(phoneNumber, checkCode, password, areaCode).convertBoolean()

    //重置密码
    override fun resetPassword(password: String,checkCode: String, phonenum: String): Observable<Boolean>
            = userRepository.resetPassword(password,checkCode,phonenum).convertBoolean()

    //修改头像
    override fun modifyHeadIcon(iconUrl: String): Observable<Boolean>
            = userRepository.modifyHeadIcon(iconUrl).convertBoolean()

    //提交完善资料（车主）
    override fun commitPersonPerfectInfo(req: PersonPerfectReq): Observable<User>
            = userRepository.commitPersonPerfectInfo(req).convert()

    //修改手机号
    override fun changePhone(oldPhoneNum: String, newPhoneNum: String, oldCode: String, newCode: String): Observable<Boolean>
            = userRepository.changePhone(oldPhoneNum, newPhoneNum, oldCode, newCode).convertBoolean()

    //验证手机号
    override fun verifyPhone(phonenum: String, code: String): Observable<Boolean>
            = userRepository.verifyPhone(phonenum, code).convertBoolean()

    //检查支付密码
    override fun checkPayPassword(payPassword: String): Observable<PayPassword>
            = userRepository.checkPayPassword(payPassword).convert()

    //登出
    override fun loginOut(checkCode: String): Observable<Boolean> = userRepository.loginOut(checkCode).convert()

}
