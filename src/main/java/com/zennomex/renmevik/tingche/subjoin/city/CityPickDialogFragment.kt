/*
 * Shows a full-screen dialog that lists entries, each with a name and a dialing code. The list has
 * section headers and a sliding letter index, and the chosen entry goes to an optional
 * OnPickListener. onCreate sets the theme and onCreateView inflates the layout. onViewCreated then
 * sets the locate state, builds the list in initView and fills it in initData. The same mCities
 * instance is shared by the adapter, the section decoration and the helper, so adding to it
 * updates all three. Callers must set the located city, animation style and listener before the
 * view is created. locationChanged only works once initView has created the adapter.
 */
package com.zennomex.renmevik.tingche.subjoin.city

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.utils.GsonUtils
import com.zennomex.renmevik.base.widgets.HeaderBar
import com.zennomex.renmevik.baseAdapter.RViewHelper
import com.zennomex.renmevik.baseAdapter.base.RViewAdapter
import com.zennomex.renmevik.baseAdapter.listener.RViewCreate
import com.zennomex.renmevik.chat.base.utils.StatusBarUtils
import com.zennomex.renmevik.tingche.subjoin.R
import com.zennomex.renmevik.tingche.subjoin.city.adapter.CityPickAdapter
import com.zennomex.renmevik.tingche.subjoin.city.bean.City
import com.zennomex.renmevik.tingche.subjoin.city.bean.LocateState
import com.zennomex.renmevik.tingche.subjoin.city.bean.LocatedCity
import com.zennomex.renmevik.tingche.subjoin.city.decoration.SectionItemDecoration
import com.zennomex.renmevik.tingche.subjoin.city.inter.InnerListener
import com.zennomex.renmevik.tingche.subjoin.city.inter.OnPickListener
import com.zennomex.renmevik.tingche.subjoin.city.view.SlideIndexBar
import com.gyf.barlibrary.ImmersionBar
import java.io.IOException

