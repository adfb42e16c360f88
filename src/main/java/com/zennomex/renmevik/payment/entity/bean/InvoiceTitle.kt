/*
 * Carries one invoice title record through three paths. As a LitePalSupport it can be saved to the
 * local database. As a Parcelable it can travel in a Bundle or Intent. The default values let the
 * database library and callers build it without arguments.
 */
package com.zennomex.renmevik.payment.entity.bean

import android.os.Parcel
import android.os.Parcelable
import org.litepal.crud.LitePalSupport

/**
 @描述 发票抬头: a title record from getMyInvoiceTitle, also kept in the local LitePal table
 (userid and flag are its query columns) and passed to the editor as an intent extra.
 titletype 0 = company, 1 = person.
 */
class InvoiceTitle(
    var id: Int = 0,
    var titletype: Int = 0,
    var title: String = "",
    var taxid: String = "",
    var phonenum: String = "",
    var address: String = "",
    var bank: String = "",
    var acount: String = "",
    var email: String = "",
    var note: String = "",
    var userid: String = "",
    var flag: Int = 0
) : LitePalSupport(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null string comes back as "",
     * so no String field is ever null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt()
    )

    override fun describeContents(): Int = 0

    /**
     * The order must match the Parcel constructor. A new field has to go in at the same position
     * in both, or every later value is read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(titletype)
        dest.writeString(title)
        dest.writeString(taxid)
        dest.writeString(phonenum)
        dest.writeString(address)
        dest.writeString(bank)
        dest.writeString(acount)
        dest.writeString(email)
        dest.writeString(note)
        dest.writeString(userid)
        dest.writeInt(flag)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel reading
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<InvoiceTitle> {
        override fun createFromParcel(source: Parcel): InvoiceTitle = InvoiceTitle(source)
        override fun newArray(size: Int): Array<InvoiceTitle?> = arrayOfNulls(size)
    }
}
