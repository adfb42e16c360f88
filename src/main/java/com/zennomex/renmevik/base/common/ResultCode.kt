/*
 * Defines request codes for camera, album and camera-permission requests, and server result codes
 * for success and an expired token.
 */
package com.zennomex.renmevik.base.common

class ResultCode {
    companion object {
        const val TAKE_PHOTO_FOR_CAMERA = 101
        const val TAKE_PHOTO_FOR_ALBUM = 102
        const val PERMISSION_PHOTO_FOR_CAMERA = 201
        const val SUCCESS = 1
        /**
         * 登录token失效，重新跳转到登录页面
         */
        const val TOKEN_FAIL = 99
    }
}
