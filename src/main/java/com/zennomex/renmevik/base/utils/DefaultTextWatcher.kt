/*
 * Gives all three TextWatcher callbacks empty bodies in an open class, so a subclass or anonymous
 * object overrides only the ones it needs and the rest do nothing.
 */
package com.zennomex.renmevik.base.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty callbacks, so users override only what they need.
 */
open class DefaultTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
