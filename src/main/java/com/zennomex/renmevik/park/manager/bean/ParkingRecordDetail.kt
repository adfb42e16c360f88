/*
 * Holds the detail of one parking record, with its amounts, times and discount kept as strings,
 * and nests the list of payments made against it; neither class is Parcelable.
 */
package com.zennomex.renmevik.park.manager.bean

class ParkingRecordDetail(
        val parkid: String,
        val carflag :Int,
        val parkname: String,
        val address: String,
        val intime :String,
        val outtime: String,
        val totalfee : String,
        val discount : String,
        val parktime : String,
        val carportcode :String? ,
        val carno: String,
        val isevaluation :Boolean,
        val serialno :String,
        val paylist :MutableList<PayDetailBean>

) {
    /**
     * Each entry is one payment for the record; paytype is numeric while importPaytype is kept as
     * a string.
     */
    class PayDetailBean(
            val amount :String,
            val carno :String,
            val createtime :String,
            val id :String,
            val orderno :String,
            val parkid :String,
            val paytime :String,
            val paytype :Int,
            val importPaytype :String,
            val serialno :String,
            val parkname :String

    ){

    }

}
