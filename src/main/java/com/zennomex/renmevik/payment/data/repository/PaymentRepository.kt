/*
 * Turns payment, point, coupon, invoice, bank card and monthly-pass calls into PaymentApi
 * requests: each method asks RetrofitFactory.instance for a PaymentApi, builds or forwards a
 * request body and returns that call's Observable as is. Nothing here subscribes, switches threads
 * or maps errors, so callers own all of that. The repository keeps no fields, and getUserId() is
 * read inside each method, so the id sent is the one current at call time. Methods that take a
 * ready-made request object forward it unchanged and add no user id. getUsableCouponList alone
 * sends a parameter map with a caller-given account id.
 */
package com.zennomex.renmevik.payment.data.repository

import com.zennomex.renmevik.base.data.net.RetrofitFactory
import com.zennomex.renmevik.base.data.protocol.BaseReq
import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.data.protocol.BaseResp1
import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.payment.data.api.PaymentApi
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
import com.zennomex.renmevik.provider.ext.getUserId

import io.reactivex.Observable

import javax.inject.Inject

class PaymentRepository @Inject constructor() {

    /**
     * The body holds only the current user id, and the response payload is a bare Int.
     */
    fun getPointTotal(): Observable<BaseResp<Int>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getPointTotal(UserIdReq(getUserId()))
    }

    /**
     * RecordListReq takes limit before page, so the arguments are swapped by position:
     * getPointRecordList(2, 20) sends page=2, limit=20.
     */
    fun getPointRecordList(page: Int, limit: Int): Observable<BaseResp<PointRecordEntity>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getPointRecord(RecordListReq(getUserId(), limit, page))
    }

    /**
     * No user id goes into this request; getUsesCouponList(1, 10, 3) builds
     * UsesExchangeCouponReq(type=3, limit=10, page=1).
     */
    fun getUsesCouponList(page: Int, limit: Int, type: Int): Observable<BaseResp<PointExchangeCouponEntity>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getUsesExchangeCouponList(UsesExchangeCouponReq(type, limit, page))
    }

    /**
     * Pairs the given id with the current user id; the reply payload is a String.
     */
    fun getPointExchange(id: Int): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getPointExchangeCoupon(PointExchangeCouponReq(id, getUserId()))
    }

    /**
     * When flag is omitted it is 1. CouponListReq takes page before limit, the reverse of
     * RecordListReq.
     */
    fun getCouponList(page: Int, limit: Int, flag: Int = 1): Observable<BaseResp<BaseEntity<CouponBean>>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getCouponList(CouponListReq(getUserId(), page, limit, flag))
    }

    fun getAutoToggle(noPay: Int): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getAutoToggle(AutoPayReq(getUserId(), noPay))
    }

    /**
     * Parameter order differs from RechargeReq's: price becomes amount, payModel becomes paymode
     * and payType becomes paytype. The amount stays a String and is not parsed here.
     */
    fun getPaymentRechargeResult(price: String, payType: Int, payModel: String): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getPaymentRechargeResult(RechargeReq(getUserId(), price, payModel, payType))
    }

    /**
     * Forwards the caller's request untouched; no user id is added here.
     */
    fun getDepositResult(req: AddDepositReq): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getDepositResult(req)
    }

    /**
     * RechargeRecordReq puts flag right after the user id, ahead of page and limit.
     */
    fun getConsumptionRechargeList(flag:Int,page: Int, limit: Int): Observable<BaseResp<BaseEntity<RechargeBean>>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getConsumptionRechargeList(RechargeRecordReq(getUserId(),flag, page, limit))
    }

    /**
     * Reuses CouponListReq with three arguments; the omitted fourth argument is left to
     * CouponListReq.
     */
    fun getDepositRecordList(page: Int, limit: Int): Observable<BaseResp<BaseEntity<DepositRecordBean>>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getDepositRecordList(CouponListReq(getUserId(), page, limit))
    }

    /**
     * OrderReq moves flag to the end: getInvoiceListResult(0, 1, 20) sends page=1, limit=20,
     * flag=0.
     */
    fun getInvoiceListResult(flag: Int, page: Int, limit: Int): Observable<BaseResp<BaseEntity<OrderBean>>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getInvoiceListResult(OrderReq(getUserId(), page, limit, flag))
    }

    /**
     * The payload is typed as a plain List, not the BaseEntity wrapper the other list calls use.
     */
    fun getInvoiceTitleList(page: Int, limit: Int): Observable<BaseResp<List<InvoiceTitle>>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getInvoiceTitleList(CouponListReq(getUserId(), page, limit))
    }

    /**
     * Add and update both take AddInvoiceReq unchanged and differ only in the PaymentApi method
     * they call.
     */
    fun getAddInvoiceTitleResult(req: AddInvoiceReq): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getAddInvoiceTitleResult(req)
    }

    /**
     * DelInvoiceReq takes the user id first, then the title id.
     */
    fun getDeleteInvoiceTitleResult(id: Int): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getDeleteInvoiceTitleResult(DelInvoiceReq(getUserId(), id))
    }

    fun getUpdateInvoiceTitleResult(req: AddInvoiceReq): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getUpdateInvoiceTitleResult(req)
    }

    /**
     * Pass-through; the caller builds the whole CommitInvoiceReq.
     */
    fun getCommitInvoice(req: CommitInvoiceReq): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getCommitInvoice(req)
    }

    fun getInvoiceRecordList(page: Int, limit: Int): Observable<BaseResp<BaseEntity<InvoiceRecordBean>>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getInvoiceRecordList(CouponListReq(getUserId(), page, limit))
    }

    /**
     * Unlike the other calls, this one sends a map typed Any, so String and Int values sit
     * together. The account id comes from the caller, not getUserId(), and the reply type is
     * BaseResp1. Calling it with pageNo 1 and pageSize 20 puts pageNo=1 and pageSize=20 in the map
     * beside accid and payment.
     */
    fun getUsableCouponList(accid: String, payment: String, pageNo: Int, pageSize: Int): Observable<BaseResp1<List<CouponBean>>> {
        val map = hashMapOf<String, Any>()
        map["accid"] = accid
        map["payment"] = payment
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        // The first parameter keeps its default value
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getUsableCouponList(params = map)
    }

    /**
     * The arguments are reordered for RecordReq: getMonthlyPaymentRecord(2, 1, 10) sends
     * pageSize=1, limit=10, flag=2.
     */
    fun getMonthlyPaymentRecord(flag: Int, pageSize: Int, limit: Int): Observable<BaseResp<BaseEntity<MonthlyPaymentBean>>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java)
                .getMonthlyPaymentRecord(RecordReq(getUserId(), pageSize, limit, flag))
    }

    fun requestBankList(page: Int, limit: Int): Observable<BaseResp<List<BankCardBean>>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java).requestBankList(UserIdReq(getUserId()))
    }

    /**
     * BankCardReq takes the four card fields first and the current user id last.
     */
    fun addBankCard(username: String, cardno: String, bankname: String, depositbank: String): Observable<BaseResp<Any>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java).addBankCard(BankCardReq(username, cardno, bankname, depositbank, getUserId()))
    }

    /**
     * DeleteByIdReq takes the id first, the reverse of DelInvoiceReq.
     */
    fun deleteBankList(id: Int): Observable<BaseResp<Any>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java).deleteBankList(DeleteByIdReq(id, getUserId()))
    }

    /**
     * PayRightReq receives the password and the user id in that order; the result is typed
     * CheckPayPassword.
     */
    fun checkPaymentPwd(password: String): Observable<BaseResp<CheckPayPassword>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java).checkPaymentPwd(PayRightReq(password, getUserId()))
    }

    /**
     * The plate number fills VehicleVipReq's carno field.
     */
    fun searchVehicleMonthlyDetail(plateNo: String): Observable<BaseResp<VehicleVipBean>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java).searchVehicleMonthlyDetail(VehicleVipReq(plateNo, getUserId()))
    }

    /**
     * Sends a bare BaseReq, so this side adds no user-specific field.
     */
    fun requestMonthlyConfig(): Observable<BaseResp<BaseEntity<VipConfig>>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java).requestMonthlyConfig(BaseReq())
    }

    /**
     * Pass-through; the caller fills every field of MonthlyPaymentReq.
     */
    fun requestMonthlyPayment(req: MonthlyPaymentReq): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java).requestMonthlyPayment(req)
    }

    /**
     * This is a lookup, yet it uses DeleteByIdReq just to carry an id and the user id; the
     * endpoint decides what the id means.
     */
    fun getOrderByInvoice(id: Int): Observable<BaseResp<BaseEntity<OrderBean>>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java).getOrderByInvoice(DeleteByIdReq(id, getUserId()))
    }

    /**
     * Uses the same id-plus-user body as deleteBankList and getOrderByInvoice, not DelInvoiceReq,
     * which the invoice-title delete uses.
     */
    fun delInvoiceRecord(id: Int): Observable<BaseResp<Any>> {
        return RetrofitFactory.instance.create(PaymentApi::class.java).delInvoiceRecord(DeleteByIdReq(id, getUserId()))
    }


}
