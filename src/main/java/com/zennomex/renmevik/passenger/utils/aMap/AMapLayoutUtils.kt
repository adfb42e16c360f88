/*
 * Inflates the Views shown for map points: a labelled centre view or a car view, icon-and-text
 * views whose parts a type code shows or hides, and a badge with a cluster's item count. The
 * single lazily created instance keeps no state. Each call inflates a new layout with no parent
 * and fills it only from its arguments.
 */
package com.zennomex.renmevik.passenger.utils.aMap

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennomex.renmevik.passenger.R

class AMapLayoutUtils private constructor() {
    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("lazyInstance")
        val instance: AMapLayoutUtils by lazy {
            AMapLayoutUtils()
        }
    }
    fun getView(context: Context, address: String): View {
        // An empty address gives the car marker layout instead of the text label.
        if (address == "") {
            return View.inflate(context, R.layout.maker_item_car, null)
        }
        val infoWindowLayout = View.inflate(context, R.layout.layout_map_center_text, null)
        val title = infoWindowLayout.findViewById<TextView>(R.id.centerTv)
        title.text = address
        return infoWindowLayout
    }

    /**
     * address and des are written only for the types that show them, so either one may be empty
     * for the other types.
     */
    fun getViewMap(context: Context, address: String, des: String, type: Int): View {
        val infoWindowLayout = View.inflate(context, R.layout.layout_map_center_text, null)
        val mapTv = infoWindowLayout.findViewById<TextView>(R.id.mapPoint)
        val xingchengTv = infoWindowLayout.findViewById<TextView>(R.id.xingcTv)
        val centerImg = infoWindowLayout.findViewById<ImageView>(R.id.iconMap)
        val mapTextRl = infoWindowLayout.findViewById<RelativeLayout>(R.id.mapTextRl)
        // Types 0 to 2 set text and icon: 0 shows the address with qid, 1 the address and des with
        // zhd, and 2 des alone with amap_car. Types 3 to 5 hide the whole text block and keep
        // those same icons in the same order. Any other type returns the layout as inflated.
        when (type) {
            0 -> {
                xingchengTv.visibility = View.GONE
                mapTv.visibility = View.VISIBLE
                mapTv.text = address
                centerImg.setImageDrawable(context.getDrawable(R.drawable.qid))
            }
            1 -> {
                xingchengTv.visibility = View.VISIBLE
                mapTv.visibility = View.VISIBLE
                mapTv.text = address
                xingchengTv.text = des
                centerImg.setImageDrawable(context.getDrawable(R.drawable.zhd))
            }
            2 -> {
                xingchengTv.visibility = View.VISIBLE
                mapTv.visibility = View.GONE
                xingchengTv.text = des
                centerImg.setImageDrawable(context.getDrawable(R.drawable.amap_car))
            }
            3 -> {
                mapTextRl.visibility = View.GONE
                centerImg.setImageDrawable(context.getDrawable(R.drawable.qid))
            }
            4 -> {
                mapTextRl.visibility = View.GONE
                centerImg.setImageDrawable(context.getDrawable(R.drawable.zhd))
            }
            5 -> {
                mapTextRl.visibility = View.GONE
                centerImg.setImageDrawable(context.getDrawable(R.drawable.amap_car))
            }
        }
        return infoWindowLayout
    }

    fun getViewMapN(context: Context, address: String): View {
        val infoWindowLayout = View.inflate(context, R.layout.layout_map_center_text, null)
        val mapTv = infoWindowLayout.findViewById<TextView>(R.id.mapPoint)
        val xingchengTv = infoWindowLayout.findViewById<TextView>(R.id.xingcTv)
        val centerImg = infoWindowLayout.findViewById<ImageView>(R.id.iconMap)
        val upIv = infoWindowLayout.findViewById<ImageView>(R.id.jiantou)
        val mapTextRl = infoWindowLayout.findViewById<RelativeLayout>(R.id.mapTextRl)

        // Gives the same result as getViewMap type 0, except that upIv is also hidden.
        xingchengTv.visibility = View.GONE
        mapTv.visibility = View.VISIBLE
        upIv.visibility = View.GONE
        mapTv.text = address
        centerImg.setImageDrawable(context.getDrawable(R.drawable.qid))
        return infoWindowLayout
    }

    @SuppressLint("ResourceAsColor")
    fun getViewMapZ(context: Context, address: String, type: Int): View {
        val infoWindowLayout = View.inflate(context, R.layout.map_center_text, null)
        val addressTv = infoWindowLayout.findViewById<TextView>(R.id.xingcTv)
        val centerImg = infoWindowLayout.findViewById<ImageView>(R.id.iconMap)
        addressTv.text = address
        // Uses the map_center_text layout, where type 1 shows qid and every other value shows
        // amap_car.
        if (type == 1) {
            centerImg.setImageDrawable(context.getDrawable(R.drawable.qid))
        } else {
            centerImg.setImageDrawable(context.getDrawable(R.drawable.amap_car))
        }
        return infoWindowLayout
    }

    fun getPolymerView(context: Context, cluster: Cluster): View {
        val infoWindowLayout = View.inflate(context, R.layout.polymer_item, null)
        val textView = infoWindowLayout.findViewById<TextView>(R.id.polymer_num)
        // Counts above 99 are capped: 150 items show "99+", 7 show "7" and an empty cluster shows
        // "0".
        val size = cluster.getClusterItems().size
        if (size > 99) {
            textView.text = "99+"
        } else {
            textView.text = size.toString()
        }
        return infoWindowLayout
    }
}
