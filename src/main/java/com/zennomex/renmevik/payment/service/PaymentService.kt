package com.zennomex.renmevik.payment.service

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.payment.data.protocol.AddDepositReq
import com.zennomex.renmevik.payment.data.protocol.AddInvoiceReq
import com.zennomex.renmevik.payment.data.protocol.CommitInvoiceReq
import com.zennomex.renmevik.payment.data.protocol.MonthlyPaymentReq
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

/**
 * 支付相关接口
 * */
interface PaymentService {

    /**
     * 我的钱包-添加银行卡
     * */
    fun addBankCard(username: String, cardno: String, bankname: String,depositbank: String): Observable<Boolean>

    /**
     * 我的钱包-获取绑定的银行卡信息
     * */
    fun requestBankList(page: Int, limit: Int): Observable<List<BankCardBean>>

    /**
     * 我的钱包-删除绑定的银行卡信息
     * */
    fun deleteBankList(id: Int): Observable<Boolean>

    /**
     * 我的钱包页 - 充值
     * */
    fun paymentRecharge(price: String, payType: Int, payModel: String): Observable<String>

    /**
     * 我的钱包-静默支付开关接口
     * */
    fun getAutoToggle(noPay: Int): Observable<Boolean>

    /**
     * 获取停车记录/充值记录接口
     * */
    fun getConsumptionRechargeList(flag: Int, page: Int, limit: Int): Observable<BaseEntity<RechargeBean>>

    /**
     * 获取提现记录list
     * @param page           页数
     * @param limit          分页item数
     * */
    fun getDepositRecordList(page: Int, limit: Int): Observable<BaseEntity<DepositRecordBean>>

    /**
     * 提交提现申请
     * */
    fun getDepositResult(req: AddDepositReq): Observable<Boolean>

    /**
     * 校验支付密码
     * */
    fun checkPaymentPwd(password: String): Observable<CheckPayPassword>

    /**
     * 获取当前可用优惠券
     * */
    fun getCouponList(page: Int, limit: Int, flag: Int = 1): Observable<BaseEntity<CouponBean>>

    /**
     * 获取使用优惠券
     * */
    fun getUsesCouponList(page: Int, limit: Int, type: Int): Observable<PointExchangeCouponEntity>

    /**
     * 积分兑换
     * */
    fun getPointExchange(id: Int): Observable<Boolean>

    /**
     * 获取可用发票列表
     * */
    fun getInvoiceListResult(flag: Int, page: Int, limit: Int): Observable<BaseEntity<OrderBean>>

    /**
     * 添加发票抬头
     * */
    fun getAddInvoiceTitleResult(req: AddInvoiceReq): Observable<Boolean>

    /**
     * 获取发票抬头
     * */
    fun getInvoiceTitleList(page: Int, limit: Int): Observable<List<InvoiceTitle>>

    /**
     * 更新
     * */
    fun getUpdateInvoiceTitleResult(req: AddInvoiceReq): Observable<Boolean>

    /**
     * 删除发票抬头
     * */
    fun getDeleteInvoiceTitleResult(id: Int): Observable<Boolean>

    /**
     * 申请发票
     * */
    fun getCommitInvoice(req: CommitInvoiceReq): Observable<Boolean>

    /**
     * 获取开票历史列表
     * */
    fun getInvoiceRecordList(page: Int, limit: Int): Observable<BaseEntity<InvoiceRecordBean>>

    /**
     * 删除发票
     * */
    fun delInvoiceRecord(id: Int): Observable<Boolean>

    /**
     * 获取可用优惠券列表
     * */
    fun getUsableCouponList(accid: String, payment: String, pageNo: Int, pageSize: Int): Observable<List<CouponBean>>

    /**
     * 获取本月累计积分
     * */
    fun getPointRecordList(page: Int, limit: Int): Observable<PointRecordEntity>

    /**
     * 获取持有积分
     * */
    fun getPointTotal(): Observable<Int>

    /**
     * 获取月卡配置
     * */
    fun requestMonthlyConfig(): Observable<BaseEntity<VipConfig>>

    /**
     * 获取车辆包月详情
     * */
    fun searchVehicleMonthlyDetail(plateNo: String): Observable<VehicleVipBean>

    /**
     * 提交月卡订单
     * */
    fun requestMonthlyPayment(req: MonthlyPaymentReq): Observable<String>

    /**
     * 获取包月记录
     * */
    fun getMonthlyPaymentRecord(flag: Int, pageSize: Int, limit: Int): Observable<BaseEntity<MonthlyPaymentBean>>

    /**
     * 根据订单获取发票内容
     * */
    fun getOrderByInvoice(id: Int): Observable<BaseEntity<OrderBean>>
}
