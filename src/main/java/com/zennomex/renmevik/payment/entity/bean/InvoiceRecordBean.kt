/*
 * Carries one invoice record as a Parcelable so it can be passed between Android components.
 * writeToParcel writes the fifteen fields in declaration order, and the Parcel constructor reads
 * them back in that same order. Both lists must change together, or the fields will be read into
 * the wrong slots.
 */
package com.zennomex.renmevik.payment.entity.bean

import android.os.Parcel
import android.os.Parcelable

data class InvoiceRecordBean(
    val acount:String,
    val address:String,
    val amount:String,
    val bank:String,
    val content:String,//发票内容
    val createtime:String,
    val email:String,
    val id:Int,
    val note:String,
    val phonenum:String,
    val status:Int,
    val taxid:String,
    val title:String,
    val titletype:Int,
    val ordernum:Int):Parcelable{
    /**
     * Reads the strings and ints in the exact order writeToParcel wrote them. A null string
     * becomes an empty string, so no field ends up null.
     */
    constructor(parcel: Parcel):this(parcel.readString() ?: "",parcel.readString() ?: "",parcel.readString() ?: "",parcel.readString() ?: "",parcel
        .readString() ?: "",parcel.readString() ?: "",parcel.readString() ?: "",parcel
        .readInt(),parcel.readString() ?: "",parcel.readString() ?: "",parcel.readInt(),parcel.readString() ?: "",parcel.readString() ?: "",parcel.readInt(),parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acount)
        parcel.writeString(address)
        parcel.writeString(amount)
        parcel.writeString(bank)
        parcel.writeString(content)
        parcel.writeString(createtime)
        parcel.writeString(email)
        parcel.writeInt(id)
        parcel.writeString(note)
        parcel.writeString(phonenum)
        parcel.writeInt(status)
        parcel.writeString(taxid)
        parcel.writeString(title)
        parcel.writeInt(titletype)
        parcel.writeInt(ordernum)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances. newArray returns an all-null array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<InvoiceRecordBean> {
        override fun createFromParcel(parcel: Parcel): InvoiceRecordBean {
            return InvoiceRecordBean(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}
