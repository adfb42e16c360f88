/*
 * Shows one image full screen. It is opened through actionStart with a URL extra and, on API 21
 * and up, a shared-element transition from the tapped ImageView. The enter transition is postponed
 * until Glide reports success or failure, so the animation starts once the load has settled.
 * Pulling the TransImageView closes the screen through normal back handling, and onDestroy clears
 * the kept Glide target. Of the PageViewItem members, layoutId returns the activity's own layout
 * and convert binds nothing.
 */
package com.zennomex.renmevik.tingche.subjoin.bigImg

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.transition.Transition
import android.widget.ImageView
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.utils.glide.GlideApp
import com.zennomex.renmevik.recyclingPager.holder.PageViewHolder
import com.zennomex.renmevik.recyclingPager.listener.PageViewItem
import com.zennomex.renmevik.tingche.subjoin.R
import com.zennomex.renmevik.tingche.subjoin.bigImg.listener.OnPullCloseListener
import com.zennomex.renmevik.tingche.subjoin.bigImg.utils.SimpleTransitionListener
import com.zennomex.renmevik.tingche.subjoin.bigImg.view.TransImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target

class WatchBigImageActivity : AppCompatActivity(), PageViewItem<String> {

    /**
     * Null until setupViews starts the load; onDestroy uses it to clear the request.
     */
    private var target: Target<Drawable>? = null
    private var loadUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_watch_big_image)
        setupViews()
    }

    private fun setupViews() {
        // The !! throws if the activity was started without the URL extra, which actionStart
        // always puts.
        loadUrl = intent.getStringExtra(URL)!!

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Holds the shared-element animation until one of the Glide callbacks below calls
            // startPostponedEnterTransition.
            postponeEnterTransition()
            window.sharedElementEnterTransition.addListener(object : SimpleTransitionListener() {
                override fun onTransitionEnd(transition: Transition?) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transition != null) {
                        // The listener only detaches itself once the transition ends, so it runs
                        // at most once.
                        transition.removeListener(this)
                    }
                }
            })
        }

        // The image skips the memory cache, stores only the decoded resource on disk, and is
        // requested at immediate priority.
        target = GlideApp.with(BaseApplication.mContext)
                .asDrawable()
                .load(loadUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.IMMEDIATE)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                        // Sets the image before resuming the transition, so the shared element
                        // animates with its content in place.
                        findViewById<TransImageView>(R.id.transImageView).setImageDrawable(resource)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            startPostponedEnterTransition()
                        }
                    }


                    // Failure resumes the transition too; otherwise the postponed enter transition
                    // would wait with no end. The view is left without an image.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            startPostponedEnterTransition()
                        }
                    }
                })

        initEvent()
    }

    /**
     * Same layout that onCreate passes to setContentView.
     */
    override fun layoutId(): Int {
        return R.layout.item_watch_big_image
    }

    private fun initEvent() {
        findViewById<TransImageView>(R.id.transImageView).setOnPullCloseListener(object : OnPullCloseListener {
            override fun onClose() {
                // Calls the superclass onBackPressed directly, so a pull that reaches close leaves
                // the screen the same way the back key does.
                super@WatchBigImageActivity.onBackPressed()
            }

            override fun onPull(range: Float) {}

            override fun onCancel() {}
        })
    }

    override fun onDestroy() {
        // Skips clearing when no load was started.
        if (target != null) {
            GlideApp.with(BaseApplication.mContext).clear(target!!)
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * Extra key written by actionStart and read by setupViews.
         */
        private const val URL = "url"

        fun actionStart(activity: Activity, url: String, imageView: ImageView) {
            val intent = Intent(activity, WatchBigImageActivity::class.java)
            intent.putExtra(URL, url)
            if (Build.VERSION.SDK_INT >= 21) {
                // The string resource is the shared element name used to match the view in the
                // started activity.
                activity.startActivity(intent,
                        ActivityOptions.makeSceneTransitionAnimation(activity,
                                imageView, activity.getString(R.string.transition_big_photo)).toBundle())
            } else
                activity.startActivity(intent)
        }
    }

    override fun openClick(): Boolean {
        return false
    }

    /**
     * Binds nothing; the image is set by the Glide callback in setupViews.
     */
    override fun convert(position: Int, get: String, pageViewHolder: PageViewHolder) {
    }
}
