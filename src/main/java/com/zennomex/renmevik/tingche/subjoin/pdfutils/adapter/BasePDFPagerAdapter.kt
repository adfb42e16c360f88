/*
 * Opens the named PDF during construction and serves each page as an ImageView showing a bitmap
 * that PageBitmaps renders on demand. Bitmaps are cached per position while the pager holds the
 * page, recycled in destroyItem, and all freed by close(), which also closes the renderer and the
 * descriptor. After close, or when opening failed, getCount is 0 and get returns null.
 */
package com.zennomex.renmevik.tingche.subjoin.pdfutils.adapter

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import android.support.v4.view.PagerAdapter
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.tingche.subjoin.pdfutils.listener.BitmapContainer
import java.io.File

/**
 * Shows the pages of a PDF kept in Config.PATH_IMAGE_TEMP_PATH, one page per item, each rendered
 * to a bitmap the width of the screen.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class BasePDFPagerAdapter(fileName: String, private val context: Context) : PagerAdapter() {

    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    /**
     * Declared before the init block because a failed open calls close(), which clears this
     * container; Kotlin runs property initialisers and init blocks in source order.
     */
    private val bitmaps: BitmapContainer = PageBitmaps()

    init {
        val file = File(Config.PATH_IMAGE_TEMP_PATH, fileName)
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = PdfRenderer(descriptor!!)
        } catch (e: Exception) {
            // A file that is missing or not a PDF shows no pages.
            e.printStackTrace()
            close()
        }
    }

    override fun getCount(): Int {
        return renderer?.pageCount ?: 0
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageBitmap(bitmaps.get(position))
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
        bitmaps.remove(position)
    }

    /**
     * Releases the pages and the file.
     */
    fun close() {
        bitmaps.clear()
        try {
            renderer?.close()
            // The renderer is closed before the descriptor it reads from.
            descriptor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        renderer = null
        descriptor = null
    }

    /**
     * The rendered pages that are on screen or beside it, made on first use.
     */
    private inner class PageBitmaps : BitmapContainer {
        private val pages = SparseArray<Bitmap>()

        override fun get(position: Int): Bitmap? {
            pages.get(position)?.let { return it }
            val pdf = renderer ?: return null
            if (position < 0 || position >= pdf.pageCount) return null
            // PdfRenderer allows one open page at a time, so the finally block closes it even when
            // creating or rendering the bitmap throws.
            val page = pdf.openPage(position)
            try {
                val width = context.resources.displayMetrics.widthPixels
                // Height follows the page's aspect ratio at screen width: a 612 by 792 page on a
                // 1080 px screen gives 1080 * 792 / 612 = 1397 px after integer division. The
                // max(1, ...) guards stop a zero-size page from dividing by zero or asking for an
                // empty bitmap.
                val height = Math.max(1, width * page.height / Math.max(1, page.width))
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // render only draws page content, so without a white fill the unpainted areas
                // would stay transparent.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                pages.put(position, bitmap)
                return bitmap
            } finally {
                page.close()
            }
        }

        override fun remove(position: Int) {
            // The bitmap is recycled as its page leaves the pager; a position that was never
            // cached is ignored.
            pages.get(position)?.recycle()
            pages.remove(position)
        }

        override fun clear() {
            for (i in 0 until pages.size()) {
                pages.valueAt(i).recycle()
            }
            pages.clear()
        }
    }
}
