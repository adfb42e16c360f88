/*
 * Callbacks for a download's progress, success path, or error.
 */
package com.zennomex.renmevik.base.utils.callBack

interface DownloadFileListener {
    fun onSuccess(path: String)
    fun onProgress(progress: Long)
    fun onError(e: Exception)

}
