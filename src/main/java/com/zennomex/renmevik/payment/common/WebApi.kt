/*
 * Lists the endpoints the payment module calls, as string constants grouped by feature: parking
 * payment records, wallet recharge and spending, bank cards and withdrawals, password-free
 * payment, monthly passes, invoice titles and applications, points and coupons. Every value but
 * PAYMENT_USABLE_COUPON_LIST is a path under "/nParkingApi/app/" that Retrofit resolves against
 * the base URL of whatever instance builds the API, so the host is set there, not here. That one
 * constant is a full URL on another host and reaches Retrofit through @Url instead.
 */
package com.zennomex.renmevik.payment.common

//用户接口定义
class WebApi {
    companion object {

        //停车缴费 系统常规缴费==========================
        //停车缴费接口    获取缴费记录
        const val PAYMENT_PAY_RECORD = "/nParkingApi/app/getParkingPayRecordList"

        //获取账户消费充值记录
        const val PAYMENT_CONSUMPTION_RECORD = "/nParkingApi/app/getAccountList"

        //获取自助充值 余额充值
        const val PAYMENT_RECHARGE = "/nParkingApi/app/walletCharge"
        //获取优惠券列表信息
        const val PAYMENT_USABLE_COUPON_LIST =
            "http://api.parking.example/cos//mobile/collectFees/usableCoupon"


        //获取用户信息
        const val PARK_USER_INFO = "/nParkingApi/app/getUserInfoByToken"//通过token获取用户个人信息

        //获取用户绑定的银行卡列表
        const val PAYMENT_BANK_LIST = "/nParkingApi/app/getBankCardList"
        //获取已提现记录信息
        const val PAYMENT_DEPOSIT_RECORD = "/nParkingApi/app/getWithdrawCashList"

        //绑定/修改 银行卡
        const val PAYMENT_ADD_BANK = "/nParkingApi/app/bindBankCard"

        /**
         * This is the modify half of the shared bind/modify heading above, paired with
         * PAYMENT_ADD_BANK.
         */
        const val PAYMENT_UPDATE_BANK = "/nParkingApi/app/modifyBankCard"

        //删除银行卡
        const val PAYMENT_DEL_BANK = "/nParkingApi/app/delBankCard"

        //提交提现请求
        const val PAYMENT_DEPOSIT_COMMIT = "/nParkingApi/app/addWithdrawCash"

        //开通关闭免密支付功能
        const val PAYMENT_TOGGLE_PAY = "/nParkingApi/app/switchFreeChargeStatus"

        //验证用户密码是否正确
        const val PAYMENT_RIGHT_PAY_PASSWORD = "/nParkingApi/app/checkPaymentPwd"

        //月付充值记录
        const val PAYMENT_MONTHLY_RECORD = "/nParkingApi/app/getMyVipList"

        //获取月充值政策
        const val PAYMENT_VIP_CONFIG = "/nParkingApi/app/getVipList"

        //月付支付
        const val PAYMENT_ADD_VIP_BY_PLATENO = "/nParkingApi/app/chargeVip"

        //根据车牌查询用户停车场月租信息
        const val PAYMENT_SEARCH_VIP_BY_PLATENO = "/nParkingApi/app/getVipInfoByCarno"

        //获取用户发票抬头列表
        const val PAYMENT_INVOICE_TITLE_LIST = "/nParkingApi/app/getMyInvoiceTitle"

        //添加用户发票抬头
        const val PAYMENT_ADD_INVOICE_TITLE = "/nParkingApi/app/addInvoiceTitle"

        //修改用户发票抬头
        const val PAYMENT_UPDATE_INVOICE_TITLE = "/nParkingApi/app/updateInvoiceTitle"

        //删除用户用户抬头
        const val PAYMENT_DEL_INVOICE_TITLE = "/nParkingApi/app/removeInvoiceTitle"

        //提交发票请求
        const val PAYMENT_COMMIT_INVOICE = "/nParkingApi/app/addInvoiceApplication"

        //撤销用户开票申请
        const val PAYMENT_DEL_INVOICE_RECORD = "/nParkingApi/app/removeInvoiceApplication"

        //获取发票记录
        const val PAYMENT_INVOICE_RECORD_LIST = "/nParkingApi/app/getInvoiceApplicationList"

        //根据申请订单发票明细
        const val PAYMENT_ORDER_BY_INVOICE = "/nParkingApi/app/getInvoiceApplicationDetailList"

        //通过id获取积分总数
        const val PAYMENT_POINT_TOTAL = "/nParkingApi/app/getPointTotal"
        //分页获取用户积分列表
        const val PAYMENT_POINT_RECORD_LIST = "/nParkingApi/app/getPointRecordList"
        //积分兑换优惠券
        const val PAYMENT_POINT_EXCHANGE_COUPON = "/nParkingApi/app/pointsExchange"
        //分页获取用户积分兑换记录
        const val PAYMENT_USES_EXCHANGE_COUPON_LIST = "/nParkingApi/app/getPointsExchangeList"
        //获取优惠券列表(个人卡券)
        const val PAYMENT_GET_COUPON_LIST = "/nParkingApi/app/getMyCouponList"

    }
}
