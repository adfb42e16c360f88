/*
 * Streams an OkHttp response body into a file in a given directory, reporting percentage progress,
 * success or IO failure through an optional DownloadFileListener. Two write methods share the same
 * copy loop. One then decodes the saved file into a Bitmap, and the other only reports whether the
 * copy finished. Reading and writing run synchronously on the calling thread. The remaining
 * helpers decode a local image, cut a file name from a path and test whether a path exists.
 */
package com.zennomex.renmevik.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zennomex.renmevik.base.ext.logDebug
import com.zennomex.renmevik.base.ext.logWarn
import com.zennomex.renmevik.base.utils.callBack.DownloadFileListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

object FileUtils {

    /**
     * 将图片写入本地并返回其bitmap
     */
    @Throws(IOException::class)
    fun writeResponseBodyToDisk(
        body: ResponseBody,
        fileName: String, saveUrl: String, downloadFileListener: DownloadFileListener? = null
    ): Bitmap? {
        // saveUrl is treated as a directory that must already exist; otherwise createNewFile
        // throws IOException, which escapes as declared before any listener call.
        val file = File(saveUrl, fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        logWarn(file.absolutePath)

        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var bitmap: Bitmap? = null

        try {
            val fileReader = ByteArray(4096)
            // Progress is bytes written times 100 divided by this length, e.g. 2048 of 8192 bytes
            // reports 25.
            val fileSize = body.contentLength()
            var fileSizeDownloaded: Long = 0
            inputStream = body.byteStream()
            outputStream = FileOutputStream(file)
            // The loop runs until read returns -1 at end of stream, writing only the bytes read,
            // since the last chunk is usually shorter than the buffer.
            while (true) {
                val read = inputStream.read(fileReader)
                if (read == -1) {
                    break
                }
                outputStream.write(fileReader, 0, read)
                fileSizeDownloaded += read.toLong()
                logDebug("file download" + fileSizeDownloaded * 100 / fileSize)

                downloadFileListener?.onProgress(fileSizeDownloaded * 100 / fileSize)
            }
            outputStream.flush()
            // onSuccess fires before decoding, and decodeFile returns null when the saved file is
            // not a readable image.
            downloadFileListener?.onSuccess(file.absolutePath)
            bitmap = BitmapFactory.decodeFile(file.absolutePath)
        } catch (e: IOException) {
            // On IOException the listener gets the error and null is returned, while the partly
            // written file is left on disk.
            downloadFileListener?.onError(e)
        } finally {
            // 关闭
            inputStream?.close()
            // Both streams are closed whether the copy finished or failed.
            outputStream?.close()
        }
        return bitmap
    }


    /**
     * apk文件下载
     */
    @Throws(IOException::class)
    fun writeAPKResponseBodyToDisk(
        body: ResponseBody,
        fileName: String, saveUrl: String, downloadFileListener: DownloadFileListener? = null
    ): Boolean {
        val file = File(saveUrl, fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        logWarn(file.absolutePath)

        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var isSuccess = false
        try {
            val fileReader = ByteArray(4096)
            val fileSize = body.contentLength()
            var fileSizeDownloaded: Long = 0
            inputStream = body.byteStream()
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(fileReader)
                if (read == -1) {
                    break
                }
                outputStream.write(fileReader, 0, read)
                fileSizeDownloaded += read.toLong()
                logDebug("file download" + fileSizeDownloaded * 100 / fileSize)

                downloadFileListener?.onProgress(fileSizeDownloaded * 100 / fileSize)
            }
            outputStream.flush()
            downloadFileListener?.onSuccess(file.absolutePath)
            // Set only after flush and onSuccess, so any IOException in the loop leaves the result
            // false.
            isSuccess = true
        } catch (e: IOException) {
            downloadFileListener?.onError(e)
        } finally {
            // 关闭
            inputStream?.close()
            outputStream?.close()
        }
        return isSuccess
    }

    /**
     * 获取本地图片的bitmap
     */
    fun getLocalPicture(localUrl: String): Bitmap? {
        return BitmapFactory.decodeFile(localUrl)
    }

    /**
     * 从路径中获取文件名
     */
    fun getFileNameFromPath(downloadUrl: String?): String {
        if (downloadUrl == null) return ""
        // For example, "a/b/c.apk" gives "c.apk"; with no slash, lastIndexOf returns -1 and the
        // whole string is returned.
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
    }

    /**
     * 判断本地文件是否存在
     */
    fun isFileExit(path: String): Boolean {
        // Also returns true when the path names a directory.
        return File(path).exists()
    }
}
