/*
 * Lists parking evaluations. Each row shows the lot name and address, a star rating that cannot be
 * changed, a text grade derived from the level, and an optional grid of up to three photos taken
 * from a comma-separated string. A delete link asks for confirmation in a dialog. Once confirmed,
 * it reports the bean and its position through the base adapter's listener1, leaving the actual
 * removal to whoever handles that callback.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ParkingEvaluateBean
import com.zennomex.renmevik.park.manager.weight.RatingBar

class ParkingEvaluateListAdapter(context: Context) :
    BaseRecyclerViewAdapter<ParkingEvaluateBean, ParkingEvaluateListAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_parking_evaluate_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Uses the holder's adapter position for both the lookup and the delete callback, so the
        // position captured for deletion matches the row the holder currently stands for.
        val adapterPosition = holder.adapterPosition
        val bean = dataList[adapterPosition]
        holder.itemView.findViewById<TextView>(R.id.parkingName).text = bean.parkname
        holder.itemView.findViewById<TextView>(R.id.address).text = bean.address
        // The three-column grid manager is created on every bind, but it is only attached when the
        // bean has pictures.
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        holder.itemView.findViewById<RatingBar>(R.id.ratingBar).setRatingEnable(false)
        holder.itemView.findViewById<RatingBar>(R.id.ratingBar).setStar(bean.level)
        // Levels 1 to 5 map to grades from bad to great. Any other value, such as 0 or 6, falls
        // back to the "bad" text, while setStar still receives the raw level.
        val evaluateText = when(bean.level){
            1 -> {
                mContext.getString(R.string.evaluate_bad)
            }
            2 ->{
                mContext.getString(R.string.evaluate_common)
            }
            3 -> {
                mContext.getString(R.string.evaluate_not_bad)
            }
            4 -> {
                mContext.getString(R.string.evaluate_good)
            }
            5 -> {
                mContext.getString(R.string.evaluate_great)
            }
            else -> {
                mContext.getString(R.string.evaluate_bad)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tvScope).text = evaluateText
        // A null or empty pic hides the photo grid with GONE. A recycled row must be reset here,
        // or it would keep the previous evaluation's photos.
        if (!TextUtils.isEmpty(bean.pic)) {
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
            // A new inner ParkingGridAdapter is built on each bind, so no grid state is shared
            // between rows.
            val adapter = ParkingGridAdapter(mContext)
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            adapter.maxImage = 3
            adapter.enableEditor()
            // The string is split on commas, so "a.jpg,b.jpg" gives two entries. The split result
            // is cast to MutableList because setData takes that type.
            adapter.setData(bean.pic.split(",") as MutableList<String>)
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.tvDelete).onClick {
            //删除评论
            DialogUtils.getInstance().showActionDialog(mContext,
                mContext.getStringExt(R.string.parking_manager_delete_evaluate_title),
                null,
                mContext.getString(R.string.cancel),
                mContext.getString(R.string.right),
                { _, _ ->
                    listener1?.onItemClick(bean, adapterPosition)
                }
                ,null
            )

        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
