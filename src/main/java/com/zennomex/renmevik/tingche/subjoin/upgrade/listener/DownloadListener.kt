/*
 * Callbacks reporting how an APK download ended, or its percentage.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade.listener

interface DownloadListener {

    fun onSuccess(path: String)

    fun onFailed()

    fun onPaused()

    fun onCancel()

    fun onProgress(progress: Int)
}
