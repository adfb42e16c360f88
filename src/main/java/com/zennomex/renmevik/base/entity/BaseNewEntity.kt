package com.zennomex.renmevik.base.entity

/**
 * A list page inside BaseResp.data: the rows are in list (empty when the server sent none).
 */
class BaseNewEntity<T>(val list: MutableList<T> = mutableListOf())
