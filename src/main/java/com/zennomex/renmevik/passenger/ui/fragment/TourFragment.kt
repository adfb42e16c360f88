/*
 * Shows a paged list of scenic spots around either the device's current location or a place picked
 * on the search screen, narrowed by filters chosen in a dialog. The resume hook, pull to refresh,
 * load more, the address event and the filter dialog all end in loadServiceData. Before the search
 * event, the delete button and the filter dialog call it, they reset page and clear tourList.
 * loadServiceData turns the three filter buffers into comma-separated id strings and asks the
 * presenter for one page. The presenter answers through getTourList, which appends the rows to
 * tourList and hands that list to the adapter. Injection in initInjectComponent has to run before
 * setupRecyclerView, because that method uses the injected adapter.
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
import com.zennomex.renmevik.base.widgets.popup.PopContationDialog
import com.zennomex.renmevik.chat.base.utils.StatusBarUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.event.ChoiceAddressEvent
import com.zennomex.renmevik.passenger.injection.component.DaggerParkingComponent
import com.zennomex.renmevik.passenger.injection.module.ParkModule
import com.zennomex.renmevik.passenger.presenter.HotelListPresenter
import com.zennomex.renmevik.passenger.presenter.view.HotelListView
import com.zennomex.renmevik.passenger.ui.activity.InputMainSearchActivity
import com.zennomex.renmevik.passenger.ui.adapter.TourListAdapter
import com.zennomex.renmevik.passenger.utils.itemDecoration.ParkingListDecoration
import com.zennomex.renmevik.provider.ext.token
import com.zennomex.renmevik.provider.ext.userId
import com.zennomex.renmevik.rxbus.Bus

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_tour.view.*

class TourFragment : BaseRecyclerFragment<HotelListPresenter>(), HotelListView, View.OnClickListener {

    // Besides returning the layout, this colours the status bar, so it needs the fragment to be
    // attached to an activity.
    override fun setLayoutId(): Int {
        StatusBarUtils.setStatusBarColor(activity!!, Color.parseColor("#FFF0E3"))
        return R.layout.fragment_tour
    }

    override fun initInjectComponent() {

        // Injection fills both the adapter and mPresenter. attachView comes afterwards so that the
        // presenter can call back into getTourList and getHotelList.
        DaggerParkingComponent.builder()
            .parkModule(ParkModule())
            .activityComponent(activityComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    // initEvent dereferences view!!, so it has to run here, after the view exists, and not in an
    // earlier lifecycle hook.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }

    // The injected adapter is bound to the RecyclerView in setupRecyclerView and refilled in
    // getTourList.
    @Inject
    lateinit var adapter: TourListAdapter

    // The three option lists are rebuilt in setupRecyclerView and passed to the filter dialog,
    // whose callback returns the chosen entries.
    private val addressList: MutableList<AddressBean> = ArrayList()
    private val moshiList: MutableList<AddressBean> = ArrayList()
    private val zhuangtaiList: MutableList<AddressBean> = ArrayList()

    // Each resume starts again from page 1 with an empty list, so returning from the search or
    // detail screen reloads fresh results.
    override fun onResume() {
        super.onResume()
        page = 1
        tourList.clear()
        loadServiceData()
    }

    private fun initEvent() {
        view!!.shaixuanTv.setOnClickListener(this)
        view!!.searchLl.setOnClickListener(this)
        view!!.ivDelete.setOnClickListener(this)
        // Only events of type "3" are handled, which is the type that the searchLl click passes to
        // InputMainSearchActivity. registerInBus(this) lets Bus.unregister(this) in onDestroyView
        // end the subscription.
        Bus.bus.ofType(ChoiceAddressEvent::class.java)
            .subscribe {
                if (it.type == "3") {
                    // The view changes and the reload are posted to the UI thread.
                    requireActivity().runOnUiThread {
                        poiItemSelect = it.poiItem
                        view!!.etSearch.setText(it.addressName)
                        view!!.ivDelete.visibility = View.VISIBLE
                        tourList.clear()
                        page = 1
                        loadServiceData()
                    }
                }
            }.registerInBus(this)
    }

    // When set, loadServiceData searches around this point. When null, it searches around
    // RenmeVikApp's current location.
    var poiItemSelect: LatLng? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing the search text and poiItemSelect makes the next load search around the
            // current location again.
            com.zennomex.renmevik.user.R.id.ivDelete -> {
                view!!.etSearch.setText("")
                view!!.etSearch.hint = "输入您所在的位置，自动为您匹配附近景点"
                view!!.ivDelete.visibility = View.GONE
                page = 1
                poiItemSelect = null
                tourList.clear()
                loadServiceData()
            }
            R.id.shaixuanTv -> {
                PopContationDialog(context!!).setTitle("筛选")
                    .setData(addressList)
                    .setMoShiData(moshiList)
                    .setZhuangTaiData(zhuangtaiList)
                    .setOnItemClickListener(object : PopContationDialog.OnItemClickListenerDialog {
                        override fun onItemClick(
                            item: MutableList<AddressBean>?,
                            moshi: MutableList<AddressBean>?,
                            zhuangtai: MutableList<AddressBean>?,
                            type: Int
                        ) {
                            // Type 1 applies the picked options. Any other type clears all filters
                            // and the search point. Either way the list then reloads from page 1.
                            if (type == 1) {
                                item?.let {
                                    // Each buffer is emptied before its ids are appended, so a new
                                    // choice replaces the old one. A null list leaves that filter
                                    // unchanged. For example, ids 1 and 7 build "1,7,".
                                    scenicTypes.setLength(0);
                                    for (xBankBean in item) {
                                        scenicTypes?.append(xBankBean.id.toString() + ",");
                                    }
                                }
                                zhuangtai?.let {
                                    openStates.setLength(0);
                                    for (xBankBean in zhuangtai) {
                                        openStates?.append(xBankBean.id.toString() + ",");
                                    }
                                }
                                moshi?.let {
                                    chargeModes.setLength(0);
                                    for (xBankBean in moshi) {
                                        chargeModes?.append(xBankBean.id.toString() + ",");
                                    }
                                }
                            } else {
                                scenicTypes?.setLength(0)
                                openStates?.setLength(0)
                                chargeModes?.setLength(0)
                                poiItemSelect = null
                                view!!.etSearch.setText("")
                                view!!.ivDelete.visibility = View.GONE
                            }
                            page = 1
                            tourList.clear()
                            loadServiceData()
                        }
                    }).show()
            }
            R.id.searchLl -> {
                InputMainSearchActivity.actionStart(context as Activity, view!!.searchLl, "3")
            }
        }
    }

    // Refresh empties tourList before reloading. Load more does not clear it, so the rows returned
    // by the presenter are appended to the rows already shown.
    override fun onRefreshListener() {
        tourList.clear()
        loadServiceData()
    }

    override fun onLoadingListener() {
        loadServiceData()
    }


    // The ids 1 to 17, 1 to 2 and 1 to 2 are the values the filters send. Each list is cleared
    // first so that a repeated call does not duplicate its entries.
    override fun setupRecyclerView() {
        addressList.clear()
        addressList.add(AddressBean(1, "度假村", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(2, "文物古迹", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(3, "商场", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(4, "广场", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(5, "教堂", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(6, "博物馆", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(7, "景区", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(8, "海滨浴场", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(9, "现代建筑", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(10, "郊野公园", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(11, "寺庙", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(12, "自然风光", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(13, "纪念馆", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(14, "名人故居", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(15, "水上乐园", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(16, "动物园", ",", "", "", "", 0, "", false, "", 0.00))
        addressList.add(AddressBean(17, "游乐园", ",", "", "", "", 0, "", false, "", 0.00))


        moshiList.clear()
        moshiList.add(AddressBean(1, "正常开放", ",", "", "", "", 0, "", false, "", 0.00))
        moshiList.add(AddressBean(2, "暂停开放", ",", "", "", "", 0, "", false, "", 0.00))

        zhuangtaiList.clear()
        zhuangtaiList.add(AddressBean(1, "免费开放", ",", "", "", "", 0, "", false, "", 0.00))
        zhuangtaiList.add(AddressBean(2, "收费开放", ",", "", "", "", 0, "", false, "", 0.00))

        recyclerView.adapter = adapter
        adapter.setCotext(activity!!)
        recyclerView.setHasFixedSize(true)
        // A spacing of 10dp is converted to pixels for the item decoration.
        recyclerView.addItemDecoration(
            ParkingListDecoration(
                AndroidUtils.dip2Px(activity!!, 10F).toInt()
            )
        )
        // The detail page receives the user id, token, app version, the spot's id and the current
        // coordinates as query parameters. If currentLat is null, Kotlin string concatenation
        // writes "null" for those coordinates.
        adapter.setOnItemClickListener { mapPark: TourBean, position: Int ->
            val url =
                "https://tour.example/app-h5/zennomex/travel/#/pages/scenic/details/details?userId=" + userId + "&token=" + token + "&appType=1" + "&clientType=1&usertype=0" +
                        "&appVersion=" + Config.APP_VERSION + "&id=" + mapPark.id +
                        "&latNow=" + RenmeVikApp.instance.currentLat?.latitude + "&lngNow=" + RenmeVikApp.instance.currentLat?.longitude
            WebViewNewClientActivity.actionStart(activity!!, url, "景区详情", "3");
        }


    }

    // Each buffer holds comma-terminated ids that loadServiceData trims before sending.
    private var scenicTypes = StringBuffer()
    private var openStates = StringBuffer()
    private var chargeModes = StringBuffer()
    private var hotelType = StringBuffer()
    // This removes the bus subscriptions registered in initEvent, so events no longer touch a
    // destroyed view.
    override fun onDestroyView() {
        super.onDestroyView()
        Bus.unregister(this)
    }

    // This list collects the rows of every loaded page since the last clear. The adapter is given
    // this same list.
    val tourList: MutableList<TourBean> = ArrayList()

    // The size reported to the base class is the number of rows gathered so far.
    override fun dataSetSize(): Int {
        return tourList.size
    }

    // Without a current location, nothing is requested and refreshFailed is called instead. The
    // current location is always sent as the first two arguments. The search centre that follows
    // is poiItemSelect when it is set, and the current location otherwise.
    fun loadServiceData() {
        if (RenmeVikApp.instance.currentLat != null) {
            val lat: Double
            val log: Double
            if (poiItemSelect != null) {
                lat = poiItemSelect!!.latitude
                log = poiItemSelect!!.longitude
            } else {
                lat = RenmeVikApp.instance.currentLat?.latitude!!
                log = RenmeVikApp.instance.currentLat?.longitude!!
            }
            var scenicTypes1 = ""
            // The trailing comma is dropped, so "2,5," becomes "2,5". An empty buffer sends "".
            if (scenicTypes != null && scenicTypes.toString().endsWith(",")) {
                scenicTypes1 = scenicTypes.toString().substring(0, scenicTypes.toString().length - 1);
            }

            var openStates1 = ""
            if (openStates != null && openStates.toString()
                    .endsWith(",")
            ) {
                openStates1 = openStates.toString()
                    .substring(0, openStates.toString().length - 1);
            }
            var chargeModes1 = ""
            if (chargeModes != null && chargeModes.toString()
                    .endsWith(",")
            ) {
                chargeModes1 = chargeModes.toString()
                    .substring(0, chargeModes.toString().length - 1);
            }
            // In the argument order, chargeModes comes before openStates.
            mPresenter.getTourList(
                RenmeVikApp.instance.currentLat?.latitude!!,
                RenmeVikApp.instance.currentLat?.longitude!!,
                lat,
                log,
                scenicTypes1, chargeModes1, openStates1, hotelType.toString(),
                page,
                pageSize
            )
        } else {
            refreshFailed()
        }
    }

    override fun getHotelList(parks: BaseNewEntity<HotelBean>) {

    }

    // Rows are appended only when the page is not empty. showSuccess still gets the raw list,
    // including a null or empty one, so the base class can finish its loading state.
    override fun getTourList(parks: BaseNewEntity<TourBean>) {
        val processedList = parks.list
        if (!processedList.isNullOrEmpty()) {
            tourList.addAll(processedList)
            // The adapter mode is 1 while the search box is empty and 2 when it holds a chosen
            // place.
            if (view!!.etSearch.text.toString().isNullOrEmpty()) {
                adapter.setTypeJuli(1)
            } else {
                adapter.setTypeJuli(2)
            }
            adapter.setData(tourList)
        }
        showSuccess(parks.list)
    }
}
