/*
 * show opens DialogUtils' choice dialog. The camera branch starts ACTION_IMAGE_CAPTURE writing
 * into a new cache file; the album branch starts ACTION_GET_CONTENT for images, optionally
 * allowing several. Results return through the activity, which forwards them to onActivityResult.
 * Album content URIs are first copied into cache files, then every file goes through process, and
 * the resulting paths reach the callback in one list. cameraFile is the only state kept between
 * starting the camera and its result. The compress, crop and selection settings are read when the
 * result arrives, not when show is called.
 */
package com.zennomex.renmevik.base.widgets.popup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import com.zennomex.renmevik.base.common.BaseConstants
import com.zennomex.renmevik.base.widgets.DialogUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Picture picker: a bottom sheet offers the camera or the album; the chosen pictures are copied to
 * files of the app (optionally cropped square and compressed) and their paths handed to
 * OnCallBackImagePath. The host activity must pass its onActivityResult on to this object.
 */
class PopWdSelectHead(private val activity: Activity) {

    companion object {
        /**
         * Request codes passed to startActivityForResult; onActivityResult handles only these two.
         */
        const val REQUEST_CAMERA = 3101
        const val REQUEST_ALBUM = 3102
        /** Longest side of a compressed picture, in px. */
        private const val COMPRESS_MAX_SIDE = 1280
    }

    private var compress = false
    private var enableCrop = false
    private var rotateEnable = true
    /** 1: one picture, 2: several pictures. */
    private var selectionMode = 1
    /**
     * Upper limit for album picks in mode 2; in mode 1 a single picture is kept whatever this
     * value is.
     */
    private var maxSelectNum = 1
    private var callBack: OnCallBackImagePath? = null
    /**
     * The file given to the latest camera request. While it is null, a camera result is dropped.
     */
    private var cameraFile: File? = null

    fun setCompress(compress: Boolean): PopWdSelectHead {
        this.compress = compress
        return this
    }

    fun setEnableCrop(enableCrop: Boolean): PopWdSelectHead {
        this.enableCrop = enableCrop
        return this
    }

    fun setRotateEnable(rotateEnable: Boolean): PopWdSelectHead {
        this.rotateEnable = rotateEnable
        return this
    }

    fun setSelectionMode(selectionMode: Int): PopWdSelectHead {
        this.selectionMode = selectionMode
        return this
    }

    fun setMaxSelectNum(maxSelectNum: Int): PopWdSelectHead {
        this.maxSelectNum = maxSelectNum
        return this
    }

    fun setOnCallBackImagePath(callBack: OnCallBackImagePath): PopWdSelectHead {
        this.callBack = callBack
        return this
    }

    fun show() {
        // Each branch dismisses the choice dialog before starting its picker.
        DialogUtils.instance.showSelectDialog(activity, { dialog, _ ->
            dialog.dismiss()
            openCamera()
        }, { dialog, _ ->
            dialog.dismiss()
            openAlbum()
        })
    }

    private fun openCamera() {
        // Uses the external cache when it is available and the internal cache otherwise; the
        // timestamp gives each shot its own file name.
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
        cameraFile = file
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(activity, BaseConstants.APP_PROVIDER_AUTHORITY, file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // Grants the camera app write access to the content URI so it can store the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CAMERA)
    }

    private fun openAlbum() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // Multiple selection is requested only in mode 2 with a limit above 1.
        if (selectionMode == 2 && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        activity.startActivityForResult(intent, REQUEST_ALBUM)
    }

    /**
     * Takes the camera or album result; other requests are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick ends here without calling the callback.
        if (resultCode != Activity.RESULT_OK) return
        val paths = mutableListOf<String>()
        when (requestCode) {
            REQUEST_CAMERA -> {
                // Without a file from openCamera there is nothing to read.
                val file = cameraFile ?: return
                // A missing or empty file means the camera wrote nothing, so no path is reported.
                if (file.exists() && file.length() > 0) paths.add(process(file).path)
            }
            REQUEST_ALBUM -> {
                val uris = mutableListOf<Uri>()
                val clip = data?.clipData
                // Several picks arrive in clipData, and a single pick may arrive only as data, so
                // both are checked.
                if (clip != null) {
                    for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
                } else {
                    data?.data?.let { uris.add(it) }
                }
                // For example, mode 2 with maxSelectNum 3 and five pictures picked keeps the first
                // three, while mode 1 keeps one. coerceAtLeast makes a limit of 0 still keep one.
                val limit = if (selectionMode == 2) maxSelectNum else 1
                for (uri in uris.take(limit.coerceAtLeast(1))) {
                    // Pictures that fail to copy are skipped, and the rest of the batch is still
                    // processed.
                    copyToFile(uri)?.let { paths.add(process(it).path) }
                }
            }
            else -> return
        }
        // The callback runs only when there is at least one path, so a pick where every copy
        // failed reports nothing.
        if (paths.isNotEmpty()) callBack?.onImagePath(paths)
    }

    private fun copyToFile(uri: Uri): File? {
        return try {
            // nanoTime keeps file names distinct when several pictures are copied in quick
            // succession.
            val file = File(activity.cacheDir, "album_" + System.nanoTime() + ".jpg")
            // A null stream from the resolver makes this return null with no file. use closes both
            // streams even if the copy throws.
            activity.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { input.copyTo(it) }
            } ?: return null
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Crops to the centred square and/or scales down and re-encodes as JPEG, as set; the original
     * file is kept when neither is set or the picture cannot be decoded.
     */
    private fun process(file: File): File {
        if (!compress && !enableCrop) return file
        // Pictures that cannot be decoded are passed through unchanged.
        var bitmap = BitmapFactory.decodeFile(file.path) ?: return file
        if (enableCrop) {
            val side = Math.min(bitmap.width, bitmap.height)
            // Takes the centred square. For example, 4000x3000 gives side 3000, starting at x 500,
            // y 0.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        }
        if (compress) {
            val longest = Math.max(bitmap.width, bitmap.height)
            // Only pictures larger than the limit are scaled. A 3000x3000 crop scales by 1280/3000
            // to 1280x1280, while a 1000x800 picture is re-encoded at its own size.
            if (longest > COMPRESS_MAX_SIDE) {
                val scale = COMPRESS_MAX_SIDE.toFloat() / longest
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            }
        }
        // The output goes next to the source file under a new name, so the source file is left in
        // place.
        val out = File(file.parentFile, "picked_" + System.nanoTime() + ".jpg")
        // Quality is 80 when compressing and 100 when only cropping.
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, if (compress) 80 else 100, it) }
        return out
    }

    /**
     * Receives the paths of the chosen pictures.
     */
    interface OnCallBackImagePath {
        fun onImagePath(imagePath: MutableList<String>)
    }
}
