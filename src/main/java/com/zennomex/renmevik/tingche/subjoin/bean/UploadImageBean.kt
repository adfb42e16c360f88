/*
 * Immutable pair of an image source string and its title.
 */
package com.zennomex.renmevik.tingche.subjoin.bean

class UploadImageBean(src:String,title:String) {
    val src: String = src
    val title: String = title
}
