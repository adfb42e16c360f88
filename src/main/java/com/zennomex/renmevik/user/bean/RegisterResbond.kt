package com.zennomex.renmevik.user.bean

/**
 * Registration and login response; nearly every field is nullable, so callers must handle missing
 * values.
 */
class RegisterResbond(
    var id: Long? = 0,
    val phoneNumber: String?,
    val wxOpenId: String?,// 微信登录ID
    val wxJsOpenId: String?,// 微信公众号登录ID
    val aliOpenId: String?,// 支付宝登录ID
    val loginPassword: String?,// 登录密码
    val nickname: String?,// 昵称
    val payPassword: String?,// 支付密码
    val faceImage: String?,// 头像
    val email: String?,// 邮箱
    val createTime: String?,// 创建时间
    val lastLoginTime: String?,// 最后登录时间
    val token: String?,// token
    val logout: Boolean?,//	是否已删除（false：未删除/true：已删除）
    val phonenumlike: String?,//phonenumlike为要搜索的电话号码
    val nicknamelike: String?,//nicknamelike为要搜索的昵称
    val beginTime: String?,//开始时间
    val endTime: String?,//结束时间
    val hasphonenum: String?,//为true时，表示存在，为false时，表示不存在,可以注册
    val appId: String?,//小程序
    val session_key: String?,//小程序
    val isfirstlogin: String?,//小程序
    val queryLoginPassword: Boolean?,
    val status: String?,
    val tripCount: String?,
    val areaCode: String?,

    )
