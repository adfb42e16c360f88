/*
 * A hot-type city row whose fixed pinyin label becomes its section.
 */
package com.zennomex.renmevik.tingche.subjoin.city.bean

class HotCity(name: String?,provider: String,code: String, tel:String,type: Int = VIEW_TYPE_HOT): City(name,provider,"热门城市", code,tel,type) {

}
