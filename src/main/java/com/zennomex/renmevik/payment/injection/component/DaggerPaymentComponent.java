/*
 * Wires the payment screens to their dependencies. A Builder takes an ActivityComponent and an
 * optional PaymentModule, the constructor builds the whole graph of Dagger Providers and
 * MembersInjectors once, and each inject overload then fills one activity or fragment through its
 * matching injector. Two small wrappers turn the ActivityComponent's lifecycleProvider() and
 * context() into Providers. Those two, plus one PaymentService provider, feed every presenter
 * injector. List adapters receive only the Context provider, and each screen injector combines a
 * presenter provider with, for some screens, a NetworkChangeEvent factory and an adapter provider.
 * Every field is assigned only during construction and only read afterwards, so inject can be
 * called repeatedly on one component.
 */
package com.zennomex.renmevik.payment.injection.component;

import android.content.Context;

import com.zennomex.renmevik.base.event.NetworkChangeEvent_Factory;
import com.zennomex.renmevik.base.injection.component.ActivityComponent;
import com.zennomex.renmevik.payment.data.repository.PaymentRepository_Factory;
import com.zennomex.renmevik.payment.injection.module.PaymentModule;
import com.zennomex.renmevik.payment.injection.module.PaymentModule_ProviderPaymentServiceFactory;
import com.zennomex.renmevik.payment.presenter.AddBankPresenter;
import com.zennomex.renmevik.payment.presenter.AddBankPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.AddBankPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.AddDepositPresenter;
import com.zennomex.renmevik.payment.presenter.AddDepositPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.AddDepositPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.AddInvoiceTitlePresenter;
import com.zennomex.renmevik.payment.presenter.AddInvoiceTitlePresenter_Factory;
import com.zennomex.renmevik.payment.presenter.AddInvoiceTitlePresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.BankListPresenter;
import com.zennomex.renmevik.payment.presenter.BankListPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.BankListPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.ConsumptionRecordPresenter;
import com.zennomex.renmevik.payment.presenter.ConsumptionRecordPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.ConsumptionRecordPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.CurrentCouponPresenter;
import com.zennomex.renmevik.payment.presenter.CurrentCouponPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.CurrentCouponPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.DepositRecordPresenter;
import com.zennomex.renmevik.payment.presenter.DepositRecordPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.DepositRecordPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.ExchangeCouponPresenter;
import com.zennomex.renmevik.payment.presenter.ExchangeCouponPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.ExchangeCouponPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.IntegralPresenter;
import com.zennomex.renmevik.payment.presenter.IntegralPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.IntegralPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.InvoiceCommitPresenter;
import com.zennomex.renmevik.payment.presenter.InvoiceCommitPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.InvoiceCommitPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.InvoiceListPresenter;
import com.zennomex.renmevik.payment.presenter.InvoiceListPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.InvoiceListPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.InvoiceOrderListPresenter;
import com.zennomex.renmevik.payment.presenter.InvoiceOrderListPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.InvoiceOrderListPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.InvoiceRecordDetailPresenter;
import com.zennomex.renmevik.payment.presenter.InvoiceRecordDetailPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.InvoiceRecordDetailPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.InvoiceRecordPresenter;
import com.zennomex.renmevik.payment.presenter.InvoiceRecordPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.InvoiceRecordPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.InvoiceTitleListPresenter;
import com.zennomex.renmevik.payment.presenter.InvoiceTitleListPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.InvoiceTitleListPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.MonthlyPaymentPresenter;
import com.zennomex.renmevik.payment.presenter.MonthlyPaymentPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.MonthlyPaymentPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.MonthlyPaymentRecordPresenter;
import com.zennomex.renmevik.payment.presenter.MonthlyPaymentRecordPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.MonthlyPaymentRecordPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.MyWalletPresenter;
import com.zennomex.renmevik.payment.presenter.MyWalletPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.MyWalletPresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.RechargePresenter;
import com.zennomex.renmevik.payment.presenter.RechargePresenter_Factory;
import com.zennomex.renmevik.payment.presenter.RechargePresenter_MembersInjector;
import com.zennomex.renmevik.payment.presenter.SelectUsableCouponPresenter;
import com.zennomex.renmevik.payment.presenter.SelectUsableCouponPresenter_Factory;
import com.zennomex.renmevik.payment.presenter.SelectUsableCouponPresenter_MembersInjector;
import com.zennomex.renmevik.payment.service.PaymentService;
import com.zennomex.renmevik.payment.service.impl.PaymentServiceImpl;
import com.zennomex.renmevik.payment.service.impl.PaymentServiceImpl_Factory;
import com.zennomex.renmevik.payment.service.impl.PaymentServiceImpl_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.AddBankActivity;
import com.zennomex.renmevik.payment.ui.activity.AddBankActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.AddDepositActivity;
import com.zennomex.renmevik.payment.ui.activity.AddDepositActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.AddInvoiceTitleActivity;
import com.zennomex.renmevik.payment.ui.activity.AddInvoiceTitleActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.BankListActivity;
import com.zennomex.renmevik.payment.ui.activity.BankListActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.ExchangeCouponActivity;
import com.zennomex.renmevik.payment.ui.activity.ExchangeCouponActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.IntegralActivity;
import com.zennomex.renmevik.payment.ui.activity.IntegralActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.InvoiceCommitActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceCommitActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.InvoiceListActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceListActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.InvoiceOrderListActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceOrderListActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.InvoiceRecordActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceRecordActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.InvoiceRecordDetailActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceRecordDetailActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.InvoiceTitleListActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceTitleListActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.MonthlyPaymentActivity;
import com.zennomex.renmevik.payment.ui.activity.MonthlyPaymentActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.MonthlyPaymentRecordActivity;
import com.zennomex.renmevik.payment.ui.activity.MyWalletActivity;
import com.zennomex.renmevik.payment.ui.activity.MyWalletActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.RechargeActivity;
import com.zennomex.renmevik.payment.ui.activity.RechargeActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.activity.SelectUsableCouponActivity;
import com.zennomex.renmevik.payment.ui.activity.SelectUsableCouponActivity_MembersInjector;
import com.zennomex.renmevik.payment.ui.adapter.BankListAdapter;
import com.zennomex.renmevik.payment.ui.adapter.BankListAdapter_Factory;
import com.zennomex.renmevik.payment.ui.adapter.ConsumptionRecordAdapter;
import com.zennomex.renmevik.payment.ui.adapter.ConsumptionRecordAdapter_Factory;
import com.zennomex.renmevik.payment.ui.adapter.DepositRecordAdapter;
import com.zennomex.renmevik.payment.ui.adapter.DepositRecordAdapter_Factory;
import com.zennomex.renmevik.payment.ui.adapter.ExchangeCouponAdapter;
import com.zennomex.renmevik.payment.ui.adapter.ExchangeCouponAdapter_Factory;
import com.zennomex.renmevik.payment.ui.adapter.InvoiceListAdapter;
import com.zennomex.renmevik.payment.ui.adapter.InvoiceListAdapter_Factory;
import com.zennomex.renmevik.payment.ui.adapter.InvoiceOrderListAdapter;
import com.zennomex.renmevik.payment.ui.adapter.InvoiceOrderListAdapter_Factory;
import com.zennomex.renmevik.payment.ui.adapter.InvoiceRecordAdapter;
import com.zennomex.renmevik.payment.ui.adapter.InvoiceRecordAdapter_Factory;
import com.zennomex.renmevik.payment.ui.adapter.MonthlyPaymentRecordAdapter;
import com.zennomex.renmevik.payment.ui.adapter.MonthlyPaymentRecordAdapter_Factory;
import com.zennomex.renmevik.payment.ui.adapter.SelectUsableCouponAdapter;
import com.zennomex.renmevik.payment.ui.adapter.SelectUsableCouponAdapter_Factory;
import com.zennomex.renmevik.payment.ui.fragment.ConsumptionRecordFragment;
import com.zennomex.renmevik.payment.ui.fragment.ConsumptionRecordFragment_MembersInjector;
import com.zennomex.renmevik.payment.ui.fragment.CurrentCouponFragment;
import com.zennomex.renmevik.payment.ui.fragment.CurrentCouponFragment_MembersInjector;
import com.zennomex.renmevik.payment.ui.fragment.DepositRecordFragment;
import com.zennomex.renmevik.payment.ui.fragment.DepositRecordFragment_MembersInjector;
import com.zennomex.renmevik.payment.ui.fragment.HistoryCouponFragment;
import com.zennomex.renmevik.payment.ui.fragment.HistoryCouponFragment_MembersInjector;
import com.zennomex.renmevik.payment.ui.fragment.HistoryMonthlyRecordFragment;
import com.zennomex.renmevik.payment.ui.fragment.HistoryMonthlyRecordFragment_MembersInjector;
import com.zennomex.renmevik.payment.ui.fragment.MonthlyPaymentRecordFragment;
import com.zennomex.renmevik.payment.ui.fragment.MonthlyPaymentRecordFragment_MembersInjector;
import com.zennomex.renmevik.payment.ui.fragment.RechargeRecordFragment;
import com.zennomex.renmevik.payment.ui.fragment.RechargeRecordFragment_MembersInjector;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one Provider or MembersInjector per node of the payment graph. None of them is wrapped in
 * a caching provider here, so whether two inject calls receive the same presenter or adapter
 * instance depends only on the factory classes, not on this component.
 */
