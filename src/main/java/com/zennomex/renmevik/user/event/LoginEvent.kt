package com.zennomex.renmevik.user.event

/**
 * 注册登录成功
 */
class LoginEvent
