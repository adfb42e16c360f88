/*
 * Dagger component that fills the @Inject fields of the payment screens, both activities and
 * fragments. It combines the bindings exported by ActivityComponent with PaymentModule, which
 * supplies PaymentService. A screen's presenter is built through its @Inject constructor, and its
 * own @Inject PaymentService field is set in the same pass. A screen has to build this component
 * and call inject before it touches any injected lateinit field. An injected field read earlier
 * throws UninitializedPropertyAccessException.
 */
package com.zennomex.renmevik.payment.injection.component

import com.zennomex.renmevik.base.injection.PaymentComponentScope
import com.zennomex.renmevik.base.injection.component.ActivityComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.ui.activity.AddBankActivity
import com.zennomex.renmevik.payment.ui.activity.AddDepositActivity
import com.zennomex.renmevik.payment.ui.activity.AddInvoiceTitleActivity
import com.zennomex.renmevik.payment.ui.activity.BankListActivity
import com.zennomex.renmevik.payment.ui.activity.ExchangeCouponActivity
import com.zennomex.renmevik.payment.ui.activity.IntegralActivity
import com.zennomex.renmevik.payment.ui.activity.InvoiceCommitActivity
import com.zennomex.renmevik.payment.ui.activity.InvoiceListActivity
import com.zennomex.renmevik.payment.ui.activity.InvoiceOrderListActivity
import com.zennomex.renmevik.payment.ui.activity.InvoiceRecordActivity
import com.zennomex.renmevik.payment.ui.activity.InvoiceRecordDetailActivity
import com.zennomex.renmevik.payment.ui.activity.InvoiceTitleListActivity
import com.zennomex.renmevik.payment.ui.activity.MonthlyPaymentActivity
import com.zennomex.renmevik.payment.ui.activity.MonthlyPaymentRecordActivity
import com.zennomex.renmevik.payment.ui.activity.MyWalletActivity
import com.zennomex.renmevik.payment.ui.activity.RechargeActivity
import com.zennomex.renmevik.payment.ui.activity.SelectUsableCouponActivity
import com.zennomex.renmevik.payment.ui.fragment.ConsumptionRecordFragment
import com.zennomex.renmevik.payment.ui.fragment.CurrentCouponFragment
import com.zennomex.renmevik.payment.ui.fragment.DepositRecordFragment
import com.zennomex.renmevik.payment.ui.fragment.HistoryCouponFragment
import com.zennomex.renmevik.payment.ui.fragment.HistoryMonthlyRecordFragment
import com.zennomex.renmevik.payment.ui.fragment.MonthlyPaymentRecordFragment
import com.zennomex.renmevik.payment.ui.fragment.RechargeRecordFragment

import dagger.Component

@PaymentComponentScope
@Component(dependencies = [ActivityComponent::class],modules = [PaymentModule::class])
interface PaymentComponent {

    /**
     * Dagger picks an overload by the static type of the argument and injects only the fields of
     * that declared class. A new payment activity needs its own overload here, or its fields stay
     * unset.
     */
    fun inject(activity : AddBankActivity)
    fun inject(activity : AddDepositActivity)
    fun inject(activity : AddInvoiceTitleActivity)
    fun inject(activity : BankListActivity)
    fun inject(activity : ExchangeCouponActivity)
    fun inject(activity : IntegralActivity)
    fun inject(activity : InvoiceCommitActivity)
    fun inject(activity : InvoiceListActivity)
    fun inject(activity : InvoiceOrderListActivity)
    fun inject(activity : InvoiceRecordActivity)
    fun inject(activity : InvoiceRecordDetailActivity)
    fun inject(activity : InvoiceTitleListActivity)
    fun inject(activity : MonthlyPaymentActivity)
    fun inject(activity : MonthlyPaymentRecordActivity)
    fun inject(activity : MyWalletActivity)
    fun inject(activity : RechargeActivity)
    fun inject(activity : SelectUsableCouponActivity)

    /**
     * The fragments get their own overloads, so the same rule applies to them. The fragment class
     * passed must match the parameter type exactly for its fields to be filled.
     */
    fun inject(fragment : ConsumptionRecordFragment)
    fun inject(fragment : CurrentCouponFragment)
    fun inject(fragment : DepositRecordFragment)
    fun inject(fragment : HistoryCouponFragment)
    fun inject(fragment : HistoryMonthlyRecordFragment)
    fun inject(fragment : MonthlyPaymentRecordFragment)
    fun inject(fragment : RechargeRecordFragment)


}