@SuppressWarnings("unchecked")
public final class DaggerPaymentComponent implements PaymentComponent {
    /**
     * Fields mostly come in per-screen groups: a presenter MembersInjector, the presenter Provider
     * built from it, sometimes an adapter Provider, and the screen's MembersInjector built from
     * those. Some fragments share a group instead of having their own, as initialize shows.
     */
    private MembersInjector<AddBankActivity> addBankActivityMembersInjector;
    private Provider<AddBankPresenter> addBankPresenterProvider;
    private MembersInjector<AddBankPresenter> addBankPresenterMembersInjector;
    private MembersInjector<AddDepositActivity> addDepositActivityMembersInjector;
    private Provider<AddDepositPresenter> addDepositPresenterProvider;
    private MembersInjector<AddDepositPresenter> addDepositPresenterMembersInjector;
    private MembersInjector<AddInvoiceTitleActivity> addInvoiceTitleActivityMembersInjector;
    private Provider<AddInvoiceTitlePresenter> addInvoiceTitlePresenterProvider;
    private MembersInjector<AddInvoiceTitlePresenter> addInvoiceTitlePresenterMembersInjector;
    private MembersInjector<BankListActivity> bankListActivityMembersInjector;
    private Provider<BankListAdapter> bankListAdapterProvider;
    private Provider<BankListPresenter> bankListPresenterProvider;
    private MembersInjector<BankListPresenter> bankListPresenterMembersInjector;
    private Provider<ConsumptionRecordAdapter> consumptionRecordAdapterProvider;
    private MembersInjector<ConsumptionRecordFragment> consumptionRecordFragmentMembersInjector;
    private Provider<ConsumptionRecordPresenter> consumptionRecordPresenterProvider;
    private MembersInjector<ConsumptionRecordPresenter> consumptionRecordPresenterMembersInjector;
    private MembersInjector<CurrentCouponFragment> currentCouponFragmentMembersInjector;
    private Provider<CurrentCouponPresenter> currentCouponPresenterProvider;
    private MembersInjector<CurrentCouponPresenter> currentCouponPresenterMembersInjector;
    private Provider<DepositRecordAdapter> depositRecordAdapterProvider;
    private MembersInjector<DepositRecordFragment> depositRecordFragmentMembersInjector;
    private Provider<DepositRecordPresenter> depositRecordPresenterProvider;
    private MembersInjector<DepositRecordPresenter> depositRecordPresenterMembersInjector;
    private MembersInjector<ExchangeCouponActivity> exchangeCouponActivityMembersInjector;
    private Provider<ExchangeCouponAdapter> exchangeCouponAdapterProvider;
    private Provider<ExchangeCouponPresenter> exchangeCouponPresenterProvider;
    private MembersInjector<ExchangeCouponPresenter> exchangeCouponPresenterMembersInjector;
    private MembersInjector<HistoryCouponFragment> historyCouponFragmentMembersInjector;
    private MembersInjector<HistoryMonthlyRecordFragment> historyMonthlyRecordFragmentMembersInjector;
    private MembersInjector<IntegralActivity> integralActivityMembersInjector;
    private Provider<IntegralPresenter> integralPresenterProvider;
    private MembersInjector<IntegralPresenter> integralPresenterMembersInjector;
    private MembersInjector<InvoiceCommitActivity> invoiceCommitActivityMembersInjector;
    private Provider<InvoiceCommitPresenter> invoiceCommitPresenterProvider;
    private MembersInjector<InvoiceCommitPresenter> invoiceCommitPresenterMembersInjector;
    private MembersInjector<InvoiceListActivity> invoiceListActivityMembersInjector;
    private Provider<InvoiceListAdapter> invoiceListAdapterProvider;
    private Provider<InvoiceListPresenter> invoiceListPresenterProvider;
    private MembersInjector<InvoiceListPresenter> invoiceListPresenterMembersInjector;
    private MembersInjector<InvoiceOrderListActivity> invoiceOrderListActivityMembersInjector;
    private Provider<InvoiceOrderListAdapter> invoiceOrderListAdapterProvider;
    private Provider<InvoiceOrderListPresenter> invoiceOrderListPresenterProvider;
    private MembersInjector<InvoiceOrderListPresenter> invoiceOrderListPresenterMembersInjector;
    private MembersInjector<InvoiceRecordActivity> invoiceRecordActivityMembersInjector;
    private Provider<InvoiceRecordAdapter> invoiceRecordAdapterProvider;
    private MembersInjector<InvoiceRecordDetailActivity> invoiceRecordDetailActivityMembersInjector;
    private Provider<InvoiceRecordDetailPresenter> invoiceRecordDetailPresenterProvider;
    private MembersInjector<InvoiceRecordDetailPresenter> invoiceRecordDetailPresenterMembersInjector;
    private Provider<InvoiceRecordPresenter> invoiceRecordPresenterProvider;
    private MembersInjector<InvoiceRecordPresenter> invoiceRecordPresenterMembersInjector;
    private MembersInjector<InvoiceTitleListActivity> invoiceTitleListActivityMembersInjector;
    private Provider<InvoiceTitleListPresenter> invoiceTitleListPresenterProvider;
    private MembersInjector<InvoiceTitleListPresenter> invoiceTitleListPresenterMembersInjector;
    private MembersInjector<MonthlyPaymentActivity> monthlyPaymentActivityMembersInjector;
    private Provider<MonthlyPaymentPresenter> monthlyPaymentPresenterProvider;
    private MembersInjector<MonthlyPaymentPresenter> monthlyPaymentPresenterMembersInjector;
    private Provider<MonthlyPaymentRecordAdapter> monthlyPaymentRecordAdapterProvider;
    private MembersInjector<MonthlyPaymentRecordFragment> monthlyPaymentRecordFragmentMembersInjector;
    /**
     * Declared before its Provider, unlike the other pairs. Declaration order has no effect; only
     * the assignment order inside initialize matters.
     */
    private MembersInjector<MonthlyPaymentRecordPresenter> monthlyPaymentRecordPresenterMembersInjector;
    private Provider<MonthlyPaymentRecordPresenter> monthlyPaymentRecordPresenterProvider;
    private MembersInjector<MyWalletActivity> myWalletActivityMembersInjector;
    private Provider<MyWalletPresenter> myWalletPresenterProvider;
    private MembersInjector<MyWalletPresenter> myWalletPresenterMembersInjector;
    /**
     * These three form the service chain: the implementation's injector, its factory, and the
     * PaymentModule-backed provider that exposes it as the PaymentService interface. That
     * interface provider is the one every presenter injector receives.
     */
    private MembersInjector<PaymentServiceImpl> paymentServiceImplMembersInjector;
    private Provider<PaymentServiceImpl> paymentServiceImplProvider;
    private Provider<PaymentService> providerPaymentServiceProvider;
    private MembersInjector<RechargeActivity> rechargeActivityMembersInjector;
    private Provider<RechargePresenter> rechargePresenterProvider;
    private MembersInjector<RechargePresenter> rechargePresenterMembersInjector;
    private MembersInjector<RechargeRecordFragment> rechargeRecordFragmentMembersInjector;
    private MembersInjector<SelectUsableCouponActivity> selectUsableCouponActivityMembersInjector;
    private Provider<SelectUsableCouponAdapter> selectUsableCouponAdapterProvider;
    private Provider<SelectUsableCouponPresenter> selectUsableCouponPresenterProvider;
    private MembersInjector<SelectUsableCouponPresenter> selectUsableCouponPresenterMembersInjector;
    /**
     * Shared by every presenter injector. It asks the ActivityComponent for the lifecycle each
     * time get runs.
     */
    private Provider<LifecycleProvider<?>> lifecycleProvider;
    /**
     * Shared by every presenter injector and every adapter factory, so all of them read the same
     * ActivityComponent's context.
     */
    private Provider<Context> contextProvider;

