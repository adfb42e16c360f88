/*
 * Builds the province, city and district tree from SAX callbacks. The open province and city live
 * in fields from their start tag, and each is added to its parent only at its end tag, while
 * districts go straight into the open city.
 */
package com.zennomex.renmevik.citypick.utils

import com.zennomex.renmevik.citypick.bean.CityBean
import com.zennomex.renmevik.citypick.bean.DistrictBean
import com.zennomex.renmevik.citypick.bean.ProvinceBean
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * SAX handler for the region file: root > province > city > district, each with a name attribute.
 * After parsing, dataList holds the provinces in file order.
 */
class XmlParserHandler : DefaultHandler() {

    val dataList: MutableList<ProvinceBean?> = ArrayList()

    private var province: ProvinceBean? = null
    private var city: CityBean? = null

    override fun startDocument() {
        // Clearing here lets the same handler parse again without keeping earlier provinces.
        dataList.clear()
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
        // A missing name attribute gives an empty name rather than null.
        val name = attributes.getValue("name") ?: ""
        when (qName) {
            "province" -> province = ProvinceBean(name)
            "city" -> city = CityBean(name)
            "district" -> city?.districtList?.add(DistrictBean(name))
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        when (qName) {
            "city" -> {
                // A city outside any province has no parent and is dropped; clearing the field
                // keeps a later district from joining a closed city.
                city?.let { province?.cityList?.add(it) }
                city = null
            }
            "province" -> {
                // A province is added only once its closing tag is seen, after all its cities.
                province?.let { dataList.add(it) }
                province = null
            }
        }
    }
}
