/*
 * Empty DownloadFileListener, so callers override only the callbacks they need.
 */
package com.zennomex.renmevik.base.utils.callBack

open class DefaultDownLoadFileListener : DownloadFileListener {
    override fun onError(exception: Exception) {

    }

    override fun onProgress(progress: Long) {

    }

    override fun onSuccess(path: String) {

    }

}
