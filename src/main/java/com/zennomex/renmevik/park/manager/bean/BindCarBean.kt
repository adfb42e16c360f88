/*
 * Describes a vehicle bound to the user, with its licence photo and review status, and moves it
 * between Android components as a Parcelable.
 */
package com.zennomex.renmevik.park.manager.bean

import android.os.Parcel
import android.os.Parcelable

class BindCarBean(
        var id: Int,      //主键id
        var carno: String,      //车牌号
        val lisence: String?,  //车的行驶证图片
        var status: Int       //状态 0:审核中 1:审核通过 2:审核拒绝
) : Parcelable {
    /**
     * Fields are read in the write order int, string, string, int; a null plate number read back
     * becomes an empty string so carno stays non-null, while lisence may stay null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()?:"",
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(carno)
        parcel.writeString(lisence)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BindCarBean> {
        override fun createFromParcel(parcel: Parcel): BindCarBean {
            return BindCarBean(parcel)
        }

        override fun newArray(size: Int): Array<BindCarBean?> {
            return arrayOfNulls(size)
        }
    }

}
