package com.zennomex.renmevik.user.ui.fragment

import android.support.v4.app.Fragment
import android.view.View

/**
 * The support library's Fragment (28.0.0) has no requireView(), which these fragments call: the
 * fragment's view, or an error when it has none yet.
 */
internal fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this has no view yet")