class CityPickDialogFragment : DialogFragment(), RViewCreate<City> ,
    InnerListener<City> {

    /**
     * Window animation resource applied in onActivityCreated; stays 0 unless setAnimationStyle is
     * called before that.
     */
    private var mAnimStyle = 0
    private var locateState = 0
    private var mCities: MutableList<City> = mutableListOf()
    private var mLocatedCity: LocatedCity? = null
    private var rViewHelper:RViewHelper<City>?=null
    override fun context(): Context {
        // Throws if the fragment is not attached, so helper callbacks must only run while it is.
        return context!!
    }

    override fun createRecyclerView(): RecyclerView {
        return view!!.findViewById(R.id.recyclerView)
    }
    override fun isSupportPaging(): Boolean {
        return  false
    }
    private lateinit var adapter:CityPickAdapter
    override fun createRecycleViewAdapter(): RViewAdapter<City> {
        adapter = CityPickAdapter(mCities)
        adapter.setInnerListener(this)
        return adapter
    }

    /**
     * Called by the adapter through InnerListener when an entry is tapped; the listener is
     * optional, but the dialog is dismissed either way.
     */
    override fun dimiss(position: Int, data: City) {

        if (mOnPickListener != null) {
            //回调接口
            //如果有需求可去除判断
            mOnPickListener!!.onPick(position, data)
        }
        this.dismiss()

    }

    override fun locate() {
        if (mOnPickListener != null) {
            //回调接口
            mOnPickListener!!.onLocate()
        }
    }

    private var mOnPickListener: OnPickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.DefaultCityPickerTheme)

    }
    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(com.zennomex.renmevik.base.R.color.clarity_90)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .init()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window//获取对话框当前的参数值
        /*============弹出和消失的动画==============*/
        val params = window?.attributes
        // The window's attributes object is edited in place with whatever mAnimStyle holds at this
        // moment.
        params?.windowAnimations = mAnimStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initImmersionBar()
        return inflater.inflate(R.layout.fragment_picker_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A located city supplied earlier through setLocatedCity starts in SUCCESS; otherwise a
        // placeholder with loading text is shown in LOADING state until locationChanged reports
        // otherwise.
        if (mLocatedCity == null) {
            mLocatedCity = LocatedCity(context!!.getStringExt(R.string.loading_location), "未知", "0", "86")
            locateState = LocateState.LOADING
        } else {
            locateState = LocateState.SUCCESS
        }
        initView()
        initData()
    }

    private fun initView() {
        view!!.findViewById<HeaderBar>(R.id.headerBar).setTitleText(context!!.getStringExt(R.string.choice_code_title))
        // build() must call createRecycleViewAdapter, because the lateinit adapter is used below
        // and would throw if unassigned.
        rViewHelper = RViewHelper.Builder(this)
            .build()
        // The decoration is given the same mCities list, so headers follow later additions without
        // being recreated.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                SectionItemDecoration(context!!, mCities), 0
            )

        view!!.findViewById<SlideIndexBar>(R.id.mSlideIndexBar).setNavigationBarHeight(StatusBarUtils.getStatusBarHeight(context!!))
        view!!.findViewById<SlideIndexBar>(R.id.mSlideIndexBar).setOverlayTextView(view!!.findViewById<TextView>(R.id.mOverlay))
            .setOnIndexChangedListener { s, _ ->
                adapter.scrollToSection(s!!)
            }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Refreshes the location row only when scrolling settles, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.refreshLocationItem()
                }
            }
        })
        view!!.findViewById<HeaderBar>(R.id.headerBar).setBackClickListener { this@CityPickDialogFragment.dismiss() }
        // The cast throws unless the RecyclerView already has a LinearLayoutManager at this point.
        val layoutManager = view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager
        adapter.setLayoutManager(layoutManager)
    }

    private fun initData() {
        // mCities is a field that outlives the view, so a recreated view reuses loaded entries
        // instead of parsing again.
        if (mCities.isEmpty()) {
            //缓存本地数据
            initCityList("{\"resultcode\":1,\"message\":\"success\",\"dataList\":[" +
                    "{\"city\":\"中国香港特别行政区\",\"pinyin\":\"xianggangtebiexingzhenqu\",\"firstLetter\":\"X\",\"tel\":\"852\"}," +
                    "{\"city\":\"中国澳门特别行政区\",\"pinyin\":\"aomen\",\"firstLetter\":\"A\",\"tel\":\"853\"}," +
                    "{\"city\":\"中国\",\"pinyin\":\"zhongguo\",\"firstLetter\":\"Z\",\"tel\":\"86\"}," +
                    "{\"city\":\"台湾省\",\"pinyin\":\"taiwansheng\",\"firstLetter\":\"T\",\"tel\":\"886\"}," +
                    "{\"city\":\"英国\",\"pinyin\":\"yingguo\",\"firstLetter\":\"Y\",\"tel\":\"44\"}," +
                    "{\"city\":\"美国\",\"pinyin\":\"meiguo\",\"firstLetter\":\"M\",\"tel\":\"1\"}]}")
            requestService()

        }
    }
    /**
     * 刷新数据
     */
    private fun initCityList(response: String) {
        // Guards against appending a second copy when entries are already present.
        if (mCities.isEmpty()) {
            val list = GsonUtils.getInstance().parseGetCustomListResult<City>(response, Array<City>::class.java)
            // An empty parse result leaves the list untouched, with the locate state not pushed to
            // the adapter.
            if (list.isNotEmpty()) {
                initLayout(list)
            }
        }
    }

    private fun initLayout(cities: List<City>?) {
        // Appends into the shared instance rather than replacing it, because adapter and
        // decoration hold this reference.
        mCities.addAll(cities!!)
        // The state from onViewCreated is handed over before the refresh so the location row
        // renders with it.
        adapter.setLocationState(locateState)
        rViewHelper?.notifyDataSetChanged(mCities)
    }


    fun setAnimationStyle(res: Int) {
        // Negative ids are ignored and keep the previous value; 0 is accepted.
        if (res < 0) return
        this.mAnimStyle = res
    }

    fun setLocatedCity(locatedCity: LocatedCity?) {
        this.mLocatedCity = locatedCity
    }


    fun setOnPickListener(listener: OnPickListener?) {
        this.mOnPickListener = listener
    }

    /**
     * Relies on the lateinit adapter, so calling it before onViewCreated throws.
     */
    fun locationChanged(location: LocatedCity, state: Int) {
        adapter.updateLocateState(location, state)
    }


    /**
     * 模拟数据加载
     */
    @Throws(IOException::class)
    fun readJsonAsset(fileName: String): String {
        // Sizes the buffer from available() and decodes the bytes with the default charset.
        val _in = context().assets.open(fileName)
        val buf = ByteArray(_in.available())
        _in.read(buf)
        _in.close()
        return String(buf)
    }

    private fun requestService() {
    }

    companion object {
        private const val ENABLE_ANIM = "cp_enable_anim"
        /**
         * Stores the flag under ENABLE_ANIM in the arguments bundle, which the framework keeps
         * when it recreates the fragment.
         */
        fun newInstance(enable: Boolean): CityPickDialogFragment {
            val fragment = CityPickDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(ENABLE_ANIM, enable)
            fragment.arguments = bundle
            return fragment
        }
    }
}
