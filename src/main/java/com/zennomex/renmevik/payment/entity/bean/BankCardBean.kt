/*
 * Carries a bank card's holder, number and bank names, and lets the card pass between Android
 * components as a Parcelable.
 */
package com.zennomex.renmevik.payment.entity.bean

import android.os.Parcel
import android.os.Parcelable

/**
 @描述 银行卡实体
 */
class BankCardBean(val id: Int, val username: String, val cardno: String, val bankname: String, val depositbank: String):Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, and a null string comes back as an
     * empty one.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()?:"",
        source.readString()?:"",
        source.readString()?:"",
        source.readString()?:""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(username)
            writeString(cardno)
            writeString(bankname)
            writeString(depositbank)
        }
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds cards or arrays of cards
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BankCardBean> {
        override fun createFromParcel(source: Parcel): BankCardBean = BankCardBean(source)
        override fun newArray(size: Int): Array<BankCardBean?> = arrayOfNulls(size)
    }
}
