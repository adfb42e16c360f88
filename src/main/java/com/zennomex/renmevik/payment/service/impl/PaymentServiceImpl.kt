/*
 * Exposes the payment features (points, coupons, recharge, deposits, invoices and invoice titles,
 * bank cards, payment password and monthly vehicle plans) as RxJava Observables by forwarding each
 * call to the injected PaymentRepository. Most methods map the repository Observable through the
 * base convert extension with a target type, or through convertBoolean where callers only get a
 * success flag. getUsableCouponList is the exception and checks the response itself. The
 * repository is the only state, and every method depends on it being injected first.
 */
package com.zennomex.renmevik.payment.service.impl

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.ext.convert
import com.zennomex.renmevik.base.ext.convertBoolean
import com.zennomex.renmevik.base.rx.BaseException
import com.zennomex.renmevik.payment.data.protocol.AddDepositReq
import com.zennomex.renmevik.payment.data.protocol.AddInvoiceReq
import com.zennomex.renmevik.payment.data.protocol.CommitInvoiceReq
import com.zennomex.renmevik.payment.data.protocol.MonthlyPaymentReq
import com.zennomex.renmevik.payment.data.repository.PaymentRepository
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
import com.zennomex.renmevik.payment.service.PaymentService
import io.reactivex.Observable
import javax.inject.Inject

/**
 *使用Dagger进行注入
 */
class PaymentServiceImpl @Inject constructor() : PaymentService {

    @Inject
    lateinit var paymentRepository: PaymentRepository

    override fun getPointTotal(): Observable<Int> {
        return paymentRepository.getPointTotal().convert<Int>()
    }

    /**
     * page and limit are forwarded unchanged, with no range checks in this layer.
     */
    override fun getPointRecordList(page:Int,limit:Int): Observable<PointRecordEntity> {
        return paymentRepository.getPointRecordList(page,limit).convert<PointRecordEntity>()
    }

    /**
     * type is passed through as-is to choose the coupon list, and this layer attaches no meaning
     * to its values.
     */
    override fun getUsesCouponList(page: Int, limit: Int, type: Int): Observable<PointExchangeCouponEntity> {
        return paymentRepository.getUsesCouponList(page,limit,type).convert<PointExchangeCouponEntity>()
    }

    /**
     * Callers receive a Boolean from convertBoolean rather than the repository's response entity.
     */
    override fun getPointExchange(id: Int): Observable<Boolean> {
        return paymentRepository.getPointExchange(id).convertBoolean()
    }

    /**
     * With no explicit type argument, convert's target is inferred from the declared return type,
     * so the result stays wrapped in BaseEntity<CouponBean>.
     */
    override fun getCouponList(page: Int, limit: Int, flag: Int): Observable<BaseEntity<CouponBean>> {
        return paymentRepository.getCouponList(page, limit, flag).convert()
    }

    override fun getAutoToggle(noPay: Int): Observable<Boolean> {
        return paymentRepository.getAutoToggle(noPay).convertBoolean()
    }

    /**
     * price travels as a String, so no parsing or rounding happens here. Arguments keep the order
     * price, payType, payModel.
     */
    override fun paymentRecharge(price: String, payType: Int, payModel: String): Observable<String> {
        return paymentRepository.getPaymentRechargeResult(price,payType,payModel).convert()
    }

    override fun getDepositResult(req: AddDepositReq): Observable<Boolean> {
        return paymentRepository.getDepositResult(req).convertBoolean()
    }

    override fun getConsumptionRechargeList(flag: Int, page: Int, limit: Int): Observable<BaseEntity<RechargeBean>> {
        return paymentRepository.getConsumptionRechargeList(flag, page, limit).convert()
    }

    override fun getDepositRecordList(page: Int, limit: Int): Observable<BaseEntity<DepositRecordBean>> {
        return paymentRepository.getDepositRecordList(page, limit).convert()
    }

    override fun getInvoiceListResult(flag: Int, page: Int, limit: Int): Observable<BaseEntity<OrderBean>> {
        return paymentRepository.getInvoiceListResult(flag, page, limit).convert()
    }

