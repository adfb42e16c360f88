/*
 * Shows a paged grid of hotels fetched through an injected presenter, filtered by hotel grade and
 * measured from either the user's position or a searched place. onResume, the search-result event,
 * the clear button and the filter dialog each reset page to 1, empty hotelList and call
 * loadServiceData. getHotelList then appends the returned page and hands the whole list to the
 * adapter. hotelList, page, poiItemSelect and hotelType are the state these paths share. A hotel
 * click opens its detail page in a web view.
 */
package com.zennomex.renmevik.passenger.ui.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.amap.api.maps.model.LatLng
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.ext.registerInBus
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity
import com.zennomex.renmevik.base.ui.fragment.BaseRecyclerFragment
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.base.widgets.popup.PopHotelDialog
import com.zennomex.renmevik.chat.base.utils.StatusBarUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.event.ChoiceAddressEvent
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.presenter.HotelListPresenter
import com.zennomex.renmevik.passenger.presenter.view.HotelListView
import com.zennomex.renmevik.passenger.ui.activity.InputMainSearchActivity
import com.zennomex.renmevik.passenger.ui.adapter.HotelListAdapter
import com.zennomex.renmevik.passenger.utils.itemDecoration.ParkingListDecoration
import com.zennomex.renmevik.provider.ext.getToken
import com.zennomex.renmevik.provider.ext.getUserId
import com.zennomex.renmevik.rxbus.Bus
import kotlinx.android.synthetic.main.fragment_hotel.*
import javax.inject.Inject

/**
 * 酒店
 */
