/*
 * Reformats an EditText on every edit. It drops all spaces, puts one back before every fourth
 * remaining character, writes the result back and moves the cursor so it stays after the same
 * count of non-space characters. The only way to create one is bind. The formatting flag stops the
 * write-back from being formatted again.
 */
package com.zennomex.renmevik.payment.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats a bank card number while it is typed: digits in groups of four, separated by one space
 * ("6222 0000 1234 5678"). Callers strip the spaces before use.
 */
class BankCardTextWatcher private constructor(private val editText: EditText) : TextWatcher {

    /** True while this watcher writes the formatted text back, so that change is not formatted again. */
    private var formatting = false

    companion object {
        /** Attaches a watcher to the card number field. */
        @JvmStatic
        fun bind(editText: EditText) {
            editText.addTextChangedListener(BankCardTextWatcher(editText))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.toString().replace(" ", "")
        val formatted = StringBuilder()
        digits.forEachIndexed { index, c ->
            if (index > 0 && index % 4 == 0) formatted.append(' ')
            formatted.append(c)
        }
        val text = formatted.toString()
        // Text that is already in the target form ends the pass here, so an edit that changes
        // nothing visible never calls setText or moves the cursor.
        if (text == s.toString()) return
        // Keep the cursor after the same number of digits it was after before formatting.
        val cursor = editText.selectionEnd.coerceAtLeast(0)
        val digitsBeforeCursor = s.subSequence(0, cursor.coerceAtMost(s.length)).count { it != ' ' }
        var newCursor = 0
        var seen = 0
        // Example: typing the fifth digit gives "62220" with the cursor at 5 and 5 digits before
        // it; walking "6222 0" reaches the fifth digit at index 6, past the inserted space.
        while (newCursor < text.length && seen < digitsBeforeCursor) {
            if (text[newCursor] != ' ') seen++
            newCursor++
        }
        formatting = true
        editText.setText(text)
        editText.setSelection(newCursor)
        formatting = false
    }
}
