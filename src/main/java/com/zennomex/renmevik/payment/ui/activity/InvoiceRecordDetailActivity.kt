/*
 * Shows one invoice record passed in through the launching intent, filling read-only fields from
 * it and switching groups of views by the record's title type and status. actionStart stores the
 * bean under INVOICE_RECORD, and initData reads it back and keeps it in recordBean for the click
 * handlers. isShowMore is shared by initData and the flShowMore toggle and decides whether the
 * extra detail groups are visible. Deletion goes through the injected presenter, which reports
 * back through getDelInvoiceRecord.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zennomex.renmevik.base.ext.getDrawableExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.InvoiceRecordBean
import com.zennomex.renmevik.payment.injection.component.DaggerPaymentComponent
import com.zennomex.renmevik.payment.injection.module.PaymentModule
import com.zennomex.renmevik.payment.presenter.InvoiceRecordDetailPresenter
import com.zennomex.renmevik.payment.presenter.view.InvoiceRecordDetailView
import com.zennomex.renmevik.tingche.subjoin.pdfutils.ui.WatchPdfActivity
import kotlinx.android.synthetic.main.activity_invoice_record_detail.*
import org.jetbrains.anko.startActivity
import java.util.Locale

class InvoiceRecordDetailActivity : BaseMvpActivity<InvoiceRecordDetailPresenter>(),InvoiceRecordDetailView {

    override fun setLayoutId(): Int=R.layout.activity_invoice_record_detail

    companion object {
        const val INVOICE_RECORD="invoiceRecord"

        /**
         * Starts this screen with the bean as an extra under INVOICE_RECORD, the same key initData
         * reads it back from as a Parcelable.
         */
        fun actionStart(activity: Activity,bean:InvoiceRecordBean){
            activity.startActivity<InvoiceRecordDetailActivity>(INVOICE_RECORD to bean)
        }
    }

    override fun initInjectComponent() {
        DaggerPaymentComponent.builder()
                .activityComponent(activityComponent)
                .paymentModule(PaymentModule())
                .build()
                .inject(this)

        // Links the presenter back to this view so that its delete result arrives in
        // getDelInvoiceRecord.
        mPresenter.mView=this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

    }
    /**
     * Set by initData from the intent extra and later read by the click handlers in initEvent.
     */
    private var recordBean:InvoiceRecordBean?=null
    /**
     * Starts false, so the screen opens collapsed; only the flShowMore click flips it.
     */
    private  var isShowMore=false
    fun initView(){
        // Data is bound before events are wired because the click handlers read recordBean.
        initData()
        initEvent()
    }

    private fun initData() {
          val bean=intent.getParcelableExtra<InvoiceRecordBean>(INVOICE_RECORD)
           this.recordBean=bean
           bean?.let {
             // Title type 0 shows the tax id and bank group with the first invoice-type label; any
             // other value hides that group and uses the second label.
             if(bean.titletype==0){
                 gbInvoiceType.visibility= View.VISIBLE
                 et_duty.text=bean.taxid
                 et_open_bank.text=bean.bank
                 et_bank.text=bean.acount
                 tvInvoiceType.text=getStringExt(R.string.invoice_type_1)
             }else{
                 gbInvoiceType.visibility= View.GONE
                 tvInvoiceType.text=getStringExt(R.string.invoice_type_2)
             }
               et_title.text=bean.title
               et_phone.text=bean.phonenum
               et_address.text=bean.address
               tvInvoiceCode.text="暂定"
               // Formats the amount with the yuan_3 pattern under the default locale.
               tvPrice.text= String.format(Locale.getDefault(),getStringExt(R.string.yuan_3),bean.amount)
               tvOpenInvoiceDate.text=bean.createtime
               et_explain.text=bean.note
               et_email.text=bean.email
               etMyPhone.text="暂定"
               tvSearchOrder.text=String.format(Locale.getDefault(),getStringExt(R.string.invoice_explain),bean.ordernum)

               // Statuses 1 and 2 set the same state text, and 3 uses a second text; all three
               // show flInvoiceDetail. Any other status leaves the state text and flInvoiceDetail
               // as the layout defines them.
               when(bean.status){
                  1-> {
                       flInvoiceDetail.visibility=View.VISIBLE
                       state.text=getStringExt(R.string.invoice_open_state_1)
                  }
                  2-> {
                      flInvoiceDetail.visibility=View.VISIBLE
                      state.text=getStringExt(R.string.invoice_open_state_1)
                  }
                  3->{
                      state.text=getStringExt(R.string.invoice_open_state_2)
                      flInvoiceDetail.visibility=View.VISIBLE
                  }
               }

       }

        // Since isShowMore is still false on first bind, both groups are hidden here; the else
        // branch mirrors the expanded state, showing gbShowMoreType only for title type 0.
        if(!isShowMore){
           gbShowMore.visibility=View.GONE
           gbShowMoreType.visibility=View.GONE
        }else{
           gbShowMore.visibility=View.VISIBLE
           recordBean?.let{
              if(it.titletype==0){
                  gbShowMoreType.visibility=View.VISIBLE
              }
          }
        }

    }

    private fun initEvent() {
        // Expanding shows gbShowMore, shows gbShowMoreType only for title type 0, and switches the
        // label and end drawable to the pack-up icon. Collapsing hides both groups and restores
        // the unfold label and icon.
        flShowMore.onClick {
             if(!isShowMore){
                 gbShowMore.visibility=View.VISIBLE
                 isShowMore=true
                 recordBean?.let{
                     if(it.titletype==0){
                         gbShowMoreType.visibility=View.VISIBLE
                     }
                 }
                 showMore.text=getStringExt(R.string.show_more_1)
                 showMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableExt(R.drawable.invoice_packup), null)
             }else{
                 gbShowMore.visibility=View.GONE
                 isShowMore=false
                 gbShowMoreType.visibility=View.GONE
                 showMore.text=getStringExt(R.string.show_more)
                 showMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableExt(R.drawable.invoice_unfold), null)
             }
        }

        headBar.setRightViewClickListener {
            // Only the positive button's listener asks the presenter to delete the record by its
            // id; the other button has no listener.
            DialogUtils.getInstance().showActionDialog(this, getStringExt(R.string.delete_invoice_title_lab),
                    null,getStringExt(R.string.cancel),getStringExt(R.string.right),
                    DialogInterface.OnClickListener { _, _ ->
                             mPresenter.startDelInvoiceRecord(recordBean!!.id)
                    },null)
        }

        tvSearchOrder.onClick {
             // Opens the order list filtered by this record's id.
             InvoiceOrderListActivity.actionStart(this,recordBean!!.id)
        }
        tvSearchInvoice.onClick {
             //跳转pdf预览
            WatchPdfActivity.actionStart(this, "http://www.ycps.tp.edu.tw/mediafile/1934/news/154/2013-12/wasdwasd.pdf")
        }
        tvDownload.onClick {
            // The URI is opened through a system chooser, so the user picks which app views it.
            val uri = Uri.parse("http://img.mp.itc.cn/upload/20170412/61548a02ff9348aca7e44f05e6857c34_th.jpeg")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            startActivity(Intent.createChooser(intent, "请选择浏览器"))
        }
    }

    /**
     * A true result shows a toast; a false result shows nothing, and in both cases the screen
     * stays open.
     */
    override fun getDelInvoiceRecord(result: Boolean) {
        if(result){
            myToast("删除成功")
        }
    }
}
