package com.zennomex.renmevik.user.event

/**
 * 注册账户成功
 */
class RegisterEvent
