/*
 * Maps each level of TinkerLog.TinkerLogImp to the matching android.util.Log call. Every message
 * goes through format first. printErrStackTrace adds the throwable's stack trace after two spaces,
 * in one error entry.
 */
package com.zennomex.renmevik.base.tinker.Log

import android.util.Log
import com.tencent.tinker.lib.util.TinkerLog

/**
 * Tinker's log written to the Android log; the message is a format filled with the arguments.
 */
class MyLogImp : TinkerLog.TinkerLogImp {

    private fun format(msg: String, obj: Array<out Any?>): String {
        // With no arguments the message is logged as it is, so a literal % does not reach
        // String.format; with arguments, "patch %s" and "v2" give "patch v2".
        return if (obj.isEmpty()) msg else String.format(msg, *obj)
    }

    override fun v(tag: String, msg: String, vararg obj: Any?) {
        Log.v(tag, format(msg, obj))
    }

    override fun i(tag: String, msg: String, vararg obj: Any?) {
        Log.i(tag, format(msg, obj))
    }

    override fun w(tag: String, msg: String, vararg obj: Any?) {
        Log.w(tag, format(msg, obj))
    }

    override fun d(tag: String, msg: String, vararg obj: Any?) {
        Log.d(tag, format(msg, obj))
    }

    override fun e(tag: String, msg: String, vararg obj: Any?) {
        Log.e(tag, format(msg, obj))
    }

    override fun printErrStackTrace(tag: String, tr: Throwable, format: String, vararg obj: Any?) {
        // The formatted text and the stack trace go out as one Log.e entry under the same tag.
        Log.e(tag, format(format, obj) + "  " + Log.getStackTraceString(tr))
    }
}
