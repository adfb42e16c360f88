/*
 * Collects a six-character code typed into one EditText and mirrors it into four TextViews. Each
 * change to the field is moved into a buffer and the field is cleared, so the buffer holds the
 * code, not the EditText. The delete key removes the last buffered character, and the finish
 * listener is called when the buffer reaches six characters.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.zennomex.renmevik.base.R

/**
 * 校验验证码
 */

class VerificationCodeViewKotlin @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private var editText: EditText? = null
    var listenerPasswordFinish: OnPasswordFinish? = null
    private val textViewList = arrayListOf<TextView>()
    private val stringBuffer = StringBuffer()

    init {
        View.inflate(context, R.layout.view_verification_code, this)
        editText = findViewById(R.id.editCode)

        textViewList.add(findViewById(R.id.txtCode1))
        textViewList.add(findViewById(R.id.txtCode2))
        textViewList.add(findViewById(R.id.txtCode3))
        textViewList.add(findViewById(R.id.txtCode4))

        editText!!.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                if (s.toString() != "") {
                    // Once six characters are buffered, any further input is cleared without being
                    // stored.
                    if (stringBuffer.length > 5) {
                        editText!!.setText("")
                        return
                    }
                    stringBuffer.append(s)
                    // Clearing the field calls afterTextChanged again with an empty Editable,
                    // which the outer check ignores.
                    editText!!.setText("")
                    // The listener fires only when the length is exactly six, and it gets the code
                    // with surrounding whitespace trimmed.
                    if (stringBuffer.length == 6 && listenerPasswordFinish != null) {
                        listenerPasswordFinish!!.onFinish(stringBuffer.toString().trim())
                    }
                    // This indexes one text view per buffered character, up to the number of
                    // registered views.
                    for (i in 0 until minOf(stringBuffer.length, textViewList.size)) {
                        textViewList[i].text = "" + stringBuffer[i]
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        // Delete is handled as a key event because the field is emptied after each change and
        // holds no text to delete.
        editText!!.setOnKeyListener { v, keyCode, event ->
            // 当按下删除键回退文字
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (stringBuffer.isNotEmpty()) {
                    stringBuffer.delete(stringBuffer.length - 1, stringBuffer.length)
                    // After the deletion, the buffer length equals the index of the removed
                    // character; for example, "12345" becomes "1234", and index 4 has no view, so
                    // getOrNull returns null and nothing is cleared.
                    textViewList.getOrNull(stringBuffer.length)?.text = ""
                }
                // The delete press is consumed so the EditText does not also act on it.
                return@setOnKeyListener true
            }
            false
        }
    }


    // Despite its name, this sets the finish listener.
    public fun setOnItemClickListener(listener: OnPasswordFinish) {
        listenerPasswordFinish = listener
    }

    interface OnPasswordFinish {
        abstract fun onFinish(password: String)
    }
}
