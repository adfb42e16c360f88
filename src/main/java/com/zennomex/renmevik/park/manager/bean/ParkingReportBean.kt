/*
 * Represents a report submitted about a car park, including its comma-separated image list and
 * processing status, and makes it Parcelable so it can be passed between Android components.
 */
package com.zennomex.renmevik.park.manager.bean

import android.os.Parcel
import android.os.Parcelable

class ParkingReportBean(
        val id: Int, //记录id
        val carno: String, //车牌号
        val parkname: String,
        val parkid: String,
        val address: String, // 停车场地址
        val imgs: String, //图片,多张以逗号分隔
        val note: String,  //说明
        val createtime: String, //提交时间
        val status: Int  // 0:已提交,待处理 1:已处理
) : Parcelable {
    /**
     * Every string read falls back to an empty string when the Parcel holds null, so the non-null
     * properties stay valid; the read order of int, seven strings, then int must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()?:"",
            parcel.readString()?:"",
            parcel.readString()?:"",
            parcel.readString()?:"",
            parcel.readString()?:"",
            parcel.readString()?:"",
            parcel.readString()?:"",
            parcel.readInt()) {
    }

    /**
     * status is written last, so a new field added before it must also be read before it in the
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(carno)
        parcel.writeString(parkname)
        parcel.writeString(parkid)
        parcel.writeString(address)
        parcel.writeString(imgs)
        parcel.writeString(note)
        parcel.writeString(createtime)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR lets the framework rebuild single reports and arrays of them; newArray returns an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<ParkingReportBean> {
        override fun createFromParcel(parcel: Parcel): ParkingReportBean {
            return ParkingReportBean(parcel)
        }

        override fun newArray(size: Int): Array<ParkingReportBean?> {
            return arrayOfNulls(size)
        }
    }

}
