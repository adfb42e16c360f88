/*
 * Keeps money amounts typed into the given EditText to at most two decimals, turns a lone "." into
 * "0.", and lets a leading zero be followed only by a point. Each correction rewrites the field
 * with setText and puts the cursor at the end of the new text.
 */
package com.zennomex.renmevik.payment.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

 open class  MoneyTextWatcher: TextWatcher {
     val price: EditText


     constructor(price: EditText ){
         this.price = price
     }
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

        if (s.toString().contains(".")) {
            // 12.345 has three characters after the point, so it is cut at indexOf(".") + 3 to
            // 12.34.
            if (s!!.length - 1 - s.toString()
                    .indexOf(".") > 2
            ) {
                val newStr = s.toString().subSequence(
                    0,
                    s.toString().indexOf(".") + 3
                )
                price.setText(newStr)
                price.setSelection(newStr.length)
            }
        }
        if (s.toString().trim() == ".") {
            val newStr = "0$s"
            price.setText(newStr)
            price.setSelection(newStr.length)
        }
        if (s.toString().startsWith("0")
            && s.toString().length > 1
        ) {
            // This is the second character; in "05" it is not a point, so the field is reset to
            // "0".
            val str = s.toString().substring(1, 2)
            if (str != ".") {
                price.setText(s?.subSequence(0, 1))
                price.setSelection(1)
                return
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
