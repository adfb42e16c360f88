/*
 * Loads remote images into ImageViews through Glide, with one method per display style: a circular
 * avatar, rounded corners, a thumbnail-first load, a raw bitmap handed straight to the view, and a
 * centre-cropped image with empty, error and placeholder drawables. The methods share no state.
 * The companion only exposes Glide's photo cache directory for the application context.
 */
package com.zennomex.renmevik.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.utils.glide.GlideApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class GlideUtils {

    companion object {
        /**
         * Recomputed on every read from BaseApplication.mContext, so that context must be set
         * first. The result is nullable because Glide returns null when no cache directory can be
         * obtained.
         */
        val cacheDir: File?
            get() = GlideApp.getPhotoCacheDir(BaseApplication.mContext)
    }


    fun loadHead(context: Context, url: String, imageView: ImageView, defaultHead: Int = R.drawable.loading_pic_failed) {
        // The thumbnail(0.5f) call shows a half-resolution copy first. The same drawable serves as
        // both placeholder and error image.
        GlideApp.with(context).load(url).circleCrop().thumbnail(0.5f).minThumb(50).placeholder(defaultHead)
            .error(defaultHead).into(imageView)
    }


    fun loadHeadCircle(context: Context, url: String, imageView: ImageView, defaultHead: Int = 0) {
        // RoundedCorners(20) clips the corners with a 20-pixel radius rather than cropping to a
        // circle.
        val options = RequestOptions.bitmapTransform(RoundedCorners(20))
        GlideApp.with(context).load(url).apply(options).placeholder(defaultHead).error(defaultHead).into(imageView)
    }

    fun loadImageThumbnailRequest(context: Context, url: String, imageView: ImageView) {
        val thumbnailRequest = Glide.with(context).load(url)
        // The thumbnail is a second request for the same URL and is shown only until the main
        // request completes.
        Glide.with(context).load(url).thumbnail(thumbnailRequest).into(imageView)
    }

    /**
     *  处理不规则图片 显示问题
     */
    fun loadBitmap(context: Context, url: String, imageView: ImageView) {
        // The custom target hands the decoded bitmap straight to the view rather than using
        // Glide's view target, so the ImageView's own scaleType does the scaling.
        GlideApp.with(context).asMyBitmap().load(url).into(object : SimpleTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                imageView.setImageBitmap(resource)

            }

        })
    }

    fun loadImage(
        context: Context, url: String, imageView: ImageView, emptyImage: Int = R.drawable.loading_pic_empty,
        errorImage: Int = R.drawable.loading_pic_failed, placeImage: Int = R.drawable.loading_pic
    ) {
        // An empty URL shows emptyImage right away and starts no Glide request.
        if (url.isEmpty()) {
            imageView.setImageResource(emptyImage)
            return
        }
        GlideApp.with(context).load(url).centerCrop().error(errorImage).placeholder(placeImage).thumbnail(0.5f)
            .into(imageView)
    }

}
