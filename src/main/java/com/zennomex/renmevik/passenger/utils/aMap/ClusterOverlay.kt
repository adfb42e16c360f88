/*
 * Groups CarBean items into clusters on an AMap and keeps the cluster markers in step with them.
 * setMapParkData and updateClusters set a radius in meters (the map's meters-per-pixel times
 * clusterSize), then post a request to the "calculateCluster" thread. That thread groups the items
 * inside the visible region and hands a copy of the result to the "addMarker" thread, which fades
 * out markers whose centre is gone, restyles those still present and adds new ones. Single items
 * take the same two-thread path through addClusterItem. addMarker and reverseMarker are a separate
 * pair that show animated detail markers and later turn each one back into a cluster.
 */
package com.zennomex.renmevik.passenger.utils.aMap

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.AlphaAnimation
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.AnimationSet
import com.amap.api.maps.model.animation.ScaleAnimation
import com.zennomex.renmevik.base.utils.GsonUtils
import com.zennomex.renmevik.passenger.model.CarBean
import com.zennomex.renmevik.passenger.model.MapPark
import com.google.gson.Gson
import java.lang.ref.WeakReference

/**
 * Registers itself as the map's marker click listener; clusterSize is a distance in screen pixels,
 * turned into meters at the current scale.
 */
class ClusterOverlay(
    val aMap: AMap,
    private val clusterSize: Int
) : AMap.OnMarkerClickListener {
    /**
     * Detail markers added by addMarker stay here until reverseMarker removes them; isShowDetails
     * reports whether any are present.
     */
    private val changeMarker by lazy {
        mutableListOf<Marker>()
    }
    /**
     * Filled on the calculate thread by full passes, which clear it first, and by single-item
     * passes; addClusterItems also appends to it from the caller's thread.
     */
    private val mClusters = ArrayList<Cluster>()
    /**
     * Two threads keep the grouping work apart from marker placement, so each queue handles its
     * own messages in order.
     */
    private val mMarkerHandlerThread = HandlerThread("addMarker")
    private val mSignClusterThread = HandlerThread("calculateCluster")
    private var mMarkerHandler: Handler? = null
    private var mSignClusterHandler: Handler? = null
    /**
     * Radius in meters; it is 0 until setMapParkData or updateClusters runs, and since no distance
     * is below 0, every visible item then gets its own cluster.
     */
    private var mClusterDistance = 0f
    private var mClusterRender: ClusterRender? = null
    /**
     * Replaced as a whole by setMapParkData and appended to by CALCULATE_SINGLE_CLUSTER on the
     * calculate thread.
     */
    @Volatile
    private var mClusterItems: ArrayList<CarBean> = arrayListOf()
    private var mClusterClickListener: ClusterClickListener? = null
    private var mPXInMeters = 0f
    protected var mRemoveMarkers: List<Marker>? = null
    private var myAnimationListener: MyAnimationListener? = null
    private var parkTypes: ArrayList<String> = arrayListOf()
    /**
     * Cluster markers now on the map, each carrying its Cluster as the marker object that
     * onMarkerClick and addClusterToMap read back.
     */
    internal val mAddMarkers = ArrayList<Marker>()
    /**
     * Markers fading out; the shared MyAnimationListener removes them from the map when a fade
     * ends.
     */
    private val deleteCluster = mutableListOf<Marker>()
    /**
     * assignClusters sets this to true so that a calculateClusters already running returns early;
     * calculateClusters sets it back to false when it starts.
     */
    private var mIsCanceled = false

    /**
     * Runs at construction, so the listener and both handlers exist before any data method posts a
     * message.
     */
    init {
        aMap.setOnMarkerClickListener(this)
        initThreadHandler()
    }

    /**
     * A single fade-in instance that every new cluster marker uses.
     */
    private val mAlphaAnimation = AlphaAnimation(0f, 1f)

    /**
     * Each HandlerThread must be started before its looper is read, because an unstarted
     * HandlerThread returns a null looper.
     */
    private fun initThreadHandler() {
        mMarkerHandlerThread.start()
        mSignClusterThread.start()
        if (mMarkerHandler == null) {
            mMarkerHandler = MarkerHandler(mMarkerHandlerThread.looper, this)
        }
        if (mSignClusterHandler == null) {
            mSignClusterHandler = SignClusterHandler(mSignClusterThread.looper, this)
        }
        if (myAnimationListener == null) {
            myAnimationListener = MyAnimationListener()
        }
    }

    /**
     * One instance serves every fading marker, and onAnimationEnd removes every marker in
     * deleteCluster, not only the one whose fade ended.
     */
    inner class MyAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart() {

        }

        fun setData(removeMarkers: List<Marker>) {
            mRemoveMarkers = removeMarkers
        }

        override fun onAnimationEnd() {
            for (marker in deleteCluster) {
                marker.remove()
            }
            deleteCluster.clear()
        }
    }

    /**
     * An empty list keeps the previous items. Old cluster markers are removed at once, without
     * animation, so the next diff starts from an empty map and adds every cluster. For example,
     * 2.5 m per pixel with clusterSize 100 gives a 250 m radius.
     */
    fun setMapParkData(clusterItems: List<CarBean>, parkTypeList: List<String>?) {
        if (clusterItems.isNotEmpty()) {
            mClusterItems = ArrayList(clusterItems)
        }
        for (marker in mAddMarkers) {
            marker.remove()
        }
        mAddMarkers.clear()
        mPXInMeters = aMap.scalePerPixel
        mClusterDistance = mPXInMeters.toFloat() * clusterSize
        assignClusters()
    }

    /**
     * 将集合转换后在地图上显示
     */
    private fun assignClusters() {
        // Setting the flag aborts a pass in progress, and removing pending requests before sending
        // one leaves at most one recomputation queued after a burst of calls.
        mIsCanceled = true
        mSignClusterHandler?.removeMessages(SignClusterHandler.CALCULATE_CLUSTER)
        mSignClusterHandler?.sendEmptyMessage(SignClusterHandler.CALCULATE_CLUSTER)
    }

    /**
     * 设置聚合点的渲染样式
     */
    fun setClusterRenderer(render: ClusterRender) {
        mClusterRender = render
    }

    /**
     * 设置聚合点的点击事件
     */
    fun setClusterClickListener(method: (Marker, List<CarBean>) -> Unit) {
        mClusterClickListener = object : ClusterClickListener {
            override fun onClick(marker: Marker?, clusterItems: List<CarBean>?) {
                if (marker != null && clusterItems != null) method.invoke(marker, clusterItems)
            }

        }
    }

    /**
     * Any marker with an object is read as a Cluster. The method returns true for every marker,
     * which reports the click as handled.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker?.getObject() != null) {
            var cluster = marker.getObject() as Cluster
            mClusterClickListener?.onClick(marker, cluster.clusterItems)
        }
        return true
    }

    /**
     * 对marker进行聚合算法
     */
    private fun calculateClusters() {
        // Groups items first-fit: each visible item joins the first cluster in list order whose
        // centre lies within the radius, or else starts a new cluster at its own position. With a
        // 250 m radius, an item 100 m from a centre joins that cluster, and one 300 m away starts
        // another.
        mIsCanceled = false
        mClusters.clear()
        val visibleBounds = aMap.projection.visibleRegion.latLngBounds
        // A local reference, so that a list swapped in by setMapParkData during the loop does not
        // change the items being read.
        val items = mClusterItems
        for (i in 0 until items.size) {
            val clusterItem = items[i]
            // The check runs once per item, so a newer request stops a long pass early.
            if (mIsCanceled) {
                return
            }
            val latLng = AMapConfigUtils.getParkingLatLng(
                clusterItem.latitude.toString(), clusterItem.longitude.toString()
            )
            if (visibleBounds.contains(latLng)) {
                val cluster = getCluster(latLng!!, mClusters)
                if (cluster != null) {
                    cluster.addClusterItem(clusterItem)
                } else {
                    val cluster = Cluster(latLng)
                    mClusters.add(cluster)
                    cluster.addClusterItem(clusterItem)
                }
            }
        }
        // The marker thread gets a copy, because the next pass clears mClusters.
        val clusters = ArrayList<Cluster>()
        clusters.addAll(mClusters)
        val message = Message.obtain()
        message.what = MarkerHandler.ADD_CLUSTER_LIST
        message.obj = clusters
        // A last check so that a pass cancelled after its loop posts no stale result.
        if (mIsCanceled) {
            return
        }
        mMarkerHandler?.sendMessage(message)
    }

    /**
     * 根据一个点获取是否可以依附的聚合点，没有则返回null
     */
    private fun getCluster(latLng: LatLng, clusters: List<Cluster>): Cluster? {
        for (cluster in clusters) {
            val clusterCenterPoint = cluster.centerLatLng
            val distance = AMapUtils.calculateLineDistance(latLng, clusterCenterPoint)
            // At zoom 19 or above no item ever joins a cluster, so every visible item gets its own
            // marker.
            if (distance < mClusterDistance && aMap.cameraPosition.zoom < 19) {
                return cluster
            }
        }
        return null
    }

    /**
     * 将聚合元素添加至地图上
     */
    private fun addClusterToMap(clusters: List<Cluster>) {
        // Compares old markers with new clusters by exact LatLng equality of centres. An old
        // marker whose centre matches any new cluster is kept; the others fade out and leave
        // mAddMarkers.
        val removeMarkers = ArrayList<Marker>(mAddMarkers)
        val animation = AlphaAnimation(1f, 0f)
        myAnimationListener?.setData(removeMarkers)
        for (marker in removeMarkers) {
            val cluster = marker.getObject() as Cluster
            val findCluster = ArrayList<Cluster>()
            for (newCluster in clusters) {
                val newName = newCluster.centerLatLng
                val oldName = cluster.centerLatLng
                if (oldName == newName) {
                    findCluster.add(newCluster)
                }
            }
            if (findCluster.isNotEmpty()) {
                continue
            }
            marker.setAnimation(animation)
            marker.setAnimationListener(myAnimationListener)
            myAnimationListener?.setData(deleteCluster)
            marker.startAnimation()
            // The marker joins deleteCluster after its fade has started, and the map removes it
            // when a fade using the shared listener ends.
            deleteCluster.add(marker)
            mAddMarkers.remove(marker)
        }
        // Each new cluster is checked against the remaining markers by marker position. A match is
        // restyled in place and rebound to the new cluster; otherwise a new marker is added. A
        // centre shifted by any distance counts as new.
        for (cluster in clusters) {
            var add = true
            for (marker in mAddMarkers) {
                val newName = cluster.centerLatLng
                val oldName = marker.position
                if (oldName == newName) {
                    add = false
                    updateCluster(cluster, marker)
                    break
                }
            }
            if (add) {
                addSingleClusterToMap(cluster)
            }
        }
    }

    /**
     * 设置Marker的透明度动画
     *
     * @param fromAlpha 开始透明度
     * @param toAlpha   结束透明度
     */
    fun setAlphaAnimation(fromAlpha: Float, toAlpha: Float): AlphaAnimation {
        return AlphaAnimation(fromAlpha, toAlpha)
    }

    /**
     * 设置Marker的缩放动画
     *
     * @param fromX   水平开始缩放倍数
     * @param toX     水平结束缩放倍数
     * @param fromY   垂直开始缩放倍数
     * @param toY     垂直结束缩放倍数
     */
    fun setScaleAnimation(
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float
    ): ScaleAnimation {
        return ScaleAnimation(fromX, toX, fromY, toY)
    }

    /**
     * 对Marker执行动画，isRemove为true时动画结束后移除该Marker
     */
    fun startMarkerScaleAnimation(
        marker: Marker, animation: Animation, isRemove: Boolean
    ) {
        // On removal the marker also leaves mAddMarkers, so later diffs do not touch a marker
        // already gone.
        marker.setAnimation(animation)
        marker.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart() {}
            override fun onAnimationEnd() {
                if (isRemove) {
                    marker.remove()
                    mAddMarkers.remove(marker)
                }
            }
        })
        marker.startAnimation()
    }

    /**
     * 将单个聚合元素添加至地图显示
     */
    private fun addSingleClusterToMap(cluster: Cluster) {
        // The marker sits at the first item's position and its snippet holds that item as JSON.
        // Adding a marker needs a ClusterRender set through setClusterRenderer.
        val items = cluster.clusterItems
        val markerPosition = AMapConfigUtils.getParkingLatLng(
            items[0].latitude.toString(),
            items[0].longitude.toString()
        )
        val gson: String = GsonUtils.Companion.getInstance().getBeanToJson(items[0])
        val descriptor: BitmapDescriptor = mClusterRender?.getBitmapDes(cluster)!!
        // Puts the anchor 24 px from the icon's left edge and at its bottom; a 48 px wide icon
        // gives 0.5.
        val anchorX = 24 / descriptor.width.toFloat()
        val markerOptions = MarkerOptions()
            .anchor(anchorX, 1f)
            .icon(descriptor)
            .position(markerPosition)
            .snippet(gson)
        val marker = aMap.addMarker(markerOptions)
        marker.setAnimation(mAlphaAnimation)
        marker.setObject(cluster)
        marker.startAnimation()
        // This back link lets updateCluster(cluster) find the marker to restyle.
        cluster.marker = marker
        mAddMarkers.add(marker)
    }

    /**
     * Each detail marker's snippet is parsed back as a CarBean. The marker then collapses and
     * fades over 200 ms, and when the animation ends it is removed and its item is shown again as
     * its own cluster through addClusterItems.
     */
    fun reverseMarker() {
        if (changeMarker.isNotEmpty()) {
            for (marker in changeMarker) {
                val snippet: String = marker.snippet
                var parkItem: CarBean? = null
                try {
                    val gson: Gson? = GsonUtils.gson
                    if (gson != null) {
                        parkItem = gson.fromJson(snippet, CarBean::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Scales only horizontally, from 1 to 0; the vertical scale stays at 1.
                val scaleAnimation = setScaleAnimation(1f, 0f, 1f, 1f)
                val alphaAnimation = setAlphaAnimation(1f, 0f)
                val animation = AnimationSet(true)
                animation.duration = 200
                animation.addAnimation(scaleAnimation)
                animation.addAnimation(alphaAnimation)
                marker.setAnimation(animation)
                marker.startAnimation()
                marker.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart() {

                    }

                    override fun onAnimationEnd() {
                        marker.remove()
                        addClusterItems(parkItem!!)
                    }

                })
            }
            // The list is cleared right away; each listener keeps its own marker reference.
            changeMarker.clear()
        }
    }

    /**
     * The detail marker grows from zero width and fades in over 200 ms. It is tracked in
     * changeMarker, so isShowDetails returns true until reverseMarker runs.
     */
    fun addMarker(icon: BitmapDescriptor, mapPark: MapPark) {
        val markerSize = icon.width
        /**
         * 按图标宽度计算水平方向的锚点
         */
        val anchorX = 24 / markerSize.toFloat()
        val position = AMapConfigUtils.getParkingLatLng(mapPark.lat, mapPark.lng)
        val gson = GsonUtils.Companion.getInstance().getBeanToJson(mapPark)
        val markerOptions = MarkerOptions()
            .anchor(anchorX, 1f)
            .icon(icon)
            .position(position)
            .snippet(gson)
        val marker = aMap.addMarker(markerOptions)
        val scaleAnimation = setScaleAnimation(0f, 1f, 1f, 1f)
        val alphaAnimation = setAlphaAnimation(0f, 1f)
        val animation = AnimationSet(true)
        animation.duration = 200
        animation.addAnimation(scaleAnimation)
        animation.addAnimation(alphaAnimation)
        marker.setAnimation(animation)
        marker.startAnimation()
        changeMarker.add(marker)
    }

    /**
     * 对单个标注物进行聚合运算
     */
    private fun calculateSingleCluster(clusterItem: CarBean) {
        // Runs on the calculate thread and applies the same first-fit rule as a full pass, but to
        // one item.
        val visibleBounds = aMap.projection.visibleRegion.latLngBounds
        val latLng =
            AMapConfigUtils.getParkingLatLng(
                clusterItem.latitude.toString(), clusterItem.longitude.toString()
            )
        if (!visibleBounds.contains(latLng)) {
            return
        }
        //移动情况下判断是否可以添加进某个聚合点
        val cluster = getCluster(latLng!!, mClusters)
        if (cluster != null) {
            cluster.addClusterItem(clusterItem)
            //如果在移动的情况下进行了聚合，则更新所在聚合点的样式
            val message = Message.obtain()
            message.what = MarkerHandler.UPDATE_SINGLE_CLUSTER
            message.obj = cluster
            // Removing any pending update before posting a new one 5 ms later means several quick
            // joins restyle only the cluster from the last one.
            mMarkerHandler?.removeMessages(MarkerHandler.UPDATE_SINGLE_CLUSTER)
            mMarkerHandler?.sendMessageDelayed(message, 5)
        } else {
            val cluster = Cluster(latLng)
            mClusters.add(cluster)
            cluster.addClusterItem(clusterItem)
            //如果直接新建了聚合点，则直接添加至地图中显示
            val message = Message.obtain()
            message.what = MarkerHandler.ADD_SINGLE_CLUSTER
            message.obj = cluster
            mMarkerHandler?.sendMessage(message)
        }
    }

    /**
     * Always creates a new cluster, with no distance or visibility check, and posts it straight to
     * the marker thread.
     */
    fun addClusterItems(item: CarBean) {
        val latLng =
            AMapConfigUtils.getParkingLatLng(
                item.latitude.toString(), item.longitude.toString()
            )
        val cluster = Cluster(latLng!!)
        mClusters.add(cluster)
        cluster.addClusterItem(item)
        //如果直接新建了聚合点，则直接添加至地图中显示
        val message = Message.obtain()
        message.what = MarkerHandler.ADD_SINGLE_CLUSTER
        message.obj = cluster
        mMarkerHandler?.sendMessage(message)
    }

    /**
     * 更新聚合规则
     */
    fun updateClusters() {
        // Call after the zoom changes: the same clusterSize covers a different number of meters at
        // the new scale.
        mPXInMeters = aMap.scalePerPixel
        //计算聚合距离
        mClusterDistance = mPXInMeters * clusterSize

        //重新进行聚合计算
        assignClusters()
    }

    /**
     * 添加单独一个点到聚合中
     */
    fun addClusterItem(item: CarBean) {
        // The calculate thread adds the item to mClusterItems before grouping it, so later full
        // passes include it too.
        val message = Message.obtain()
        message.what = SignClusterHandler.CALCULATE_SINGLE_CLUSTER
        message.obj = item
        mSignClusterHandler?.sendMessage(message)
    }


    /**
     * 从一个点更新它所在的聚合的样式
     *
     */
    private fun updateCluster(cluster: Cluster) {
        // Does nothing for a cluster that has no marker yet.
        val marker: Marker = cluster.marker ?: return
        marker.setIcon(mClusterRender?.getBitmapDes(cluster))
    }

    private fun updateCluster(cluster: Cluster, marker: Marker) {
        // Rebinding the object makes later clicks report this cluster's items.
        marker.setIcon(mClusterRender?.getBitmapDes(cluster))
        marker.setObject(cluster)
    }

    /**
     * Clears the animation on every marker on screen, not only those of this overlay.
     */
    fun clearAnimator() {
        for (m in aMap.mapScreenMarkers) {
            m.setAnimation(null)
        }
    }


    fun isShowDetails(): Boolean {
        if (changeMarker.isNotEmpty()) {
            return true
        }
        return false
    }

    /**
     * Runs on the "addMarker" thread and holds the overlay weakly, so the handler does not keep
     * the overlay alive; get()!! throws once the overlay has been collected.
     */
    class MarkerHandler
        (looper: Looper, overlay: ClusterOverlay) :
        Handler(looper) {
        private val reference = WeakReference(overlay)

        override fun handleMessage(message: Message) {
            when (message.what) {
                ADD_CLUSTER_LIST -> {
                    @Suppress("UNCHECKED_CAST")
                    val list = message.obj as List<Cluster>
                    try {
                        // An empty result is ignored, so the markers already shown stay in place.
                        if (list.isNotEmpty()) reference.get()!!.addClusterToMap(list)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                ADD_SINGLE_CLUSTER -> {
                    val addCluster = message.obj as Cluster
                    reference.get()!!.addSingleClusterToMap(addCluster)
                }
                UPDATE_SINGLE_CLUSTER -> {
                    val updateCluster = message.obj as Cluster
                    reference.get()!!.updateCluster(updateCluster)
                }
            }
        }

        companion object {
            const val ADD_CLUSTER_LIST = 0
            const val ADD_SINGLE_CLUSTER = 1
            const val UPDATE_SINGLE_CLUSTER = 2
        }

    }

    /**
     * Runs on the "calculateCluster" thread, so full and single-item calculations never overlap.
     */
    class SignClusterHandler
        (looper: Looper, overlay: ClusterOverlay) :
        Handler(looper) {
        private val reference = WeakReference(overlay)

        override fun handleMessage(message: Message) {
            when (message.what) {
                // CALCULATE_CLUSTER is the message that assignClusters sends.
                CALCULATE_CLUSTER -> reference.get()!!.calculateClusters()
                CALCULATE_SINGLE_CLUSTER -> {
                    val clusterItem: CarBean = message.obj as CarBean
                    // The item is stored before grouping, so a later full pass still finds it.
                    reference.get()!!.mClusterItems.add(clusterItem)
                    Log.i("jane.doe", "calculate single cluster")
                    reference.get()!!.calculateSingleCluster(clusterItem)
                }
            }
        }

        companion object {
            const val CALCULATE_CLUSTER = 0
            const val CALCULATE_SINGLE_CLUSTER = 1
        }

    }
}
