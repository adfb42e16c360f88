/*
 * Holds one integer routing constant, LOGIN_INTERCEPTOR, for shared use.
 */
package com.zennomex.renmevik.provider.arouter.path

/**
 *@describe 常量路由
 */
object ARouterExtras {

    const val LOGIN_INTERCEPTOR = 0x20

}
