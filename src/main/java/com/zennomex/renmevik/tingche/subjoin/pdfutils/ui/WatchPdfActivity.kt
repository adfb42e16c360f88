/*
 * Shows a PDF named by URL in a paging view. If a copy is already in the temp image folder it is
 * shown from there; otherwise the PDF is downloaded first. actionStart puts the URL into the
 * launch intent, and initData reads it back when setupViews runs. initData either binds the pager
 * at once or starts a download with this activity as the listener. The download callbacks then
 * toggle the progress bar and, on success, build the pager adapter from the saved file's name.
 */
package com.zennomex.renmevik.tingche.subjoin.pdfutils.ui

import android.app.Activity
import android.view.View
import android.widget.ProgressBar

import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.base.utils.FileUtils
import com.zennomex.renmevik.tingche.subjoin.R
import com.zennomex.renmevik.tingche.subjoin.pdfutils.adapter.BasePDFPagerAdapter
import com.zennomex.renmevik.tingche.subjoin.pdfutils.listener.DownloadPdfListener
import com.zennomex.renmevik.tingche.subjoin.pdfutils.listener.impl.DownloadFileUrlConnectionImpl
import com.zennomex.renmevik.tingche.subjoin.pdfutils.view.RemotePdfViewPager

import org.jetbrains.anko.startActivity

/**
 * des : PDF浏览
 */
class WatchPdfActivity : BaseActivity(), DownloadPdfListener.OnDownloadListener {

    private var pdfUrl = ""
    private lateinit var adapter: BasePDFPagerAdapter

    companion object {
        /**
         * Intent extra key that actionStart writes and initData reads back; both must use this
         * same key.
         */
        private const val PDF_URL = "url"

        fun actionStart(activity: Activity, url: String) {
            activity.startActivity<WatchPdfActivity>(PDF_URL to url)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_watch_pdf
    }

    override fun setupViews() {
        initData()
    }

    /**
     * pdfUrl
     * >>> Config.PATH_IMAGE_TEMP_PATH + FileUtils.getFileNameFromPath(pdfUrl)
     */
    private fun initData() {
        // Throws if the activity was started without this extra, so start it through actionStart.
        pdfUrl = intent.getStringExtra(PDF_URL)!!
        // The cache path is the temp folder joined with the file name taken from the URL, so two
        // URLs ending in the same file name share one cached file.
        val savePath = Config.PATH_IMAGE_TEMP_PATH + FileUtils.getFileNameFromPath(pdfUrl)
        //去查找本地 是否保存
        if (FileUtils.isFileExit(savePath)) {
            // 直接显示
            adapter = BasePDFPagerAdapter(FileUtils.getFileNameFromPath(pdfUrl), this)
            // In the cached branch the pager is bound directly and the progress bar is left as the
            // layout sets it.
            findViewById<RemotePdfViewPager>(R.id.remotePDF).adapter = adapter
        } else {
            //去下载
            DownloadFileUrlConnectionImpl(this).download(pdfUrl, Config.PATH_IMAGE_TEMP_PATH!!)
        }
    }

    override fun success(destinationPath: String) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // Only the file name of the saved path reaches the adapter, matching the cached branch.
        adapter = BasePDFPagerAdapter(FileUtils.getFileNameFromPath(destinationPath), this)
        findViewById<RemotePdfViewPager>(R.id.remotePDF).adapter = adapter
    }

    override fun failure(e: Exception) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        myToast("获取数据失败")
    }

    /**
     * Each update only makes the bar visible; the progress value itself is not used.
     */
    override fun progressUpdate(progress: Int) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }
}