class HoteFragment: BaseRecyclerFragment<HotelListPresenter>(), HotelListView,
    View.OnClickListener {
    /**
     * Accumulates every page loaded since the last reset; the adapter is always given this whole
     * list, not just the newest page.
     */
    private val hotelList: MutableList<HotelBean> = mutableListOf()

    @Inject
    lateinit var adapter: HotelListAdapter

    /**
     * When set, distances are measured from this searched place instead of the device position.
     */
    var poiItemSelect: LatLng? = null



    private val addressList:MutableList<AddressBean> = arrayListOf()

    private var scenicTypes = StringBuffer()
    private var openStates = StringBuffer()
    private var chargeModes = StringBuffer()
    /**
     * Comma-terminated list of selected grade ids, e.g. "1,3,", trimmed to "1,3" before the
     * request.
     */
    private var hotelType = StringBuffer()

    override fun setLayoutId(): Int {
        // The status bar is recoloured when the base class asks for the layout id.
        StatusBarUtils.setStatusBarColor(activity!!, Color.parseColor("#FFF0E3"))
        return R.layout.fragment_hotel
    }

    override fun initInjectComponent() {
        DaggerParkingComponent.builder().parkModule(ParkModule()).activityComponent(activityComponent)
            .build().inject(this)
        // The view is attached right after injection, so the presenter can report back before any
        // load starts.
        mPresenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGridLayoutManager(true)
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen always reloads from the first page, so stale pages are never
        // kept.
        page = 1

        hotelList.clear()
        loadServiceData()

    }

    private fun initEvent() {

        shaixuanTv.setOnClickListener(this)
        hotelLlSearch.setOnClickListener(this)
        ivDelete.setOnClickListener(this)




        Bus.bus.ofType(ChoiceAddressEvent::class.java).subscribe { event ->
            if (event.type=="4"){
                // The handler touches views, so it is posted to the UI thread.
                requireActivity().runOnUiThread {
                    etSearch.text = event.addressName
                    poiItemSelect = event.poiItem
                    ivDelete.visibility = View.VISIBLE

                    hotelList.clear()

                    page = 1
                    hotelList.clear()
                    loadServiceData()
                }
            }
        }.registerInBus(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.ivDelete -> {
                ivDelete.visibility = View.GONE
                etSearch.text = ""
                // Clearing the search falls back to the device position, and the hint text is
                // restored.
                etSearch.hint = "输入您所在的位置，自动为您匹配附近景点"

                page = 1
                poiItemSelect = null
                hotelList.clear()
                loadServiceData()
            }

            R.id.shaixuanTv -> {
                PopHotelDialog(context!!)
                    .setTitle("筛选")
                    .setData(addressList)
                    .setOnItemClickListener(object : PopHotelDialog.OnItemClickListenerDialog {
                        override fun onItemClick(item: MutableList<AddressBean>?, type: Int) {
                            when(type) {
                                // Type 1 rebuilds the grade filter from the chosen items. A null
                                // item list leaves the previous filter in place.
                                1 -> {
                                    if (item != null) {
                                        hotelType.setLength(0)
                                        for (user in item) {
                                            hotelType.append("${user.id},")
                                        }
                                    }
                                }
                                else -> {
                                    // Any other type drops both the grade filter and the searched
                                    // place.
                                    hotelType.setLength(0)
                                    poiItemSelect = null
                                    etSearch.text = ""
                                    ivDelete.visibility = View.GONE
                                }
                            }
                            // Every dialog result reloads from page 1 with an empty list.
                            hotelList.clear()

                            page = 1
                            loadServiceData()
                        }
                    })
                    .show()
            }
            R.id.hotelLlSearch -> {
                // Opens the search screen with tag "4", and the result comes back as a
                // ChoiceAddressEvent.
                InputMainSearchActivity.actionStart(context as Activity,hotelLlSearch,"4")
            }
        }
    }

    override fun onRefreshListener() {

        // The list is emptied before loading, so the reloaded page replaces the old rows instead
        // of following them.
        hotelList.clear()
        loadServiceData()
    }

    override fun onLoadingListener() {
        // The list is not cleared here, so the next page is appended in getHotelList.
        loadServiceData()
    }

    /**
     * recyclerView的初始化
     */
    override fun setupRecyclerView() {
        // Four fixed grade options with ids 1 to 4 back the filter dialog; the ids picked there
        // are written into hotelType.
        addressList.clear()
        addressList.add(AddressBean(1,"经济型",",","","","",0,"",false,"",0.0))
        addressList.add(AddressBean(2,"舒适型",",","","","",0,"",false,"",0.0))
        addressList.add(AddressBean(3,"高档型",",","","","",0,"",false,"",0.0))
        addressList.add(AddressBean(4,"豪华型",",","","","",0,"",false,"",0.0))


        recyclerView.adapter = adapter
        adapter.setCotext(activity!!)
        recyclerView.setHasFixedSize(true)
        // The spacing between items is 1dp converted to pixels.
        val space = AndroidUtils.dip2Px(activity!!, 1f).toInt()
        recyclerView.addItemDecoration(ParkingListDecoration( space))
        adapter.setOnItemClickListener { mapPark, position ->

            val url = "https://tour.example/app-h5/zennomex/travel/#/pages/hotel/details/details?userId=${getUserId()}&token=${getToken()}" +
                    "&appType=1&clientType=1&usertype=0&appVersion=${Config.APP_VERSION}&id=${mapPark.id}" +
                    "&latNow=${RenmeVikApp.getInstance().getCurrentLat()?.latitude}&lngNow=${RenmeVikApp.getInstance().getCurrentLat()?.longitude}"
            WebViewNewClientActivity.actionStart(activity!!,url,"酒店详情","3")
        }
    }

    override fun dataSetSize(): Int {
        // The base class uses this count to decide its paging and empty-state behaviour.
        return hotelList.size
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bus subscription registered in initEvent.
        Bus.unregister(this)
    }

    override fun getHotelList(parks: BaseNewEntity<HotelBean>) {
        if (parks.list.isNotEmpty()) {
            hotelList.addAll(parks.list)
            // An empty search box selects distance mode 1 and any search text selects mode 2,
            // which matches the choice made in loadServiceData.
            if (etSearch.text.toString().isEmpty()){
                adapter.setTypeJuli(1)

            }else{
                adapter.setTypeJuli(2)
            }
            adapter.setData(hotelList)
        }

        // This is called even for an empty page, so the base class can finish its refresh or
        // loading state.
        showSuccess(parks.list)
    }

    override fun getTourList(parks: BaseNewEntity<TourBean>) {

    }

    /**
     * 加载服务器数据
     */
    private fun loadServiceData() {
        val currentLat = RenmeVikApp.getInstance().getCurrentLat()

        // Without a device position no request is sent, and the refresh is reported as failed.
        if (currentLat!=null){
            var lat: Double
            var lng: Double
            // The searched place, if any, is the origin for distance; the device position is used
            // otherwise.
            if (poiItemSelect!=null){
                lat = poiItemSelect!!.latitude
                lng = poiItemSelect!!.longitude
                adapter.setTypeJuli(2)
            }else{
                lat = currentLat.latitude
                lng = currentLat.longitude
                adapter.setTypeJuli(1)
            }


            var result = ""
            // The trailing comma is stripped, e.g. "2,4," becomes "2,4". An empty filter leaves
            // result as "".
            hotelType?.let {
                if (it.toString().endsWith(",")) {
                    result = hotelType.toString().substring(0, hotelType.toString().length - 1)
                }
            }

            // The device position is always sent first, followed by the chosen origin, the filter
            // strings, page and pageSize.
            mPresenter.getHotelList(currentLat.latitude,currentLat.longitude,lat,lng,scenicTypes.toString(),openStates.toString(),chargeModes.toString(),result,page, pageSize)
        }else{
            refreshFailed()
        }

    }


}