    /**
     * Reached only through Builder.build, which has already rejected a missing ActivityComponent
     * and filled in a default PaymentModule. Because initialize runs here, every field is set
     * before any inject overload can be called.
     */
    private DaggerPaymentComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for building the component. The returned Builder must be given an
     * ActivityComponent before build, or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every field in dependency order. Each create call receives the current value of the
     * fields passed to it, so a field must be assigned before any line that passes it on. For
     * example, moving the providerPaymentServiceProvider assignment below the presenter injectors
     * would hand those injectors a null service provider. The two wrappers built first only store
     * the ActivityComponent and call it later, when their get runs.
     */
    private void initialize(final Builder builder) {

        // Built first because every presenter injector below takes it as its first argument.
        this.lifecycleProvider = new ActivityComponentLifecycleProvider((builder).activityComponent);

        // Built second because the presenter injectors and all adapter factories below take it.
        this.contextProvider = new ActivityComponentContextProvider(builder.activityComponent);

        // PaymentServiceImpl's injected dependency comes from the repository factory. No other
        // step in this component supplies anything to the service implementation.
        this.paymentServiceImplMembersInjector = PaymentServiceImpl_MembersInjector.create(PaymentRepository_Factory.create());

        // The factory receives the injector from the previous line, so these two assignments
        // cannot be swapped.
        this.paymentServiceImplProvider = PaymentServiceImpl_Factory.create(paymentServiceImplMembersInjector);

        // builder.paymentModule cannot be null here, because build creates a default PaymentModule
        // when none was set. The module turns the implementation provider into the PaymentService
        // provider that all presenters share.
        this.providerPaymentServiceProvider = PaymentModule_ProviderPaymentServiceFactory.create(builder.paymentModule, paymentServiceImplProvider);

        // From here each screen follows the same pattern. First comes a presenter injector taking
        // lifecycle, context and payment service, then a presenter factory built on that injector,
        // then optionally an adapter factory, and finally the screen injector that uses them.
        this.myWalletPresenterMembersInjector = MyWalletPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.myWalletPresenterProvider = MyWalletPresenter_Factory.create(myWalletPresenterMembersInjector);

        // MyWalletActivity receives only a presenter provider, with no network-change factory and
        // no adapter.
        this.myWalletActivityMembersInjector = MyWalletActivity_MembersInjector.create(myWalletPresenterProvider);

        this.integralPresenterMembersInjector = IntegralPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.integralPresenterProvider = IntegralPresenter_Factory.create(integralPresenterMembersInjector);

        // IntegralActivity also gets a NetworkChangeEvent factory. Each screen injector below that
        // needs one calls NetworkChangeEvent_Factory.create() itself rather than reading a stored
        // field.
        this.integralActivityMembersInjector = IntegralActivity_MembersInjector.create(integralPresenterProvider, NetworkChangeEvent_Factory.create());

        this.exchangeCouponPresenterMembersInjector = ExchangeCouponPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.exchangeCouponPresenterProvider = ExchangeCouponPresenter_Factory.create(exchangeCouponPresenterMembersInjector);

        // Adapter factories get a no-op members injector, so the Context provider is the only
        // dependency an adapter receives from this component.
        this.exchangeCouponAdapterProvider = ExchangeCouponAdapter_Factory.create(MembersInjectors.<ExchangeCouponAdapter>noOp(), contextProvider);

        // Takes presenter, network-change factory and adapter, in that order, matching the
        // three-argument create used for other list screens below.
        this.exchangeCouponActivityMembersInjector = ExchangeCouponActivity_MembersInjector.create(exchangeCouponPresenterProvider, NetworkChangeEvent_Factory.create(), exchangeCouponAdapterProvider);

        this.rechargePresenterMembersInjector = RechargePresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.rechargePresenterProvider = RechargePresenter_Factory.create(rechargePresenterMembersInjector);

        // Presenter-only screen, like MyWalletActivity.
        this.rechargeActivityMembersInjector = RechargeActivity_MembersInjector.create(rechargePresenterProvider);

        this.addDepositPresenterMembersInjector = AddDepositPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.addDepositPresenterProvider = AddDepositPresenter_Factory.create(addDepositPresenterMembersInjector);

        // Presenter-only screen; the deposit presenter built just above must exist before this
        // line.
        this.addDepositActivityMembersInjector = AddDepositActivity_MembersInjector.create(addDepositPresenterProvider);

        this.invoiceListPresenterMembersInjector = InvoiceListPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.invoiceListPresenterProvider = InvoiceListPresenter_Factory.create(invoiceListPresenterMembersInjector);

        // Same adapter form as the exchange coupon list: a no-op injector plus the shared context.
        this.invoiceListAdapterProvider = InvoiceListAdapter_Factory.create(MembersInjectors.<InvoiceListAdapter>noOp(), contextProvider);

        // Same three-provider form as ExchangeCouponActivity, using the invoice list presenter and
        // adapter.
        this.invoiceListActivityMembersInjector = InvoiceListActivity_MembersInjector.create(invoiceListPresenterProvider, NetworkChangeEvent_Factory.create(), invoiceListAdapterProvider);

        this.invoiceCommitPresenterMembersInjector = InvoiceCommitPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.invoiceCommitPresenterProvider = InvoiceCommitPresenter_Factory.create(invoiceCommitPresenterMembersInjector);

        // Presenter-only screen.
        this.invoiceCommitActivityMembersInjector = InvoiceCommitActivity_MembersInjector.create(invoiceCommitPresenterProvider);

        this.invoiceTitleListPresenterMembersInjector = InvoiceTitleListPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.invoiceTitleListPresenterProvider = InvoiceTitleListPresenter_Factory.create(invoiceTitleListPresenterMembersInjector);

        // Presenter plus network-change factory, with no adapter.
        this.invoiceTitleListActivityMembersInjector = InvoiceTitleListActivity_MembersInjector.create(invoiceTitleListPresenterProvider, NetworkChangeEvent_Factory.create());

        this.addInvoiceTitlePresenterMembersInjector = AddInvoiceTitlePresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.addInvoiceTitlePresenterProvider = AddInvoiceTitlePresenter_Factory.create(addInvoiceTitlePresenterMembersInjector);

        // Presenter-only screen.
        this.addInvoiceTitleActivityMembersInjector = AddInvoiceTitleActivity_MembersInjector.create(addInvoiceTitlePresenterProvider);

        this.invoiceRecordPresenterMembersInjector = InvoiceRecordPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.invoiceRecordPresenterProvider = InvoiceRecordPresenter_Factory.create(invoiceRecordPresenterMembersInjector);

        // Adapter for invoice records; it is fed by the shared Context provider only.
        this.invoiceRecordAdapterProvider = InvoiceRecordAdapter_Factory.create(MembersInjectors.<InvoiceRecordAdapter>noOp(), contextProvider);

        // Three-provider form: presenter, network-change factory and the invoice record adapter.
        this.invoiceRecordActivityMembersInjector = InvoiceRecordActivity_MembersInjector.create(invoiceRecordPresenterProvider, NetworkChangeEvent_Factory.create(), invoiceRecordAdapterProvider);

        this.invoiceRecordDetailPresenterMembersInjector = InvoiceRecordDetailPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.invoiceRecordDetailPresenterProvider = InvoiceRecordDetailPresenter_Factory.create(invoiceRecordDetailPresenterMembersInjector);

        // Presenter-only screen for the detail view. Its presenter is separate from the invoice
        // record list presenter.
        this.invoiceRecordDetailActivityMembersInjector = InvoiceRecordDetailActivity_MembersInjector.create(invoiceRecordDetailPresenterProvider);

        this.selectUsableCouponPresenterMembersInjector = SelectUsableCouponPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.selectUsableCouponPresenterProvider = SelectUsableCouponPresenter_Factory.create(selectUsableCouponPresenterMembersInjector);

        // Adapter for usable coupons; it gets a no-op injector and the shared context.
        this.selectUsableCouponAdapterProvider = SelectUsableCouponAdapter_Factory.create(MembersInjectors.<SelectUsableCouponAdapter>noOp(), contextProvider);

        // Three-provider form for the usable-coupon screen.
        this.selectUsableCouponActivityMembersInjector = SelectUsableCouponActivity_MembersInjector.create(selectUsableCouponPresenterProvider, NetworkChangeEvent_Factory.create(), selectUsableCouponAdapterProvider);

        this.monthlyPaymentPresenterMembersInjector = MonthlyPaymentPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.monthlyPaymentPresenterProvider = MonthlyPaymentPresenter_Factory.create(monthlyPaymentPresenterMembersInjector);

        // Presenter-only screen. MonthlyPaymentRecordActivity gets no injector of its own here;
        // the monthly record presenter further down serves only the two record fragments.
        this.monthlyPaymentActivityMembersInjector = MonthlyPaymentActivity_MembersInjector.create(monthlyPaymentPresenterProvider);

        this.bankListPresenterMembersInjector = BankListPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.bankListPresenterProvider = BankListPresenter_Factory.create(bankListPresenterMembersInjector);

        // Bank list adapter; like the others, it depends only on the Context provider.
        this.bankListAdapterProvider = BankListAdapter_Factory.create(MembersInjectors.<BankListAdapter>noOp(), contextProvider);

        // Three-provider form for the bank list screen.
        this.bankListActivityMembersInjector = BankListActivity_MembersInjector.create(bankListPresenterProvider, NetworkChangeEvent_Factory.create(), bankListAdapterProvider);

        this.addBankPresenterMembersInjector = AddBankPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.addBankPresenterProvider = AddBankPresenter_Factory.create(addBankPresenterMembersInjector);

        // Presenter-only screen for adding a bank entry.
        this.addBankActivityMembersInjector = AddBankActivity_MembersInjector.create(addBankPresenterProvider);

        this.invoiceOrderListPresenterMembersInjector = InvoiceOrderListPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.invoiceOrderListPresenterProvider = InvoiceOrderListPresenter_Factory.create(invoiceOrderListPresenterMembersInjector);

        // Adapter for the invoice order list, following the same Context-only form.
        this.invoiceOrderListAdapterProvider = InvoiceOrderListAdapter_Factory.create(MembersInjectors.<InvoiceOrderListAdapter>noOp(), contextProvider);

        // Three-provider form for the invoice order list screen.
        this.invoiceOrderListActivityMembersInjector = InvoiceOrderListActivity_MembersInjector.create(invoiceOrderListPresenterProvider, NetworkChangeEvent_Factory.create(), invoiceOrderListAdapterProvider);

        this.currentCouponPresenterMembersInjector = CurrentCouponPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.currentCouponPresenterProvider = CurrentCouponPresenter_Factory.create(currentCouponPresenterMembersInjector);

        // Fragment injectors take presenter and network-change factory. This one has no adapter.
        this.currentCouponFragmentMembersInjector = CurrentCouponFragment_MembersInjector.create(currentCouponPresenterProvider, NetworkChangeEvent_Factory.create());

        // HistoryCouponFragment reuses currentCouponPresenterProvider; there is no separate
        // history coupon presenter. A change to that presenter's dependencies therefore affects
        // both coupon fragments.
        this.historyCouponFragmentMembersInjector = HistoryCouponFragment_MembersInjector.create(currentCouponPresenterProvider, NetworkChangeEvent_Factory.create());

        this.consumptionRecordPresenterMembersInjector = ConsumptionRecordPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.consumptionRecordPresenterProvider = ConsumptionRecordPresenter_Factory.create(consumptionRecordPresenterMembersInjector);

        // RechargeRecordFragment reads consumptionRecordPresenterProvider, so that provider must
        // be assigned above this line. Unlike ConsumptionRecordFragment, it receives no adapter.
        this.rechargeRecordFragmentMembersInjector = RechargeRecordFragment_MembersInjector.create(consumptionRecordPresenterProvider, NetworkChangeEvent_Factory.create());

        this.consumptionRecordAdapterProvider = ConsumptionRecordAdapter_Factory.create(MembersInjectors.<ConsumptionRecordAdapter>noOp(), contextProvider);

        // Same presenter provider as RechargeRecordFragment, plus the consumption record adapter
        // assigned just above.
        this.consumptionRecordFragmentMembersInjector =
                ConsumptionRecordFragment_MembersInjector.create(consumptionRecordPresenterProvider, NetworkChangeEvent_Factory.create(), consumptionRecordAdapterProvider);

        this.depositRecordPresenterMembersInjector = DepositRecordPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        this.depositRecordPresenterProvider = DepositRecordPresenter_Factory.create(depositRecordPresenterMembersInjector);

        this.depositRecordAdapterProvider = DepositRecordAdapter_Factory.create(MembersInjectors.<DepositRecordAdapter>noOp(), contextProvider);

        // Three-provider form: the deposit record presenter, the network-change factory and the
        // deposit record adapter.
        this.depositRecordFragmentMembersInjector = DepositRecordFragment_MembersInjector.create(depositRecordPresenterProvider, NetworkChangeEvent_Factory.create(), depositRecordAdapterProvider);

        this.monthlyPaymentRecordPresenterMembersInjector = MonthlyPaymentRecordPresenter_MembersInjector.create(lifecycleProvider, contextProvider, providerPaymentServiceProvider);

        // Used only by the two monthly record fragments below; no activity injector refers to it.
        this.monthlyPaymentRecordPresenterProvider = MonthlyPaymentRecordPresenter_Factory.create(monthlyPaymentRecordPresenterMembersInjector);

        this.monthlyPaymentRecordAdapterProvider = MonthlyPaymentRecordAdapter_Factory.create(MembersInjectors.<MonthlyPaymentRecordAdapter>noOp(), contextProvider);

        // Both presenter and adapter providers must be assigned before this line and the next,
        // which share them.
        this.monthlyPaymentRecordFragmentMembersInjector = MonthlyPaymentRecordFragment_MembersInjector.create(monthlyPaymentRecordPresenterProvider, NetworkChangeEvent_Factory.create(), monthlyPaymentRecordAdapterProvider);

        // HistoryMonthlyRecordFragment receives the same presenter and adapter providers as
        // MonthlyPaymentRecordFragment, so the two fragments are configured identically.
        this.historyMonthlyRecordFragmentMembersInjector = HistoryMonthlyRecordFragment_MembersInjector.create(monthlyPaymentRecordPresenterProvider, NetworkChangeEvent_Factory.create(), monthlyPaymentRecordAdapterProvider);
    }

