/*
 * Carries the upgrade description returned by the server and lets it pass between Android
 * components as a Parcelable. The write method and the private constructor must handle the ten
 * fields in the same order. Each nullable number goes out as a presence flag, followed by the
 * value only when it is present, so a field added or moved on one side has to move the same way on
 * the other.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade.bean

import android.os.Parcel
import android.os.Parcelable

class UpgradeBean(
    val createtime: String?,
    val code: Int?,
    val version: String?,
    val url: String?,
    val md5_val: String?,
    val upType: Int?,
    val upNetwork: Int?,
    val upTitle: String?,
    val size: Long?,
    val updateinfo: String?
): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable factory.
         */
        @JvmField
        val CREATOR= object : Parcelable.Creator<UpgradeBean> {
            override fun createFromParcel(parcel: Parcel): UpgradeBean {
                return UpgradeBean(parcel)
            }

            override fun newArray(size: Int): Array<UpgradeBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Nullable numbers are preceded by a presence flag (0 = null)
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createtime)
        // A null code writes only 0, while a code of 5 writes 1 then 5, matching the two reads in
        // the constructor.
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
        parcel.writeString(version)
        parcel.writeString(url)
        parcel.writeString(md5_val)
        if (upType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(upType)
        }
        if (upNetwork == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(upNetwork)
        }
        parcel.writeString(upTitle)
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(size)
        }
        parcel.writeString(updateinfo)
    }
}
