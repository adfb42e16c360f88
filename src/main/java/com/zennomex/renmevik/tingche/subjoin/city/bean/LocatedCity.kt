/*
 * A location-type city row, matched by LocationAdapter through its default type.
 */
package com.zennomex.renmevik.tingche.subjoin.city.bean

class LocatedCity(
    name: String//城市名称
    ,provider:String
    ,code: String
    ,tel:String
    ,type: Int = VIEW_TYPE_LOCATION
):City(name,provider,"定位城市",code,tel,type)
