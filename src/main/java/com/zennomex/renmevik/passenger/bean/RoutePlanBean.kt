/*
 * Carries a route's start and end coordinates plus the end place's name and address as nullable
 * strings, and implements Parcelable so a whole plan can be passed between Android components.
 */
package com.zennomex.renmevik.passenger.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the start coordinates are var, so they can be changed after construction while the end
 * fields stay fixed.
 */
data class RoutePlanBean(var startLat: String?,
                         var startLng: String?,
                         val endLat: String?,
                         val endLng: String?,
                         val endAddressName: String?,//终点名称
                         val endAddress: String?//终点位置
                         ) : Parcelable {
    /**
     * Reads the six strings in exactly the order writeToParcel writes them; swapping any pair on
     * either side would silently shift values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startLat)
        parcel.writeString(startLng)
        parcel.writeString(endLat)
        parcel.writeString(endLng)
        parcel.writeString(endAddressName)
        parcel.writeString(endAddress)
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable factory by the name CREATOR; createFromParcel delegates to
     * the Parcel constructor above.
     */
    companion object CREATOR : Parcelable.Creator<RoutePlanBean> {
        override fun createFromParcel(parcel: Parcel): RoutePlanBean {
            return RoutePlanBean(parcel)
        }

        override fun newArray(size: Int): Array<RoutePlanBean?> {
            return arrayOfNulls(size)
        }
    }
}
