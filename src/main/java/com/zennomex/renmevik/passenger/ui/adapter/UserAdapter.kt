/*
 * Shows a profile screen as one RecyclerView whose rows come from UserLayoutBean items, with each
 * bean's type choosing among header, icon grid, divider and list-row layouts. The User is kept
 * apart from dataList, and changing it refreshes only position 0, so the header is expected to sit
 * first in the list. Header and grid taps go to the OnItemViewClickListener with the value
 * onClickById supplies, while list rows pass their bean's id. Rows are rebound by looking up child
 * views on each bind.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ext.onClickById
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.base.widgets.BeltIconTextView
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.ui.adapter.layoutBean.UserLayoutBean
import com.zennomex.renmevik.user.bean.User
import de.hdodenhof.circleimageview.CircleImageView

class UserAdapter(context: Context,private val itemViewClick: OnItemViewClickListener) : BaseRecyclerViewAdapter<UserLayoutBean, RecyclerView.ViewHolder>(context) {

    /** Assigning it redraws the header row, as setUser does. */
    var user: User? = null
        /**
         * The JVM names are renamed because the default setter name setUser(User?) would clash
         * with the explicit setUser function below.
         */
        @JvmName("userValue") get
        @JvmName("userAssign") set(value) {
            field = value
            notifyItemChanged(0)
        }

    fun setUser(user: User?) {
        this.user = user
        notifyItemChanged(0)
    }


    // view types: 1 header, 2 grid, 4 divider line, anything else a list row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                HeadViewHolder(inflater.inflate(R.layout.layout_user_head, parent, false))
            }
            2 -> {
                GridViewHolder(inflater.inflate(R.layout.layout_user_grid, parent, false))
            }
            4 ->{
                LineViewHolder(inflater.inflate(R.layout.layout_line, parent, false))
            }
            else -> FootViewHolder(inflater.inflate(R.layout.layout_user_list_item, parent, false))
        }
    }

    /**
     * The bean is read before the holder check, so position must be a valid dataList index for
     * every row type, header included.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = dataList[position]
        if (holder is HeadViewHolder) {
            // A null user or null nickname both fall back to the default_name string.
            holder.itemView.findViewById<TextView>(R.id.username).text= user?.nickname?:mContext.getStringExt(R.string.default_name)
            // A missing face image is passed as an empty string rather than null.
            GlideUtils().loadHead(mContext,user?.faceImage?:"",holder.itemView.findViewById<CircleImageView>(R.id.userIcon))
            // Click handlers are attached again on every bind of this holder.
            holder.itemView.findViewById<LinearLayout>(R.id.loginBt).onClickById { itemViewClick.getItemViewClick(it) }
            holder.itemView.findViewById<LinearLayout>(R.id.userWallet).onClickById { itemViewClick.getItemViewClick(it) }
            holder.itemView.findViewById<LinearLayout>(R.id.userCoupon).onClickById { itemViewClick.getItemViewClick(it) }
            holder.itemView.findViewById<LinearLayout>(R.id.userIntegral).onClickById { itemViewClick.getItemViewClick(it) }

        } else if (holder is GridViewHolder) {
            holder.itemView.findViewById<BeltIconTextView>(R.id.userCollect).onClickById { itemViewClick.getItemViewClick(it) }
            holder.itemView.findViewById<BeltIconTextView>(R.id.userReport).onClickById { itemViewClick.getItemViewClick(it) }
            holder.itemView.findViewById<BeltIconTextView>(R.id.userBike).onClickById { itemViewClick.getItemViewClick(it) }
            holder.itemView.findViewById<BeltIconTextView>(R.id.userInvoice).onClickById { itemViewClick.getItemViewClick(it) }
            holder.itemView.findViewById<BeltIconTextView>(R.id.userVehicle).onClickById { itemViewClick.getItemViewClick(it) }
            holder.itemView.findViewById<BeltIconTextView>(R.id.userVip).onClickById { itemViewClick.getItemViewClick(it) }
            holder.itemView.findViewById<BeltIconTextView>(R.id.userPlate).onClickById { itemViewClick.getItemViewClick(it) }
            holder.itemView.findViewById<BeltIconTextView>(R.id.userOrder).onClickById { itemViewClick.getItemViewClick(it) }
        } else if (holder is FootViewHolder) {
          // The bean's title and icon are string resource ids, resolved here through the context.
          holder.itemView.findViewById<BeltIconTextView>(R.id.beltLayout).setTitleText(mContext.getString(bean.title))
            holder.itemView.findViewById<BeltIconTextView>(R.id.beltLayout).setIconText(mContext.getString(bean.icon))
          // List rows report the bean's id, not a view id, so the listener can tell rows apart by
          // their data.
          holder.itemView.findViewById<BeltIconTextView>(R.id.beltLayout).onClick{ itemViewClick.getItemViewClick(bean.id)}
        }
    }

    /**
     * The bean's type is passed straight to onCreateViewHolder; a bean of type 3, for example,
     * falls to the else branch and becomes a list row.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    /**
     * The holders hold no view fields, so onBindViewHolder only tells them apart by class;
     * LineViewHolder gets no binding beyond super.
     */
    class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class LineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * All clicks arrive through this one callback as an int identifier.
     */
    interface OnItemViewClickListener {
        fun getItemViewClick(id: Int)
    }
}
