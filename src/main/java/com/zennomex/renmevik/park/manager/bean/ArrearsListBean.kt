/*
 * Wraps a list of unpaid orders together with their summed outstanding amount and a plate flag,
 * and parcels them in the order float, list, int.
 */
package com.zennomex.renmevik.park.manager.bean

import android.os.Parcel
import android.os.Parcelable

class ArrearsListBean(
        var nonPaySum: Float = 0.0f,
        var unPaymentDtoOutList: MutableList<ArrearsBean> = mutableListOf(),
        var carflag: Int = 0      //车牌标志
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(nonPaySum)
        // writeList stores each ArrearsBean through its own Parcelable writing, so every element
        // keeps the ArrearsBean parcel format.
        parcel.writeList(unPaymentDtoOutList as List<Any?>)
        parcel.writeInt(carflag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArrearsListBean> {

        override fun createFromParcel(parcel: Parcel): ArrearsListBean {
            return ArrearsListBean(
                    parcel.readFloat(),
                    mutableListOf<ArrearsBean>().also {
                        // readList fills the fresh list in place, using the class loader of this
                        // companion's class to resolve ArrearsBean's CREATOR; a list written empty
                        // comes back empty.
                        parcel.readList(it as MutableList<Any?>, javaClass.classLoader)
                    },
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<ArrearsListBean?> {
            return arrayOfNulls(size)
        }
    }


}
