/*
 * Parcelable parking-lot detail that adds type, image, region codes, fee and payment data to the
 * MapPark fields. writeToParcel writes the subclass fields first and the inherited ones after
 * them, and CREATOR reads them back in that order. Only the subclass values go through the
 * constructor, so the inherited vars are set afterwards. ischarge, isgeomagnetic and isbook are
 * not written, so a parceled copy gets the MapPark defaults for them.
 */
package com.zennomex.renmevik.passenger.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 更多详情的数据对象
 */
class ParkDetailBean(
        val parktype: Int?,
        val img: String?,
        val citycode: String?,
        val areacode: String?,
        val steetcode: String?,
        var freetime: Int?,
        var cappingamount: Int?,
        var paytypelist: IntArray?,
        val isstore: Boolean) : MapPark(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the type, so a null parktype reads back as null.
        parcel.writeValue(parktype)
        parcel.writeString(img)
        parcel.writeString(citycode)
        parcel.writeString(areacode)
        parcel.writeString(steetcode)
        // A null freetime or cappingamount is written as 0, so after a round trip it reads back as
        // 0, not null.
        parcel.writeInt(freetime ?: 0)
        parcel.writeInt(cappingamount ?: 0)
        // A null array is written with length -1, and createIntArray returns null for it.
        parcel.writeIntArray(paytypelist)
        parcel.writeByte(if (isstore) 1 else 0)
        parcel.writeString(parkid)
        parcel.writeString(parkname)
        parcel.writeString(dist)
        parcel.writeInt(unuse)
        parcel.writeString(price)
        parcel.writeString(mchid)
        parcel.writeString(address)
        // totalspace follows the same rule: a null value comes back as 0.
        parcel.writeInt(totalspace ?: 0)
        parcel.writeString(lat)
        parcel.writeString(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParkDetailBean> {
        override fun createFromParcel(parcel: Parcel): ParkDetailBean {
            val bean = ParkDetailBean(
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createIntArray(),
                    parcel.readByte() != 0.toByte())
            // These reads must match the write order after the nine constructor values, or every
            // later field shifts.
            bean.parkid = parcel.readString() ?: ""
            bean.parkname = parcel.readString()
            bean.dist = parcel.readString()
            bean.unuse = parcel.readInt()
            bean.price = parcel.readString()
            bean.mchid = parcel.readString()
            bean.address = parcel.readString()
            bean.totalspace = parcel.readInt()
            // A missing lat or lng becomes "0" and a missing parkid becomes empty, because these
            // vars are non-null.
            bean.lat = parcel.readString() ?: "0"
            bean.lng = parcel.readString() ?: "0"
            return bean
        }

        override fun newArray(size: Int): Array<ParkDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
