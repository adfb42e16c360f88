/*
 * Carries one parking order between Android components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order, and CREATOR rebuilds an instance through the secondary constructor,
 * which reads them back in that same order. A Parcel holds no field names, so both sides must
 * change together.
 */
package com.zennomex.renmevik.park.manager.bean

import android.os.Parcel
import android.os.Parcelable

class VehicleOrderBean(
    //停车场id
    val parkid: String,
    //停车场名称
    val parkname: String?,
    //商户id
    val mchid: String?,
    //停车时间 单位是min
    val parktime: String?,
    //停车总金额 包括历史需要缴纳的金额
    val totalfee: String?,
    //历史上已经缴纳的金额
    val haspay: String?,
    //总共优惠金额
    val subfee: String?,
    //历史待缴费用
    val nonpay: Float,
    //入场时间 2019-10-16 23:23:23
    val intime: String?,
    //出场时间
    val outtime: String?,
    //车辆类别
    val carclass: Int,
    //车辆类别名称
    val carclassname: String?,
    //车辆入场照片
    val inpic: String?,
    //当前订单号
    val serialno: String?,
    //车牌号
    val carno: String,
    //车辆停放车位名称
    val carportcode: String?,
    //是否禁止缴费
    val carflag: Int,
    //是否有历史欠费
    val hasnonpay: Boolean,
    //历史欠费次数
    val nonpaynum: Float,
    /**
     * 免费离场有效期
     *程序根据免费离场有效期
     * (当前时间-离场时间)/60 = 分钟 判断再分钟内是否是免费离场
     */
    val freeseconds: Long?,
    /**
     * 用于在显示的过程中传递
     * 0 现场车   1预约订单
     */
    var status: Int
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes. A null parkid or carno becomes an empty
     * string because those properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readFloat(),
        parcel.readLong(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parkid)
        parcel.writeString(parkname)
        parcel.writeString(mchid)
        parcel.writeString(parktime)
        parcel.writeString(totalfee)
        parcel.writeString(haspay)
        parcel.writeString(subfee)
        parcel.writeFloat(nonpay)
        parcel.writeString(intime)
        parcel.writeString(outtime)
        parcel.writeInt(carclass)
        parcel.writeString(carclassname)
        parcel.writeString(inpic)
        parcel.writeString(serialno)
        parcel.writeString(carno)
        parcel.writeString(carportcode)
        parcel.writeInt(carflag)
        // The Boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        parcel.writeByte(if (hasnonpay) 1 else 0)
        parcel.writeFloat(nonpaynum)
        // A null freeseconds is written as 0, so after a round trip it comes back as 0 rather than
        // null.
        parcel.writeLong(freeseconds ?: 0)
        parcel.writeInt(status)
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<VehicleOrderBean> {
        override fun createFromParcel(parcel: Parcel): VehicleOrderBean {
            return VehicleOrderBean(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, used when arrays of this type are read
         * from a Parcel.
         */
        override fun newArray(size: Int): Array<VehicleOrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