    /**
     * Each inject overload forwards to an injector prepared in initialize. Calling it twice on one
     * instance runs that injector twice on the same object.
     */
    @Override
    public void inject(MyWalletActivity activity) {
        myWalletActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Fills the presenter and network-change fields through the injector built with
     * NetworkChangeEvent_Factory.
     */
    @Override
    public void inject(IntegralActivity activity) {
        integralActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Fills presenter, network-change and adapter fields in one call.
     */
    @Override
    public void inject(ExchangeCouponActivity activity) {
        exchangeCouponActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RechargeActivity activity) {
        rechargeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddDepositActivity activity) {
        addDepositActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InvoiceListActivity activity) {
        invoiceListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InvoiceCommitActivity activity) {
        invoiceCommitActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InvoiceTitleListActivity activity) {
        invoiceTitleListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddInvoiceTitleActivity activity) {
        addInvoiceTitleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InvoiceRecordActivity activity) {
        invoiceRecordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InvoiceRecordDetailActivity activity) {
        invoiceRecordDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectUsableCouponActivity activity) {
        selectUsableCouponActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MonthlyPaymentActivity activity) {
        monthlyPaymentActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Uses a no-op injector, so this call leaves every field of MonthlyPaymentRecordActivity as it
     * was. Its screen state is not set up by this component.
     */
    @Override
    public void inject(MonthlyPaymentRecordActivity activity) {
        MembersInjectors.<MonthlyPaymentRecordActivity>noOp().injectMembers(activity);
    }

    @Override
    public void inject(BankListActivity activity) {
        bankListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddBankActivity activity) {
        addBankActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InvoiceOrderListActivity activity) {
        invoiceOrderListActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Fragments are injected the same way as activities, through their own injector.
     */
    @Override
    public void inject(CurrentCouponFragment fragment) {
        currentCouponFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The injector behind this overload was built from the current-coupon presenter provider.
     */
    @Override
    public void inject(HistoryCouponFragment fragment) {
        historyCouponFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Gets its presenter from the consumption record provider, the same one
     * ConsumptionRecordFragment uses.
     */
    @Override
    public void inject(RechargeRecordFragment fragment) {
        rechargeRecordFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ConsumptionRecordFragment fragment) {
        consumptionRecordFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DepositRecordFragment fragment) {
        depositRecordFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MonthlyPaymentRecordFragment fragment) {
        monthlyPaymentRecordFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Uses the injector that shares presenter and adapter providers with
     * MonthlyPaymentRecordFragment.
     */
    @Override
    public void inject(HistoryMonthlyRecordFragment fragment) {
        historyMonthlyRecordFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Adapts ActivityComponent.lifecycleProvider() to the Provider interface. The component is
     * asked again on every get, and the result is never kept in this wrapper.
     */
    private static class ActivityComponentLifecycleProvider implements Provider<LifecycleProvider<?>> {
        private final ActivityComponent activityComponent;

        /**
         * Stores the component reference only. Build has already rejected a null
         * ActivityComponent, so the reference is non-null.
         */
        ActivityComponentLifecycleProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public LifecycleProvider<?> get() {
            // Preconditions.checkNotNull throws a NullPointerException with this message if the
            // ActivityComponent returns null. A missing lifecycle therefore fails at this get
            // call, not later inside a presenter.
            return Preconditions.checkNotNull(
                    activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same wrapper pattern as the lifecycle provider, for context(). Every presenter injector and
     * adapter factory calls through it.
     */
    private static class ActivityComponentContextProvider implements Provider<Context> {
        private final ActivityComponent activityComponent;

        ActivityComponentContextProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Context get() {
            // A null Context from the ActivityComponent raises a NullPointerException here with
            // the given message, rather than being handed to a presenter or adapter.
            return Preconditions.checkNotNull(
                    activityComponent.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two inputs. Setters may be called in any order and more than once, and the last
     * value set wins.
     */
    public static final class Builder {
        private PaymentModule paymentModule;
        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * Validates inputs and creates the component. An ActivityComponent is required; the
         * PaymentModule is optional.
         */
        public PaymentComponent build() {
            // Example: builder().activityComponent(c).build() reaches this line with paymentModule
            // still null and gets a default module created here.
            if (paymentModule == null) {
                this.paymentModule = new PaymentModule();
            }
            // A missing ActivityComponent is a hard failure. The message is ActivityComponent's
            // canonical name followed by " must be set".
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            // Each build call creates a new component with its own providers. The builder keeps
            // its fields afterwards, so build can be repeated with the same inputs.
            return new DaggerPaymentComponent(this);
        }

        /**
         * Null is rejected at set time with a NullPointerException, so passing null does not fall
         * back to the default module created in build.
         */
        public Builder paymentModule(PaymentModule paymentModule) {
            this.paymentModule = Preconditions.checkNotNull(paymentModule);
            return this;
        }

        /**
         * Null is rejected here too, so the only way build sees a missing ActivityComponent is
         * when this setter was never called.
         */
        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}
