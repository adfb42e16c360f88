/*
 * A search field built from layout_search_view: the constructor reads MySearchView attributes for
 * text color, text size, hint and delete icon, initView applies them to etSearch and ivDelete, and
 * initEvent wires typing, the keyboard search key and the delete button. Text changes and search
 * submissions go to one optional QueryTextListener. The delete icon is visible only while the
 * field holds text.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.DefaultTextWatcher
import kotlinx.android.synthetic.main.layout_search_view.view.*
import org.jetbrains.anko.px2dip

class MySearchView : FrameLayout {
    private var onQueryTextListener: QueryTextListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        val array =  context.obtainStyledAttributes(attrs,R.styleable.MySearchView,defStyleAttr,0)
        // The fallback of 15 dip is stored in pixels; initView converts it back to dip to use as the text size.
        iconSize = array.getDimensionPixelSize(R.styleable.MySearchView_searchSize,AndroidUtils.dip2Px(context, 15).toInt())
        // Falls back to the black color resource when the attribute is absent.
        searchColor = array.getColor(R.styleable.MySearchView_searchColor,context.getColorExt(R.color.black))
        searchHint = array.getString(R.styleable.MySearchView_searchHint)
        iconDel = array.getDrawable(R.styleable.MySearchView_iconDel)
        array.recycle()
        // The array can be recycled first because every value was already copied into fields;
        // initEvent must follow initView since it needs the inflated views.
        initView()
        initEvent()
    }


    /**
     * These initializers run before the secondary constructor's body, so the attribute values
     * assigned there are not overwritten.
     */
    private var iconSize: Int = -1

    private var searchColor: Int = context.getColorExt(R.color.black)

    private var searchHint: String? = null
    private var iconDel: Drawable? = null

    private fun initView() {
        View.inflate(context, R.layout.layout_search_view, this)
        etSearch.setTextColor(searchColor)
        etSearch.hint = searchHint
        // px2dip turns the stored pixel size back into dip, which setTextSize reads as sp; with
        // the fallback, 45 px at density 3 gives 15.
        etSearch.setTextSize(px2dip(iconSize))
        if (iconDel != null) {
            ivDelete.setImageDrawable(iconDel)
        }
        // Replaces any inputType from the layout with plain text that capitalizes each word.
        etSearch.inputType =  InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

        // OR-ed onto the existing options so layout flags are kept; it requests a search key and
        // keeps the keyboard from taking over the screen with an extract editor.
        etSearch.imeOptions = etSearch.imeOptions or EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
    }

    private fun initEvent() {
        etSearch.addTextChangedListener(object :DefaultTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit, including the clear from ivDelete, so the listener also
                // receives an empty string; its Boolean result is ignored.
                onQueryTextListener?.onQueryTextChange(s.toString())
                if (s.toString().isEmpty()){
                    ivDelete.visibility = View.GONE
                }else
                    ivDelete.visibility = View.VISIBLE
            }
        })
        // Returning false lets default handling also process the action; the listener's Boolean
        // result is ignored.
        etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onQueryTextListener?.onQueryTextSubmit(v.text.toString())
            }
            false
        }
        // Clearing the text triggers afterTextChanged, which hides this icon again.
        ivDelete.onClick {
            etSearch.setText("")
        }

    }

    fun getSearchContent():EditText = etSearch

    /** The same input field as a property. */
    val searchContent: EditText
        @JvmName("searchContentValue") get() = etSearch

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    fun setOnQueryTextListener(queryTextListener:QueryTextListener){
        this.onQueryTextListener =queryTextListener
    }

    interface  QueryTextListener{
        fun onQueryTextSubmit(query: String?): Boolean
        fun onQueryTextChange(newText: String?): Boolean
    }
}
