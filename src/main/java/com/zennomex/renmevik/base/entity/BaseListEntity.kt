package com.zennomex.renmevik.base.entity

/**
 * A list answer that the server sends without the BaseResp envelope: status 1 is success, msg the
 * server text, the rows in data (null when the server sent none).
 */
class BaseListEntity<T>(val status: Int = 0, val msg: String? = null, val data: List<T>? = null)
