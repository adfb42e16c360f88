/*
 * LitePal row for one picked city; createTime is a var so update can restamp it.
 */
package com.zennomex.renmevik.tingche.subjoin.city.manager.db

import org.litepal.crud.LitePalSupport

class HistoryCityBean(val city: String, val code: String, val userid: String, var createTime: Long) : LitePalSupport()
