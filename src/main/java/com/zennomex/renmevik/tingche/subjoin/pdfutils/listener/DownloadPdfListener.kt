/*
 * Contract for downloading a URL into a directory, plus callbacks that report a progress
 * percentage, the saved path or the failure.
 */
package com.zennomex.renmevik.tingche.subjoin.pdfutils.listener

/**
 * 下载pdf回调
 */
interface DownloadPdfListener {
    fun download(url: String, destinationPath: String)

    interface OnDownloadListener {
        //下载成功
        fun success(destinationPath: String)

        //下载失败
        fun failure(e: Exception)

        //下载中
        fun progressUpdate(progress: Int)
    }
}
