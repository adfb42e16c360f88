/*
 * Binds each hotel into a card with its name, a rank badge for the top ten, a grade badge, a photo
 * block sized to half the screen width with alternating heights, a distance line, up to two
 * facility tags, and a button that starts navigation to a parking point near the hotel. setCotext
 * must be called before any row is bound, because the card width and navigation use that context.
 * setTypeJuli picks which of the bean's two distance fields feeds the distance line. Every child
 * view is looked up by id on each bind, because the holder caches nothing.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.amap.api.navi.model.NaviLatLng
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.GlideUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.utils.AppConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils

import javax.inject.Inject

class HotelListAdapter @Inject constructor(context: Context) :
    BaseRecyclerViewAdapter<HotelBean, HotelListAdapter.ViewHolder>(context) {

    /**
     * Set only through setCotext and read with a non-null assertion in onBindViewHolder, so
     * binding a row before setCotext throws; the navigation tap also casts it to BaseActivity.
     */
    private var mcontext: Context? = null
    private val hotelLableList= ArrayList<AddressBean>()
    /**
     * 1 selects the bean's distance field and any other value selects its dist field.
     */
    private var type = 1

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_tour, viewGroup, false)
        return ViewHolder(view)
    }

    fun setCotext(mcontext: Context)  {
        this.mcontext = mcontext
    }

    /**
     * Empties the backing list and redraws every row.
     */
    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Only stores the mode and redraws nothing, so rows already on screen keep their old distance
     * text until they are bound again.
     */
    fun setTypeJuli(type:Int){
        Log.e("heeheh","setTypeJuli: type === "+type)
        this.type=type
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = dataList[position]
        holder.itemView.findViewById<TextView>(R.id.hotelName).text = bean.hotelName?:""
        // Any rank up to 10 shows the badge, with the rank on a second line. Higher ranks hide it
        // so a recycled row does not keep an old badge.
        if(bean.rank<=10){
            holder.itemView.findViewById<TextView>(R.id.hotelRank).text="TOP \n${bean.rank}"
            holder.itemView.findViewById<TextView>(R.id.hotelRank).visibility=View.VISIBLE
        }else{
            holder.itemView.findViewById<TextView>(R.id.hotelRank).visibility=View.GONE
        }
        // Grades 1 to 4 each get their own rounded background, and the label comes from getType on
        // the same value parsed as Int.
        when(bean.hotelType){
            "1"->{
                holder.itemView.findViewById<TextView>(R.id.hotelType).background=mContext.getDrawable(R.drawable.filler_corner_jjx_10dp)
                holder.itemView.findViewById<TextView>(R.id.hotelType).text=getType(bean.hotelType!!.toInt())
            }
            "2"->{
                holder.itemView.findViewById<TextView>(R.id.hotelType).background=mContext.getDrawable(R.drawable.filler_corner_ssx_10dp)
                holder.itemView.findViewById<TextView>(R.id.hotelType).text=getType(bean.hotelType!!.toInt())
            }
            "3"->{
                holder.itemView.findViewById<TextView>(R.id.hotelType).background=mContext.getDrawable(R.drawable.filler_corner_gdx_10dp)
                holder.itemView.findViewById<TextView>(R.id.hotelType).text=getType(bean.hotelType!!.toInt())
            }
            "4"->{
                holder.itemView.findViewById<TextView>(R.id.hotelType).background=mContext.getDrawable(R.drawable.filler_corner_hhx_10dp)
                holder.itemView.findViewById<TextView>(R.id.hotelType).text=getType(bean.hotelType!!.toInt())
            }
        }
        // Half the screen width after subtracting 30 px. For example, a 1080 px screen gives (1080
        // - 30) / 2 = 525 px per image block.
        val screenWdith=(AppConfigUtils.configUtils.getScreenWidthPx(mcontext!!)-30)/2
        val layoutParams=holder.itemView.findViewById<RelativeLayout>(R.id.imgRl).layoutParams
        layoutParams.width=screenWdith
        // Heights repeat 400, 600, 600, 400 px every four positions, so position 5 (5 % 4 = 1)
        // gets 600.
        when(position%4){
            0->{
                layoutParams.height=400
            }
            1->{
                layoutParams.height=600
            }
            2->{
                layoutParams.height=600
            }
            3->{
                layoutParams.height=400
            }
        }
        // hotelPhoto may hold several comma-separated URLs and only the first is loaded, so
        // "a.jpg,b.jpg" loads a.jpg. The same placeholder drawable is shown when there is no photo
        // at all.
        if(bean.hotelPhoto!=null){
            if(bean.hotelPhoto!!.contains(",")){
                GlideUtils().loadHeadCircle(mContext!!,bean.hotelPhoto!!.split(",")[0],holder.itemView.findViewById<ImageView>(R.id.hotel_img),R.drawable.jqjzt)
            }else{
                GlideUtils().loadHeadCircle(mContext!!,bean.hotelPhoto!!,holder.itemView.findViewById<ImageView>(R.id.hotel_img),R.drawable.jqjzt)
            }

        }else{
            holder.itemView.findViewById<ImageView>(R.id.hotel_img).setImageResource(R.drawable.jqjzt)
        }
        // Cleared first so a recycled row shows nothing when the chosen distance field is null.
        holder.itemView.findViewById<TextView>(R.id.hotelJuli).text=""
        // Both fields are passed to getDistens as metres; the two modes differ only in the source
        // field and the prefix text.
        if(type==1){
            if(bean.distance!=null){
                var juli=bean.distance!!.toDouble()
                holder.itemView.findViewById<TextView>(R.id.hotelJuli).text="距您 "+getDistens(bean.distance!!)
            }
        }else{
            if(bean.dist!=null){
                var juli=bean.dist!!.toDouble()
                holder.itemView.findViewById<TextView>(R.id.hotelJuli).text="距离 "+getDistens(bean.dist!!)
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.daohangImg).setOnClickListener {
            // A hotel without lat or lng does nothing when the button is tapped; navigation starts
            // only when a parking point is returned, and mcontext must be a BaseActivity.
            val lat = bean.lat ?: return@setOnClickListener
            val lng = bean.lng ?: return@setOnClickListener
            var parkLatLng = AMapConfigUtils.getParkingLatLng(lat, lng)
            if (parkLatLng != null) {
                val end =
                    NaviLatLng(parkLatLng!!.latitude, parkLatLng!!.longitude)
                AMapConfigUtils.routePlainToNavi(mcontext as BaseActivity, eNode = end)
            }
        }
        // Joins the four facility label fields with commas, with no comma after the last one, then
        // splits them back, so a field that itself holds commas adds several tags.
        val stringBuffer=StringBuffer()
        bean.hotelTypes?.split(",")?.forEach {  }
        if(bean.transportationServiceLabel!=null){
            stringBuffer.append(bean.transportationServiceLabel+",")
        }
        if(bean.leisureEntertainmentLabel!=null){
            stringBuffer.append(bean.leisureEntertainmentLabel+",")
        }
        if(bean.recreationSportsFacilitiesLabel!=null){
            stringBuffer.append(bean.recreationSportsFacilitiesLabel+",")
        }
        if(bean.commercialServicesLabel!=null){
            stringBuffer.append(bean.commercialServicesLabel)
        }
        var lableList=stringBuffer.split(",")
        hotelLableList.clear()
            // Trace: transport "A" and leisure "B" give "A,B,", which splits into ["A", "B", ""],
            // so table1 shows A and table2 shows B. Only commercial "C" gives ["C"], so table1
            // shows C and table2 is hidden.
            if(lableList!=null){
                if(lableList!!.size>=2){
                    holder.itemView.findViewById<TextView>(R.id.table1).visibility=View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.table1).text=lableList!![0]
                    holder.itemView.findViewById<TextView>(R.id.table2).visibility=View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.table2).text=lableList!![1]
                }else{
                    if(lableList!![0]!=null){
                        holder.itemView.findViewById<TextView>(R.id.table1).visibility=View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.table1).text=lableList!![0]
                        holder.itemView.findViewById<TextView>(R.id.table2).visibility=View.GONE
                    }
                }

        }

    }

    /**
     * Values of 1000 or more become kilometres with one decimal, so 1534.0 gives 1.5 plus the
     * kilometre unit. Smaller values are truncated to whole metres, so 850.7 gives 850.
     */
    private fun getDistens(distence:Double):String{
        if(distence>=1000){
           return  String.format("%.1f",distence/1000)+"公里"
        }else{
            return distence.toInt().toString()+"米"
        }
    }

    /**
     * Maps category codes 1 to 17 to their text labels; any other code gives an empty string.
     */
    private fun getHoyelType(type:Int):String{
        return when(type){
            1->{
                "免费停车"
            }
            2->{
                "文物古迹"
            }
            3->{
                "商场"
            }
            4->{
                "广场"
            }
            5->{
                "教堂"
            }
            6->{
                "博物馆"
            }
            7->{
                "景区"
            }
            8->{
                "海滨浴场"
            }
            9->{
                "现代建筑"
            }
            10->{
                "郊野公园"
            }
            11->{
                "寺庙"
            }
            12->{
                "自然风光"
            }
            13->{
                "纪念馆"
            }
            14->{
                "名人故居"
            }
            15->{
                "水上乐园"
            }
            16->{
                "动物园"
            }
            17->{
                "游乐园"
            }else->{
                ""
            }

        }
    }

    /**
     * Maps hotel grades 1 to 4 to their grade labels; any other value gives an empty string.
     */
    private fun getType(type:Int):String{
        return  when(type){
            1->{
                "经济型"
            }
            2->{
                "舒适型"
            }
            3->{
                "高档型"
            }
            4->{
                "豪华型"
            }else->{
               ""
            }
        }
    }


    /**
     * Caches no child views, so onBindViewHolder finds each one by id on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
