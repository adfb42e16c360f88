/*
 * Relative endpoint paths for image upload and app version lookup, used as annotation arguments by
 * the Retrofit interface SubjoinApi.
 */
package com.zennomex.renmevik.tingche.subjoin.common

/**
 * 配置
* */
class SubjoinConstant {
    companion object {
        private const val WEB_HEAD = "https://api.example/"
        //上传图片
        const val UPLOAD_FILE = "/nParkingApi/upload/uploadFile"
        //(多图上传)
        const val UPLOAD_FILES = "/nParkingApi/upload/uploadFiles"
        //版本更新
        const val SUBJOIN_UPGRADE_INFO = "/nParkingApi/app/getAppVersion"
    }
}
