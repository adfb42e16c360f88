/*
 * Holds one unpaid parking order and lets Android pass it between components as a Parcelable. The
 * secondary constructor reads the fields in the same order that writeToParcel writes them. CREATOR
 * hands that constructor to the framework when it rebuilds the object, so adding, removing or
 * reordering a field means changing both lists together.
 */
package com.zennomex.renmevik.park.manager.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The amounts haspay, totalfee and nonpay are Float values in yuan, and parktime is an Int count
 * of seconds, so the Parcel stores them as primitives; every other field is a nullable String.
 */
class ArrearsBean(
        /**
         * 车牌号
         */
        val carno: String?, /**车位编号 */
        val carportcode: String?, /**车辆类型 */
        val cartype: String?, /**已支付金额, 单位:元 */
        val haspay: Float, /**入场时间, yyyy-MM-dd HH:mm:ss	 */
        val intime: String?, /**出场时间, */
        val outtime: String?, /**停车场ID,待支付时返回，其它类型的订单无此字段 */
        val parkid: String?, /**停车时长,单位:秒 */
        val parktime: Int,
        val serialno: String?, /**停车场名, 待支付时返回，其它类型的订单无此字段 */
        val parkname: String?, /**总应缴金额,单位:元，单发车模式未结算的订单此字段为空	 */
        val totalfee: Float, /**创建时间, yyyy-MM-dd HH:mm:ss */
        val createtime: String?, /**待支付金额,单位:元 */
        val nonpay: Float, /**车配id */
        val mchid: String?
) : Parcelable {

    /**
     * Parcel reads are positional, so these fourteen reads must match writeToParcel exactly: for
     * example, the fourth value is read as a Float into haspay because it was written fourth with
     * writeFloat.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carno)
        parcel.writeString(carportcode)
        parcel.writeString(cartype)
        parcel.writeFloat(haspay)
        parcel.writeString(intime)
        parcel.writeString(outtime)
        parcel.writeString(parkid)
        parcel.writeInt(parktime)
        parcel.writeString(serialno)
        parcel.writeString(parkname)
        parcel.writeFloat(totalfee)
        parcel.writeString(createtime)
        parcel.writeFloat(nonpay)
        parcel.writeString(mchid)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArrearsBean> {
        override fun createFromParcel(parcel: Parcel): ArrearsBean {
            return ArrearsBean(parcel)
        }

        override fun newArray(size: Int): Array<ArrearsBean?> {
            return arrayOfNulls(size)
        }
    }

}
