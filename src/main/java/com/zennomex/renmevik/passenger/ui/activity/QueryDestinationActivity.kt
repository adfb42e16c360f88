/*
 * Lets the user choose a start and an end point and then opens a route screen. The start begins as
 * a "myLocationId" placeholder. Each field opens SearchDestinationActivity, and the result comes
 * back as a QueryPlaceEvent on the bus. Swapping animates the two fields and exchanges the
 * endpoint variables, flipping isCurrentView so later events reach the right variable. routeToLine
 * fills the placeholder with the app's current position, saves the pair through RouteDividerDao
 * and starts RouteDividerActivity. Recent routes, with a limit of 3, are reloaded on every
 * onStart, and tapping one routes it at once.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.bean.RoutePlanBean
import com.zennomex.renmevik.passenger.db.DBQueryAddressBean
import com.zennomex.renmevik.passenger.db.DBRouteDividerBean
import com.zennomex.renmevik.passenger.db.dao.RouteDividerDao
import com.zennomex.renmevik.passenger.event.QueryPlaceEvent
import com.zennomex.renmevik.passenger.ui.adapter.QueryDestinationAdapter
import com.zennomex.renmevik.rxbus.Bus
import kotlinx.android.synthetic.main.activity_query_destination.*

import org.jetbrains.anko.startActivity

class QueryDestinationActivity : BaseActivity(), View.OnClickListener {

    override fun setLayoutId(): Int = R.layout.activity_query_destination

    /**
     * Created in initView, which must run before initEvent attaches the item listener and before
     * getDataForDb uses it.
     */
    private lateinit var adapter: QueryDestinationAdapter

    /**
     * True while currentLoad sits on top and shows the start. It is inverted when each swap
     * animation starts.
     */
    private var isCurrentView = true
    /**
     * Null means the endpoint is not chosen. Because the target starts null, routing is refused
     * until a search result or a recent route fills it.
     */
    private var currentPoiItem: DBQueryAddressBean? = null
    private var targetPoiItem: DBQueryAddressBean? = null

    /**
     * One list reused for every load and handed to the adapter.
     */
    private val mData = mutableListOf<DBRouteDividerBean>()

    companion object {
        // Sent to SearchDestinationActivity to mark which field asked. Incoming events are
        // compared only against TARGET_TYPE.
        private const val CURRENT_TYPE = 1
        private const val TARGET_TYPE = 2
    }

    /**
     * initView must come first, because initEvent registers a listener on the adapter it creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initEvent()
    }

    /**
     * Running here refreshes the recent list each time the screen becomes visible again, for
     * example after coming back from a launched route.
     */
    override fun onStart() {
        super.onStart()
        getDataForDb()
    }

    private fun initView() {
        // Placeholder start. Its coordinates are only written by routeToLine, from the app's
        // current position.
        currentPoiItem = DBQueryAddressBean("myLocationId",
                getStringExt(this, R.string.parking_my_location_lab), "" , "", "", DateUtils.getCurTime())

        currentLoad.text = currentPoiItem?.placeName
        adapter = QueryDestinationAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun initEvent() {
        changeView.onClick {
            changeForStart()
        }
        iconBack.onClick {
            finish()
        }
        currentLoad.onClick(this)
        targetLoad.onClick(this)
        // Gives the user a toast for a missing endpoint. routeToLine repeats the null check
        // silently for the recent-route path.
        tvRouteLine.onClick {
            if (currentPoiItem == null) {
                myToast(R.string.parking_destination_current_point_no)
                return@onClick
            }
            if (targetPoiItem == null) {
                myToast(R.string.parking_destination_target_point_no)
                return@onClick
            }
            routeToLine()
        }
        /**
         * 查询关键位置监听
         */
        val disposable = Bus.getBus().ofType(QueryPlaceEvent::class.java)
                .subscribe {
                    // Uses placeName for the label and falls back to address when placeName is
                    // null or empty.
                    val message = if (TextUtils.isEmpty(it.message.placeName)) it.message.address else it.message.placeName
                    // Any type other than TARGET_TYPE updates the currentLoad field, so only the value 2
                    // routes to the targetLoad field; the endpoint follows the current field order.
                    if (it.type == TARGET_TYPE) {
                        targetLoad.text = message
                        // Example: after one swap, isCurrentView is false and targetLoad holds the
                        // start, so a TARGET_TYPE result is stored in currentPoiItem.
                        if (isCurrentView) targetPoiItem = it.message else currentPoiItem = it.message
                    } else {
                        currentLoad.text = message
                        if (isCurrentView) currentPoiItem = it.message else targetPoiItem = it.message
                    }
                }
        // Registered under this activity, the same key that onDestroy passes to Bus.unregister.
        registerInBus(disposable, this)

        /**
         * 最近查询（点击事件）
         */
        adapter.setOnItemClickListener { dbQueryAddressBean, _ ->
            RouteDividerDao.getInstance().saveOrUpdate(dbQueryAddressBean)
            currentPoiItem = dbQueryAddressBean.currentAddress
            targetPoiItem = dbQueryAddressBean.targetAddress
            routeToLine()
        }

    }

    /**
     * 路线规划
     */
    private fun routeToLine() {
        if (currentPoiItem == null || targetPoiItem == null) return
        // Returns without any feedback when either endpoint is the placeholder but the app has no
        // position.
        if (RenmeVikApp.getInstance().currentLat == null &&
                (currentPoiItem?.poiId == "myLocationId" || targetPoiItem?.poiId == "myLocationId")) return
        if (currentPoiItem?.poiId == "myLocationId") {
            // Routing stops above when no position is known, so only a real fix is stored here.
            currentPoiItem?.lat = RenmeVikApp.getInstance().currentLat?.latitude.toString()
            currentPoiItem?.lng = RenmeVikApp.getInstance().currentLat?.longitude.toString()
        }
        // After a swap the placeholder can be the target, so it is filled here too.
        if (targetPoiItem?.poiId == "myLocationId") {
            targetPoiItem?.lat = RenmeVikApp.getInstance().currentLat?.latitude.toString()
            targetPoiItem?.lng = RenmeVikApp.getInstance().currentLat?.longitude.toString()
        }
        // Saved before launching. The first guard ensures both values are non-null for the !!
        // operators.
        RouteDividerDao.getInstance().save(currentPoiItem!!, targetPoiItem!!)
        val message = RoutePlanBean(
                currentPoiItem?.lat,
                currentPoiItem?.lng,
                targetPoiItem?.lat,
                targetPoiItem?.lng,
                targetPoiItem!!.placeName,
                targetPoiItem!!.address
        )
        // The plan travels in the intent under the key "parking_route".
        startActivity<RouteDividerActivity>("parking_route" to message)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.changeView -> {
                changeForStart()
            }
            R.id.currentLoad -> {
                // Passes the tapped view and its type so the search result can be matched to a
                // field.
                SearchDestinationActivity.actionStart(this, currentLoad, CURRENT_TYPE)
            }
            R.id.targetLoad -> {
                SearchDestinationActivity.actionStart(this, targetLoad, TARGET_TYPE)
            }
        }
    }


    private fun changeForStart() {
        // Each field animates to the other's current y. The arrow turns 180 degrees from its
        // present angle, so repeated swaps accumulate (0, 180, 360).
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(currentLoad, "y", targetLoad.y),
                ObjectAnimator.ofFloat(targetLoad, "y", currentLoad.y),
                ObjectAnimator.ofFloat(changeView, "rotation", changeView.rotation + 180f)
        )
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                // Disabling the button stops a second tap from reading y values while they are
                // still in motion.
                changeView.isEnabled = false
                isCurrentView = !isCurrentView
            }

            override fun onAnimationEnd(animation: Animator?) {
                changeView.isEnabled = true
                // The endpoints are exchanged only at the end, to match the positions the fields
                // now hold.
                val temp = currentPoiItem
                currentPoiItem = targetPoiItem
                targetPoiItem = temp
                // targetLoad carries the start after an odd number of swaps, so its hint switches
                // to the start-point text.
                if (isCurrentView) {
                    targetLoad.hint = getStringExt(this@QueryDestinationActivity, R.string.parking_input_end_point)
                } else {
                    targetLoad.hint = getStringExt(this@QueryDestinationActivity, R.string.parking_input_start_point)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        animatorSet.setDuration(300).start()
    }

    private fun getDataForDb() {
        mData.clear()
        RouteDividerDao.getInstance().findAllByLimit(3) {
            if (!it.isNullOrEmpty()) {
                // Cleared again inside the callback before the results are added. A null or empty
                // result leaves the list empty, and the adapter still receives it.
                mData.clear()
                mData.addAll(it)
            }
            adapter.setData(mData)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bus subscription registered in initEvent.
        Bus.unregister(this)
    }
}
