/*
 * Carries a car park's code, name and address, and makes them Parcelable by writing and reading
 * the three nullable strings in the same order.
 */
package com.zennomex.renmevik.park.manager.bean

import android.os.Parcel
import android.os.Parcelable

class ParkingBean(
        val parkid: String?,//停车场编码
        val parkname: String?, //停车场名称
        val address: String?//停车场地址
) : Parcelable {
    /**
     * Any of the three values may come back null, since they are passed straight from the Parcel
     * without defaults.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parkid)
        parcel.writeString(parkname)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParkingBean> {
        override fun createFromParcel(parcel: Parcel): ParkingBean {
            return ParkingBean(parcel)
        }

        override fun newArray(size: Int): Array<ParkingBean?> {
            return arrayOfNulls(size)
        }
    }


}
