/*
 * Declares the payment module's HTTP calls for Retrofit, which builds the implementation at
 * runtime from the annotations. Each method posts to a WebApi path and returns an RxJava
 * Observable that, under Retrofit's RxJava adapter, sends the request only on subscribe and emits
 * the reply parsed into the declared type, so an unsubscribed call sends nothing. Request objects
 * go out as the body through the converter the Retrofit instance is built with. Replies come
 * wrapped in BaseResp, holding a BaseEntity, a plain List or a single value; the usable-coupon
 * call alone uses BaseResp1 and a form body.
 */
package com.zennomex.renmevik.payment.data.api

import com.zennomex.renmevik.base.data.protocol.BaseReq
import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.data.protocol.BaseResp1
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.payment.common.WebApi
import com.zennomex.renmevik.payment.data.protocol.AddDepositReq
import com.zennomex.renmevik.payment.data.protocol.AddInvoiceReq
import com.zennomex.renmevik.payment.data.protocol.AutoPayReq
import com.zennomex.renmevik.payment.data.protocol.BankCardReq
import com.zennomex.renmevik.payment.data.protocol.CommitInvoiceReq
import com.zennomex.renmevik.payment.data.protocol.CouponListReq
import com.zennomex.renmevik.payment.data.protocol.DelInvoiceReq
import com.zennomex.renmevik.payment.data.protocol.DeleteByIdReq
import com.zennomex.renmevik.payment.data.protocol.MonthlyPaymentReq
import com.zennomex.renmevik.payment.data.protocol.OrderReq
import com.zennomex.renmevik.payment.data.protocol.PayRightReq
import com.zennomex.renmevik.payment.data.protocol.PointExchangeCouponReq
import com.zennomex.renmevik.payment.data.protocol.RechargeRecordReq
import com.zennomex.renmevik.payment.data.protocol.RechargeReq
import com.zennomex.renmevik.payment.data.protocol.RecordListReq
import com.zennomex.renmevik.payment.data.protocol.RecordReq
import com.zennomex.renmevik.payment.data.protocol.UserIdReq
import com.zennomex.renmevik.payment.data.protocol.UsesExchangeCouponReq
import com.zennomex.renmevik.payment.data.protocol.VehicleVipReq
import com.zennomex.renmevik.payment.entity.PointExchangeCouponEntity
import com.zennomex.renmevik.payment.entity.PointRecordEntity
import com.zennomex.renmevik.payment.entity.bean.BankCardBean
import com.zennomex.renmevik.payment.entity.bean.CheckPayPassword
import com.zennomex.renmevik.payment.entity.bean.CouponBean
import com.zennomex.renmevik.payment.entity.bean.DepositRecordBean
import com.zennomex.renmevik.payment.entity.bean.InvoiceRecordBean
import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle
import com.zennomex.renmevik.payment.entity.bean.MonthlyPaymentBean
import com.zennomex.renmevik.payment.entity.bean.OrderBean
import com.zennomex.renmevik.payment.entity.bean.RechargeBean
import com.zennomex.renmevik.payment.entity.bean.VehicleVipBean
import com.zennomex.renmevik.payment.entity.bean.VipConfig

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface PaymentApi {

    /**
     * 可用的优惠券列表
     */
    @FormUrlEncoded
    @POST
    fun getUsableCouponList(
        @Url url: String = WebApi.PAYMENT_USABLE_COUPON_LIST,
        @FieldMap params: Map<String, Any>
    ): Observable<BaseResp1<List<CouponBean>>>


    /**
     * 获取提现记录
     */
    @POST(WebApi.PAYMENT_DEPOSIT_RECORD)
    fun getDepositRecordList(@Body req: CouponListReq): Observable<BaseResp<BaseEntity<DepositRecordBean>>>

    /**
     * 获取停车缴费记录
     */
    @POST(WebApi.PAYMENT_PAY_RECORD)
    fun getInvoiceListResult(@Body req: OrderReq): Observable<BaseResp<BaseEntity<OrderBean>>>


    /**
     * 获取充值消费记录
     */
    @POST(WebApi.PAYMENT_CONSUMPTION_RECORD)
    fun getConsumptionRechargeList(@Body req: RechargeRecordReq): Observable<BaseResp<BaseEntity<RechargeBean>>>

    /**
     * 获取银行卡列表
     */
    @POST(WebApi.PAYMENT_BANK_LIST)
    fun requestBankList(@Body userIdReq: UserIdReq): Observable<BaseResp<List<BankCardBean>>>

    /**
     * 获取用户优惠券列表信息
     */
    @POST(WebApi.PAYMENT_GET_COUPON_LIST)
    fun getCouponList(@Body data: CouponListReq): Observable<BaseResp<BaseEntity<CouponBean>>>

    /**
     * 删除用户银行卡
     */
    @POST(WebApi.PAYMENT_DEL_BANK)
    fun deleteBankList(@Body deleteByIdReq: DeleteByIdReq): Observable<BaseResp<Any>>

    /**
     * 绑定新银行卡
     */
    @POST(WebApi.PAYMENT_ADD_BANK)
    fun addBankCard(@Body bankCardReq: BankCardReq): Observable<BaseResp<Any>>

    /**
     * 提交提现申请
     */
    @POST(WebApi.PAYMENT_DEPOSIT_COMMIT)
    fun getDepositResult(@Body req: AddDepositReq): Observable<BaseResp<String>>

    /**
     * 余额充值
     */
    @POST(WebApi.PAYMENT_RECHARGE)
    fun getPaymentRechargeResult(@Body data: RechargeReq): Observable<BaseResp<String>>


    /**
     * 开通/关闭自动支付功能
     */
    @POST(WebApi.PAYMENT_TOGGLE_PAY)
    fun getAutoToggle(@Body data: AutoPayReq): Observable<BaseResp<String>>

    /**
     * 验证用户支付密码是否正确
     */
    @POST(WebApi.PAYMENT_RIGHT_PAY_PASSWORD)
    fun checkPaymentPwd(@Body payRightReq: PayRightReq): Observable<BaseResp<CheckPayPassword>>

    /**
     * 获取抬头列表
     * */
    @POST(WebApi.PAYMENT_INVOICE_TITLE_LIST)
    fun getInvoiceTitleList(@Body req: CouponListReq): Observable<BaseResp<List<InvoiceTitle>>>


    /**
     * 添加发票抬头
     * */
    @POST(WebApi.PAYMENT_ADD_INVOICE_TITLE)
    fun getAddInvoiceTitleResult(@Body req: AddInvoiceReq): Observable<BaseResp<String>>


    /**
     * 修改发票抬头
     * */
    @POST(WebApi.PAYMENT_UPDATE_INVOICE_TITLE)
    fun getUpdateInvoiceTitleResult(@Body req: AddInvoiceReq): Observable<BaseResp<String>>


    /**
     * 删除发票抬头
     * */
    @POST(WebApi.PAYMENT_DEL_INVOICE_TITLE)
    fun getDeleteInvoiceTitleResult(@Body req: DelInvoiceReq): Observable<BaseResp<String>>


    /**
     * 提交开票申请
     * */
    @POST(WebApi.PAYMENT_COMMIT_INVOICE)
    fun getCommitInvoice(@Body req: CommitInvoiceReq): Observable<BaseResp<String>>


    /**
     * 撤销开票申请
     * */
    @POST(WebApi.PAYMENT_DEL_INVOICE_RECORD)
    fun delInvoiceRecord(@Body req: DeleteByIdReq): Observable<BaseResp<Any>>


    /**
     * 获取开票申请记录列表
     * */
    @POST(WebApi.PAYMENT_INVOICE_RECORD_LIST)
    fun getInvoiceRecordList(@Body req: CouponListReq): Observable<BaseResp<BaseEntity<InvoiceRecordBean>>>


    /**
     * 获取月付记录
     * */
    @POST(WebApi.PAYMENT_MONTHLY_RECORD)
    fun getMonthlyPaymentRecord(@Body recordReq: RecordReq): Observable<BaseResp<BaseEntity<MonthlyPaymentBean>>>


    /**
     * 获取月付政策
     * */
    @POST(WebApi.PAYMENT_VIP_CONFIG)
    fun requestMonthlyConfig(@Body baseReq: BaseReq): Observable<BaseResp<BaseEntity<VipConfig>>>

    /**
     * 根据车牌查询月租信息
     * */
    @POST(WebApi.PAYMENT_SEARCH_VIP_BY_PLATENO)
    fun searchVehicleMonthlyDetail(@Body vehicleVipReq: VehicleVipReq): Observable<BaseResp<VehicleVipBean>>

    /**
     * 月付开通
     * */
    @POST(WebApi.PAYMENT_ADD_VIP_BY_PLATENO)
    fun requestMonthlyPayment(@Body req: MonthlyPaymentReq): Observable<BaseResp<String>>


    /**
     * 根据开票申请获取订单明细
     * */
    @POST(WebApi.PAYMENT_ORDER_BY_INVOICE)
    fun getOrderByInvoice(@Body req: DeleteByIdReq): Observable<BaseResp<BaseEntity<OrderBean>>>

    /**
     * 通过id获取积分总数
     */
    @POST(WebApi.PAYMENT_POINT_TOTAL)
    fun getPointTotal(@Body data: UserIdReq): Observable<BaseResp<Int>>


    /**
     * 分页获取用户积分列表
     */
    @POST(WebApi.PAYMENT_POINT_RECORD_LIST)
    fun getPointRecord(@Body data: RecordListReq): Observable<BaseResp<PointRecordEntity>>


    /**
     * 积分兑换优惠券
     */
    @POST(WebApi.PAYMENT_POINT_EXCHANGE_COUPON)
    fun getPointExchangeCoupon(@Body data: PointExchangeCouponReq): Observable<BaseResp<String>>


    /**
     * 分页获取用户积分兑换记录
     */
    @POST(WebApi.PAYMENT_USES_EXCHANGE_COUPON_LIST)
    fun getUsesExchangeCouponList(@Body data: UsesExchangeCouponReq): Observable<BaseResp<PointExchangeCouponEntity>>
}
