package com.zennomex.renmevik.user.event

/**
 * 退出登录
 */
class LoginoutEvent
