/*
 * Lists saved routes by choosing a row style from each entity's type. Entities with type 0 render
 * a one-line from/to title. Entities with type 2 get the footer layout with nothing bound. Both
 * styles return true from openClick.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.baseAdapter.base.RViewAdapter
import com.zennomex.renmevik.baseAdapter.holder.RViewHolder
import com.zennomex.renmevik.baseAdapter.listener.RViewItem
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.db.DBRouteDividerBean
import java.util.Locale

class RouteDestinationAdapter(data: MutableList<DBRouteDividerBean>) : RViewAdapter<DBRouteDividerBean>(data) {
    init {
        addItemStyles(object : RViewItem<DBRouteDividerBean> {
            override fun openClick() = true
            override fun isItemView(entity: DBRouteDividerBean, position: Int) = entity.type == 0
            override fun getItemLayout() = R.layout.route_destination_item
            override fun convert(holder: RViewHolder, entity: DBRouteDividerBean, position: Int) {
                // Each end prefers placeName and falls back to address when placeName is empty, so
                // a target with an empty placeName still shows its address.
                val fromStr = when {
                    TextUtils.isEmpty(entity.currentAddress.placeName) -> entity.currentAddress.address
                    else -> entity.currentAddress.placeName
                }
                val toStr = when {
                    TextUtils.isEmpty(entity.targetAddress.placeName) -> entity.targetAddress.address
                    else -> entity.targetAddress.placeName
                }
                // Both strings fill the parking_destination_title template in order, formatted
                // with the device's default locale.
                holder.itemView.findViewById<TextView>(R.id.placeName).text = String.format(Locale.getDefault(), holder.convertView.context.getStringExt(R.string.parking_destination_title), "${fromStr}", "${toStr}")
            }
        })
        addItemStyles(object : RViewItem<DBRouteDividerBean> {
            override fun openClick() = true
            override fun isItemView(entity: DBRouteDividerBean, position: Int) = entity.type == 2
            override fun getItemLayout() = R.layout.footer_item
            // The footer layout is shown as inflated, and no entity fields are read.
            override fun convert(holder: RViewHolder, entity: DBRouteDividerBean, position: Int) {

            }
        })
    }

}
