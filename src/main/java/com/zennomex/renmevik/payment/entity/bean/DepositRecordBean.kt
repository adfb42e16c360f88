/*
 * Describes one deposit record with its amount, card, fee, contact, note, status and time. The
 * record passes between Android components as a Parcelable, which writes and reads its nine fields
 * in one fixed order.
 */
package com.zennomex.renmevik.payment.entity.bean

import android.os.Parcel
import android.os.Parcelable

/**
 @描述 充值记录
 */
class DepositRecordBean(
    val amount: String,
    val cardno: String,
    val depositbank: String,
    val poundage: Double,
    val username: String,
    val phonenum: String,
    val note: String,
    val status: Int,
    val createtime: String
) : Parcelable {
    /**
     * The order must match writeToParcel: three strings, a double, three strings, an int, then a
     * string. Moving one read shifts every later field.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readDouble(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(amount)
            writeString(cardno)
            writeString(depositbank)
            // The label makes poundage refer to this bean's property inside the with(dest) block.
            writeDouble(this@DepositRecordBean.poundage)
            writeString(username)
            writeString(phonenum)
            writeString(note)
            writeInt(status)
            writeString(createtime)
        }
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds records or arrays of
     * records from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DepositRecordBean> {
        override fun createFromParcel(source: Parcel): DepositRecordBean = DepositRecordBean(source)
        override fun newArray(size: Int): Array<DepositRecordBean?> = arrayOfNulls(size)
    }
}
