/*
 * A ViewPager for PDF pages. Its private init passes the URL and the absolute path of Config's
 * download folder to the given downloader.
 */
package com.zennomex.renmevik.tingche.subjoin.pdfutils.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.tingche.subjoin.pdfutils.listener.DownloadPdfListener

import java.io.File

/**
 * des : 远程PDF加载
 */
class RemotePdfViewPager : ViewPager {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private fun init(downloadFile: DownloadPdfListener, pdfUrl: String) {
        val folder = File(Config.PATH_DOWN_FILE)
        // The folder's path, not a file path, is passed as the output location.
        val outFile = folder.absolutePath
        downloadFile.download(pdfUrl, outFile)
    }
}
