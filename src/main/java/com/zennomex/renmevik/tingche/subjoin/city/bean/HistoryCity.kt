/*
 * A history-type city row, sectioned under its fixed pinyin label.
 */
package com.zennomex.renmevik.tingche.subjoin.city.bean

class HistoryCity(city:String,provide: String,code: String, tel:String,type: Int = VIEW_TYPE_HISTORY): City(city,provide,"历史记录", code,tel,type) {
}
