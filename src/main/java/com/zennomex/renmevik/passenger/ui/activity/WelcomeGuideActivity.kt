/*
 * Shows a swipeable first-run guide of three full-screen images. A tap on the last image records
 * privacy consent for the AMap location and map SDKs, clears the first-startup preference and
 * moves to HomeMainActivity. onCreate first builds the adapter and wires the pager, then fills the
 * image list and hands it to the adapter. The activity is passed to the adapter and implements
 * convert, which binds each page, and it also listens for page changes to show or hide the
 * indicator row.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView

import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.ui.adapter.WelcomeViewPagerAdapter
import com.zennomex.renmevik.recyclingPager.holder.PageViewHolder
import com.zennomex.renmevik.recyclingPager.listener.PageViewItem
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_welcome_guide.*

import org.jetbrains.anko.startActivity

class WelcomeGuideActivity : BaseActivity(), PageViewItem<Int>, ViewPager.OnPageChangeListener {
    private lateinit var adapter: WelcomeViewPagerAdapter
    private val mImageData = mutableListOf<Int>()
    private val points: MutableList<ImageView> = mutableListOf()
    /** 视图布局id */
    override fun layoutId(): Int {
        return R.layout.view_pager_guide
    }

    /** 视图布局文件*/
    override fun setLayoutId(): Int {
        return R.layout.activity_welcome_guide
    }
    /** 创建 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initData, because adapter is lateinit and initData calls
        // adapter.setData, which would throw if the adapter were not yet assigned.
        initView()
        initData()
    }
    /** 沉浸设置 */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    /** 数据初始化 */
    private fun initData() {
        mImageData.add(R.drawable.w01)
        mImageData.add(R.drawable.w02)
        mImageData.add(R.drawable.w03)
        adapter.setData(mImageData)
    }

    /** 视图初始化 */
    private fun initView() {
        adapter = WelcomeViewPagerAdapter(this)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
    }

    /** 绑定页面点 */
    override fun convert(position: Int, get: Int, pageViewHolder: PageViewHolder) {
        var img: ImageView = pageViewHolder.getView(R.id.itemImage)
        img.setImageResource(get)
        // Only the final page gets a click handler, which is index 2 with the three images added
        // here; earlier pages are display-only.
        if (position == mImageData.size - 1) {
            img.onClick {
                AMapLocationClient.updatePrivacyShow(this@WelcomeGuideActivity, true, true)
                AMapLocationClient.updatePrivacyAgree(this@WelcomeGuideActivity, true)
                MapsInitializer.updatePrivacyShow(this@WelcomeGuideActivity, true, true)
                MapsInitializer.updatePrivacyAgree(this@WelcomeGuideActivity, true)
                // Storing false marks the guide as seen, so the flag no longer reads as a first
                // startup.
                AppPrefsUtils.getAppPrefsUtils().putBoolean("sp_passenger__first_startup", false)
                startActivity<HomeMainActivity>()
                // Finishing removes the guide from the back stack, so Back from the home screen
                // does not return here.
                finish()
            }
        }
    }

    /**  页面选择事件 */
    override fun onPageSelected(p0: Int) {
        if (p0 == points.size - 1) {
            changeGuide(true)
        } else {
            changeGuide(false)
        }
    }

    /** 更改导航点状态 */
    private fun changeGuide(isLastOne: Boolean) {
        if (isLastOne) {
            linearPoint.visibility = View.GONE
        } else {
            linearPoint.visibility = View.VISIBLE
        }
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

    }

    override fun openClick(): Boolean {
        return false
    }

    override fun onPageScrollStateChanged(p0: Int) {

    }

}
