/*
 * Wraps one private SharedPreferences file as a lazily built singleton: each put stages the value
 * on one shared editor and commits at once, and each get reads straight from the preferences with
 * a default. BaseApplication.mContext must be set before the first use, since the init block reads
 * it.
 */
package com.zennomex.renmevik.base.utils

import android.content.Context
import android.content.SharedPreferences

import com.zennomex.renmevik.base.common.BaseApplication

class AppPrefsUtils private constructor() {

    private val sp: SharedPreferences
    /**
     * Created once and reused by every put and remove; any change staged on it is written by the
     * next commit.
     */
    private var ed: SharedPreferences.Editor

    companion object {
        /**
         * Renames the property getter on the JVM so it does not clash with the explicit
         * getAppPrefsUtils below.
         */
        @get:JvmName("lazyAppPrefsUtils")
        val appPrefsUtils: AppPrefsUtils by lazy { AppPrefsUtils() }
        @JvmStatic fun getAppPrefsUtils() = appPrefsUtils
    }

    init {
        sp = BaseApplication.mContext.getSharedPreferences("ANDROID_USER", Context.MODE_PRIVATE)
        ed = sp.edit()
    }

    /**
     * 用于存放bool;
     */
    fun putBoolean(key: String, value: Boolean) {

        ed.putBoolean(key, value)
        // commit writes synchronously on the calling thread before returning.
        ed.commit()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {

        return sp.getBoolean(key, defaultValue)
    }

    /**
     * 用于存放String;
     */

    fun putString(key: String, value: String) {

        ed.putString(key, value)
        ed.commit()
    }

    fun getString(key: String, defaultValue: String = ""): String {

        // The !! relies on the non-null default; putString never stores null.
        return sp.getString(key, defaultValue)!!
    }

    /**
     * 用于存放Float
     */

    fun putFloat(key: String, value: Float) {

        ed.putFloat(key, value)
        ed.commit()
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {

        return sp.getFloat(key, defaultValue)
    }

    /**
     * 用于存放int
     */

    fun putInt(key: String, value: Int) {

        ed.putInt(key, value)
        ed.commit()
    }

    fun getInt(key: String): Int {

        return sp.getInt(key, 0)
    }

    fun getInt(key: String, defaultValue: Int): Int {

        return sp.getInt(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {

        ed.putLong(key, value)
        ed.commit()
    }

    fun getLong(key: String): Long {
        return sp.getLong(key, 0)
    }

    /**
     * Merges into the stored set rather than replacing it, so values can only be added; remove the
     * key first to store a smaller set.
     */
    fun putStringSet(key: String, set: Set<String>) {

        // copy: the stored set may be immutable and must not be modified in place
        val oldSet = getStringSet(key).toMutableSet()
        oldSet.addAll(set)

        ed.putStringSet(key, oldSet)
        ed.commit()

    }

    fun getStringSet(key: String): MutableSet<String> {
        return sp.getStringSet(key, setOf())!!
    }

    fun remove(key: String) {
        ed.remove(key)
        ed.commit()
    }
}
