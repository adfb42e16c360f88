/*
 * A FrameLayout that shows three linked wheels for choosing a province, a city and a district.
 * During construction it reads province_data.xml from the app's assets with a SAX parser and turns
 * the nested result into a list of province names plus two name-to-children maps. The first
 * province, its first city and that city's first district become the starting selection. Listeners
 * on the child pickers record each choice and refill the lower pickers from the maps. setDate
 * pushes a chosen chain down the pickers one level at a time.
 */
package com.zennomex.renmevik.citypick

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zennomex.renmevik.citypick.bean.ProvinceBean
import com.zennomex.renmevik.citypick.city.CityPick
import com.zennomex.renmevik.citypick.city.DistrictPick
import com.zennomex.renmevik.citypick.city.ProvincePick
import com.zennomex.renmevik.citypick.utils.XmlParserHandler
import com.zennomex.renmevik.datepicker.R
import javax.xml.parsers.SAXParserFactory

class CityPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var citySelectedListener: OnCitySelectedListener? = null
    private lateinit var mProvincePicker: ProvincePick
    private lateinit var mCityPicker: CityPick
    private lateinit var mDistrictPick: DistrictPick
    protected var mProvinceDatas: MutableList<String>? = null
    /**
     * Maps a province name to its city names in XML order; it is filled once by initProvinceDatas
     * and only read after that.
     */
    protected var mCitisDatasMap: MutableMap<String, MutableList<String>> = HashMap()
    /**
     * Maps a city name to its district names; it is keyed by city name alone, so a city name
     * repeated under another province keeps the list written last.
     */
    protected var mDistrictDatasMap: MutableMap<String, MutableList<String>> = HashMap()
    private var mCurrentProviceName: String = "" // 当前省的名称
    private var mCurrentCityName: String = "" // 当前市的名称
    private var mCurrentDistrictName: String = "" // 当前区的名称

    /**
     * Order matters here: the children must be found before listeners are attached, and the data
     * must be loaded before the three update calls, which read the current names taken from the
     * first entries.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_city, this)
        initChild()
        initProvinceDatas()
        mProvincePicker.updateProvince(mProvinceDatas)
        mCityPicker.updateCity(mCitisDatasMap[mCurrentProviceName])
        mDistrictPick.updateDistrict(mDistrictDatasMap[mCurrentCityName])
    }

    private fun initChild() {
        mProvincePicker = findViewById(R.id.provincePick)
        mCityPicker = findViewById(R.id.cityPick)
        mDistrictPick = findViewById(R.id.districtPick)

        // A province choice refills the cities from the map and fills the districts from that
        // province's first city, so all three wheels stay one consistent chain.
        mProvincePicker.setOnProvinceSelectedListener {
            mCurrentProviceName = it
            mCityPicker.updateCity(mCitisDatasMap[it])
            mDistrictPick.updateDistrict(mDistrictDatasMap[mCitisDatasMap[it]!![0]])
        }

        // A city choice changes only the district wheel; the province wheel is left as it is.
        mCityPicker.setOnCitySelectedListener {
            mCurrentCityName = it
            mDistrictPick.updateDistrict(mDistrictDatasMap[it])
        }

        mDistrictPick.setOnDistrictSelectedListener {
            mCurrentDistrictName = it
        }
    }

    private fun initProvinceDatas() {
        var provinceList: MutableList<ProvinceBean?>? = null

        // 从资产文件夹下获取xml文件
        val asset = context.assets
        val input = asset.open("province_data.xml")
        // 创建一个解析xml的工厂对象
        val spf = SAXParserFactory.newInstance()
        // 解析xml
        val parser = spf.newSAXParser()
        val handler = XmlParserHandler()
        parser.parse(input, handler)
        input.close()
        provinceList = handler.dataList
        // With an empty list the current names stay empty strings, so the lookups in init find
        // nothing and pass null to the city and district pickers.
        if (!provinceList.isEmpty()) {
            mCurrentProviceName = provinceList[0]!!.name
            val cityList = provinceList[0]!!.cityList
            if (cityList != null && !cityList.isEmpty()) {
                mCurrentCityName = cityList[0].name
                mCurrentDistrictName = cityList[0].districtList[0].name
            }
        }
        mProvinceDatas = ArrayList()

        // For example, a province with two cities of three districts each adds one province name,
        // one two-entry city list and two three-entry district lists.
        for (i in provinceList.indices) {
            val prinvinceName = provinceList[i]!!.name
            mProvinceDatas!!.add(prinvinceName)
            val cityList = provinceList[i]!!.cityList
            val cityNames: MutableList<String> = ArrayList()
            for (j in cityList.indices) {
                val cityName = cityList[j].name
                cityNames.add(cityName)
                val districtList = cityList[j].districtList
                val distrinctNameArray: MutableList<String> =
                    ArrayList()
                for (k in districtList.indices) {
                    val districtModel = districtList[k]
                    val districtName = districtModel.name
                    distrinctNameArray.add(districtName)
                }
                mDistrictDatasMap[cityNames[j]] = distrinctNameArray
            }
            mCitisDatasMap[provinceList[i]!!.name] = cityNames
        }
    }

    /**
     * These return the names last set by init or by a child picker listener; setDate does not
     * assign them itself.
     */
    val currentProvince: String
        get() = mCurrentProviceName

    val currentCity: String
        get() = mCurrentCityName

    val currentDistrict: String
        get() = mCurrentDistrictName

    fun setDate(
        mSelectedProvince: String,
        mSelectedCity: String,
        mSelectedDistrict: String,
        b: Boolean
    ) {
        // Each level returns early on an unknown name. For example, a known province with an
        // unknown city moves only the province wheel and leaves the city and district wheels as
        // they were.
        if (!mProvinceDatas!!.contains(mSelectedProvince)) {
            return
        }
        val indexOf = mProvinceDatas!!.indexOf(mSelectedProvince)
        mProvincePicker.setSelectedProvince(indexOf)
        val cityList = mCitisDatasMap[mSelectedProvince]!!
        if (!cityList.contains(mSelectedCity)) {
            return
        }
        val cityIndex = cityList.indexOf(mSelectedCity)
        mCityPicker.setSelectedCity(cityIndex)

        val distrinctNameArray = mDistrictDatasMap[mSelectedCity]!!
        if (!distrinctNameArray.contains(mSelectedDistrict)) {
            return
        }
        val districtNameIndex = distrinctNameArray.indexOf(mSelectedDistrict)
        mDistrictPick.setSelectedDistrict(districtNameIndex)
    }

    /**
     * 城市选择监听
     */
    interface OnCitySelectedListener {
        fun onCitySelected(province: String?, city: String?, district: String?)
    }
}
