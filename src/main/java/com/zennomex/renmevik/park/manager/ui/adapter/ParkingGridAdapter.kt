/*
 * Shows image URLs from the base class's dataList as square grid cells, plus one trailing
 * placeholder cell while the count is below maxImage. getItemCount decides whether that
 * placeholder exists and onBindViewHolder recognises it by position, so the two must agree. Image
 * taps open a full-size viewer, while the delete badge and the placeholder call back through the
 * listener set with setOnItemAddImageListener.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.tingche.subjoin.bigImg.WatchBigImageActivity
import kotlinx.android.synthetic.main.layout_content_item_iv.view.*
import javax.inject.Inject

class ParkingGridAdapter @Inject constructor(context: Context) :
        BaseRecyclerViewAdapter<String, ParkingGridAdapter.ViewHolder>(context) {
    private var isEditor = true
    var maxImage = 3
    private var addImageListener: OnItemAddImageListener? = null
    /**
     * Turns editing off and fixes maxImage at the list size read at call time, so no placeholder
     * cell appears afterwards.
     */
    fun enableEditor() {
        isEditor = false
        maxImage = dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_content_item_iv, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val size = dataList.size
        holder.apply {
            // position captured at bind time, used for both lookup and deletion
            val itemPosition = adapterPosition
            // Positions below the list size are real URLs; the one extra position that
            // getItemCount adds is the placeholder.
            if (position < size) {
                val url = dataList[itemPosition]
                GlideUtils().loadBitmap(mContext, url, itemView.mediaView)
                if (isEditor) {
                    itemView.delete_img.visibility = View.VISIBLE
                    itemView.delete_img.onClick {
                        addImageListener?.delImage(url, itemPosition)
                    }
                } else {
                    // Read-only: the row is disabled and has no delete badge, but the image click
                    // set below still opens the viewer.
                    itemView.isEnabled = false
                    itemView.delete_img.visibility = View.GONE
                }
                itemView.mediaView.onClick {
                    watchBigImage(url, itemView.mediaView)
                }
            } else {
                itemView.delete_img.visibility = View.GONE
                itemView.mediaView.let {
                    it.setImageResource(R.drawable.placeholderimage)
                }
                // Without a registered listener this tap does nothing.
                itemView.mediaView.onClick {
                    addImageListener?.addImage()
                }
            }
        }
    }

    private fun watchBigImage(image: String, imageView: ImageView) {
        // mContext must be an Activity, otherwise this cast throws.
        WatchBigImageActivity.actionStart(mContext as Activity, image, imageView)
    }

    interface OnItemAddImageListener {
        fun addImage()
        fun delImage(url: String, position: Int)
    }

    override fun getItemCount(): Int {
        // With maxImage 3, two URLs give 3 cells, the last being the placeholder; three URLs give
        // 3 cells and no placeholder.
        return if (dataList.size < maxImage)
            dataList.size + 1
        else
            dataList.size
    }


    fun setOnItemAddImageListener(listener: OnItemAddImageListener) {
        addImageListener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val position = adapterPosition
            val params = itemView.card2.layoutParams as RecyclerView.LayoutParams
            // If dip2Px yields 336 px for 112 dp, a 1080 px display gives (1080 - 336) / 3 = 248
            // px; height and width both get this value, so cells are square.
            val width = (AndroidUtils.getDisplayW(mContext) - AndroidUtils.dip2Px(mContext, 112f)) / 3
            params.height = width.toInt()
            params.width = width.toInt()

        }

    }
}
