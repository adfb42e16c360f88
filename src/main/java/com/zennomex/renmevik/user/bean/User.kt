package com.zennomex.renmevik.user.bean

/**
 * Unlike RegisterResbond, loginPassword and logout are non-null here.
 */
data class User(
    val id: Long? = 0,
    val areaCode: String?, // 86
    val phoneNumber: String?,
    val wxOpenId: String?,// 微信登录ID
    val aliOpenId: String?,// 支付宝登录ID
    val loginPassword: String,// 登录密码
    val nickname: String?,// 昵称
    val payPassword: String?,// 支付密码
    val faceImage: String?,// 头像
    val email: String?,// 邮箱
    val createTime: String?,// 创建时间
    val lastLoginTime: String?,// 最后登录时间
    val token: String?,// token
    val userMileageValue: Int?,
    val logout: Boolean//	是否已删除（false：未删除/true：已删除）
)
