/*
 * Downloads a file with OkHttp and reports back through a Handler on the Looper thread that
 * created this object. onResponse runs on an OkHttp worker thread: it prepares the directory,
 * streams the body to a file named from the URL, and posts progress after each buffer and then the
 * saved path. Transport errors and any exception thrown while saving become failure messages.
 */
package com.zennomex.renmevik.tingche.subjoin.pdfutils.listener.impl

import android.os.Handler
import android.os.Message

import com.zennomex.renmevik.tingche.subjoin.pdfutils.listener.DownloadPdfListener
import com.zennomex.renmevik.tingche.subjoin.pdfutils.listener.DownloadPdfListener.OnDownloadListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp方式下载 pdf
 */
class DownloadFileUrlConnectionImpl(val loadListener: OnDownloadListener) :
        DownloadPdfListener {
    private val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Handler() binds to the constructing thread's Looper, so this object must be created on a
     * thread with a Looper, and all listener callbacks run there.
     */
    private var mHandler: MyHandler = MyHandler(loadListener)

    private fun isExitsDir(saveFile: String): String {
        val destFile = File(saveFile)
        // mkdirs returns false when the directory already exists, and createNewFile then returns
        // false for that path; an IOException it throws becomes a failure callback.
        if (!destFile.mkdirs()) destFile.createNewFile()
        return destFile.absolutePath
    }

    override fun download(url: String, destinationPath: String) {
        val request: Request = Request.Builder().url(url).build()
        val call: Call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val msg = Message()
                msg.what = DOWNLOAD_FILE
                msg.obj = e
                mHandler.sendMessage(msg)
            }

            override fun onResponse(call: Call, response: Response) {
                val buffer = ByteArray(2048)
                var inputStream: InputStream? = null
                var file: File? = null
                try {
                    // An error answer is not a PDF: it is reported as a failure and not saved.
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                    val savePath = isExitsDir(destinationPath)
                    // With a null body the let block is skipped, so neither success nor failure is
                    // posted.
                    inputStream = response.body()?.byteStream()
                    inputStream?.let {
                        val length = response.body()!!.contentLength()
                        // The name keeps its leading slash, such as "/a.pdf", and File(parent,
                        // child) still joins it as savePath/a.pdf.
                        file = File(savePath, getNameFormUrl(url))
                        val outputStream = FileOutputStream(file)
                        var progress = 0L
                        // The next read happens before the progress post, so each post reports
                        // bytes already written: 4096 bytes read as two 2048-byte chunks post 50
                        // and then 100.
                        var len: Int = it.read(buffer)
                        while (len != -1) {
                            progress += len
                            outputStream.write(buffer, 0, len)
                            len = it.read(buffer)

                            val msg = Message.obtain()
                            msg.what = DOWNLOAD_PROGRESS
                            msg.obj = ((progress * 1.0f / length) * 100).toInt()
                            mHandler.sendMessage(msg)
                        }
                        outputStream.flush()
                        outputStream.close()
                        val msg = Message.obtain()
                        msg.what = DOWNLOAD_SUCCESS
                        msg.obj = file!!.absoluteFile
                        mHandler.sendMessage(msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A partial file would be taken for the cached PDF next time.
                    file?.delete()
                    val msg = Message.obtain()
                    msg.what = DOWNLOAD_FILE
                    msg.obj = e
                    mHandler.sendMessage(msg)
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })

    }

    /**
     * 通过url获取文件名
     */
    private fun getNameFormUrl(url: String): String {
        return url.substring(url.lastIndexOf("/"))
    }

    /**
     * A nested, not inner, class that holds the listener weakly, so queued messages do not keep
     * the listener alive; once it is collected, messages are dropped.
     */
    private class MyHandler(pdfListener: OnDownloadListener) : Handler() {
        private var listener: WeakReference<OnDownloadListener> =
                WeakReference(pdfListener)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                DOWNLOAD_FILE -> {
                    listener.get()?.failure(msg.obj as Exception)
                }
                DOWNLOAD_PROGRESS -> {
                    listener.get()?.progressUpdate(msg.obj as Int)
                }
                DOWNLOAD_SUCCESS -> {
                    listener.get()?.success(msg.obj.toString())
                }
            }
        }
    }

    /**
     * Message what codes: DOWNLOAD_FILE carries the failure Exception, DOWNLOAD_PROGRESS an Int
     * percentage and DOWNLOAD_SUCCESS the saved File.
     */
    companion object {
        private const val DOWNLOAD_FILE = 0
        private const val DOWNLOAD_PROGRESS = 1
        private const val DOWNLOAD_SUCCESS = 2
    }
}
