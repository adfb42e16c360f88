package com.zennomex.renmevik.base.model

/**
 * Every field is nullable, so a reply with no code or url must be handled before comparing
 * versions or downloading.
 */
class VersionBean (
    val code: Int?,              // 版本号
    val version: String?,        // 版本名称
    val versionname: String?,    // 版本名称
    val updatetitle: String?,    // 版本描述标题
    val updateinfo: String?,     // 版本描述
    val updatetype: Int?,             // 升级类型
    val url: String?,             // 下载地址
)