    /**
     * The explicit type argument yields a plain List instead of the BaseEntity wrapper that most
     * list methods here return.
     */
    override fun getInvoiceTitleList(page: Int, limit: Int): Observable<List<InvoiceTitle>> {
        return paymentRepository.getInvoiceTitleList(page, limit).convert<List<InvoiceTitle>>()
    }

    override fun getAddInvoiceTitleResult(req: AddInvoiceReq): Observable<Boolean> {
        return paymentRepository.getAddInvoiceTitleResult(req).convertBoolean()
    }

    override fun getDeleteInvoiceTitleResult(id: Int): Observable<Boolean> {
        return paymentRepository.getDeleteInvoiceTitleResult(id).convertBoolean()
    }

    /**
     * Updating a title reuses AddInvoiceReq, the same request type as adding one.
     */
    override fun getUpdateInvoiceTitleResult(req: AddInvoiceReq): Observable<Boolean> {
        return paymentRepository.getUpdateInvoiceTitleResult(req).convertBoolean()
    }

    override fun getCommitInvoice(req: CommitInvoiceReq): Observable<Boolean> {
       return paymentRepository.getCommitInvoice(req).convertBoolean()
    }

    override fun getInvoiceRecordList(page: Int, limit: Int): Observable<BaseEntity<InvoiceRecordBean>> {
       return paymentRepository.getInvoiceRecordList(page,limit).convert()
    }

    override fun getUsableCouponList(accid: String, payment: String, pageNo: Int, pageSize: Int): Observable<List<CouponBean>> {
        // Unwraps the response by hand. flatMap emits it.data when resultcode is 1 and otherwise
        // fails the stream. For example, resultcode 0 goes to subscribers' onError as a
        // BaseException carrying that code and the message, not as data.
        return paymentRepository.getUsableCouponList(accid,payment,pageNo,pageSize).flatMap {
            if (it.resultcode == 1) {
                return@flatMap Observable.just(it.data)
            } else {
                // The explicit type argument lets both branches share the type
                // Observable<List<CouponBean>> that flatMap must return.
                return@flatMap Observable.error<List<CouponBean>>(BaseException(it.resultcode, it.message))
            }
        }
    }

    /**
     * Arguments are forwarded in the same order: flag, pageSize, limit.
     */
    override fun getMonthlyPaymentRecord(flag: Int, pageSize: Int, limit: Int): Observable<BaseEntity<MonthlyPaymentBean>> {
        return paymentRepository.getMonthlyPaymentRecord(flag, pageSize, limit).convert()
    }

    override fun requestBankList(page: Int, limit: Int): Observable<List<BankCardBean>> {
        return paymentRepository.requestBankList(page, limit).convert<List<BankCardBean>>()
    }

    override fun deleteBankList(id: Int): Observable<Boolean> {
        return paymentRepository.deleteBankList(id).convertBoolean()
    }

    override fun addBankCard(username: String, cardno: String, bankname: String, depositbank: String): Observable<Boolean> {
        return paymentRepository.addBankCard(username, cardno, bankname, depositbank).convertBoolean()
    }

    /**
     * The entered password is forwarded as given, with no trimming or hashing in this layer.
     */
    override fun checkPaymentPwd(password: String): Observable<CheckPayPassword> {
        return paymentRepository.checkPaymentPwd(password).convert<CheckPayPassword>()
    }

    override fun searchVehicleMonthlyDetail(plateNo: String): Observable<VehicleVipBean> {
        return paymentRepository.searchVehicleMonthlyDetail(plateNo).convert<VehicleVipBean>()
    }

    override fun requestMonthlyConfig(): Observable<BaseEntity<VipConfig>> {
        return paymentRepository.requestMonthlyConfig().convert()
    }

    /**
     * Unlike the other write calls here, this one yields a String rather than a success flag.
     */
    override fun requestMonthlyPayment(req: MonthlyPaymentReq): Observable<String> {
        return paymentRepository.requestMonthlyPayment(req).convert<String>()
    }

    override fun getOrderByInvoice(id: Int): Observable<BaseEntity<OrderBean>> {
        return paymentRepository.getOrderByInvoice(id).convert()
    }

    override fun delInvoiceRecord(id: Int): Observable<Boolean> {
        return paymentRepository.delInvoiceRecord(id).convertBoolean()
    }

}
