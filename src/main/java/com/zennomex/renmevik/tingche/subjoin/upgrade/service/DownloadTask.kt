/*
 * Downloads a file into the APK directory on a background thread, resumes from whatever part is
 * already on disk, and reports the outcome to a DownloadListener. doInBackground compares the
 * server's content length with the local file size, then requests only the missing byte range and
 * appends it while publishing percentage progress. pauseDownload and cancelDownload only set flags
 * that the copy loop checks before each write. onPostExecute maps the returned type constant to
 * the matching listener call.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade.service

import android.os.AsyncTask

import com.zennomex.renmevik.base.data.net.RetrofitFactory
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.base.utils.FileUtils
import com.zennomex.renmevik.tingche.subjoin.data.api.SubjoinApi
import com.zennomex.renmevik.tingche.subjoin.upgrade.listener.DownloadListener

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

import okhttp3.ResponseBody

import retrofit2.Response

class DownloadTask(val loadListener: DownloadListener): AsyncTask<String, Int, Int>() {

    companion object {
        /**
         * 下载成功
         */
        const val TYPE_SUCCESS = 0

        /**
         * 失败
         */
        const val TYPE_FAILED = 1

        /**
         *  暂停
         */
        const val TYPE_PAUSED = 2

        /**
         * 取消
         */
        const val TYPE_CANCELED = 3
    }

    /**
     * Checked by the worker between chunks, so a stop takes effect at the next buffer of at most
     * 1024 bytes.
     */
    private var isCancel = false

    private var isPause = false

    /**
     * Highest percentage already reported, used to drop repeated or smaller values.
     */
    private var lastProgress = 0

    private var path: String = ""
    override fun doInBackground(vararg params: String?): Int? {
        var input : InputStream? = null
        var saveFile: RandomAccessFile? = null
        var file: File? = null
        try {

            val downloadUrl = params[0] ?: return TYPE_SUCCESS

            val fileName = FileUtils.getFileNameFromPath(downloadUrl)
            file = File(Config.PATH_DOWN_APK + fileName)
            path = file.absolutePath

            var downloadLength: Long = 0 // 文件已下载字节数

            if (file.exists()) {
                downloadLength = file.length()
            }

            val contentLength: Long = getContentLength(downloadUrl)

            // A zero length, which getContentLength also returns on any failure, ends the task as
            // failed.
            if (contentLength == 0L) return TYPE_FAILED

            // A local file longer than the server copy cannot be a prefix of it, so it is
            // discarded and the download restarts from zero.
            if (downloadLength > contentLength) {
                file.delete()
                downloadLength = 0
            }

            if (contentLength == downloadLength) return TYPE_SUCCESS

            // The Range value bytes=N- asks only for bytes from offset N onward, so with 3000
            // bytes on disk it sends bytes=3000-.
            val response = RetrofitFactory.getInstance().create(SubjoinApi::class.java).upgradeApk("$downloadUrl", "bytes=$downloadLength-").execute()
            response?.let { response ->
                input = response.body()!!.byteStream()
                saveFile = RandomAccessFile(file, "rw")
                saveFile!!.seek(downloadLength) // 跳过已下载字节数

                val b = ByteArray(1024)
                var total = 0
                var len = input!!.read(b)
                while (len != -1) {
                    if (isCancel) {
                        return TYPE_CANCELED
                    } else if (isPause) {
                        return TYPE_PAUSED
                    } else {
                        total += len
                        saveFile!!.write(b, 0, len)
                        // 计算已经下载的百分比
                        val progress = ((total + downloadLength) * 100 / contentLength).toInt()
                        publishProgress(progress)
                    }
                    len = input!!.read(b)
                }

                response.body()?.close()
                return TYPE_SUCCESS
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return TYPE_FAILED
        } finally {
            try {
                input?.close()
                saveFile?.close()
                // A cancelled download leaves no partial file, unlike a pause, which keeps the
                // file for resuming.
                if (isCancel) {
                    file?.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return TYPE_FAILED
    }

    override fun onProgressUpdate(vararg values: Int?) {
        val progress = values[0]
        // Null values and values not above lastProgress are skipped, so the notification is
        // redrawn only when the percentage rises.
        if (progress != null && progress > lastProgress) {
            loadListener.onProgress(progress)
            lastProgress = progress
        }
    }

    override fun onPostExecute(result: Int?) {
        if (result != null && result.equals(TYPE_SUCCESS)) {
            loadListener.onSuccess(path)
        } else if (result != null && result.equals(TYPE_FAILED)) {
            loadListener.onFailed()
        } else if (result != null && result.equals(TYPE_PAUSED)) {
            loadListener.onPaused()
        } else if (result != null && result.equals(TYPE_CANCELED)) {
            loadListener.onCancel()
        }
    }


    fun cancelDownload() {
        isCancel = true
    }

    fun pauseDownload() {
        isPause = true
    }

    /**
     * 根据url 得到文件的长度
     */
    private fun getContentLength(downloadUrl: String): Long {
        try {
            val response =
                RetrofitFactory.getInstance().create(SubjoinApi::class.java)
                    .upgradeApk(downloadUrl, "").execute()
            if (response != null && response.isSuccessful) {
                val contentLength = response.body()?.contentLength()
                response.body()?.close()
                return contentLength!!
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return 0
    }
}
