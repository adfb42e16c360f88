/*
 * Converts objects to and from JSON with a shared Gson instance. Two helpers first unwrap a
 * response envelope with org.json, taking the "dataList" array or the "data" object, before Gson
 * parses it. The class is a singleton created lazily. Because gson is a mutable static field,
 * setting it to null makes most methods return null.
 */
package com.zennomex.renmevik.base.utils

import com.google.gson.Gson
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.Arrays

class GsonUtils {
    private constructor()

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("lazyInstance")
        val instance: GsonUtils
                by lazy { GsonUtils() }
        @JvmField var gson: Gson? = Gson()
        fun getGson(): Gson? = gson
    }
    fun <T : Any> getBeanToJson(type: T): String {
        // If gson is null, calling toString on the null result yields the text "null".
        return gson?.toJson(type).toString()
    }

    //json字符串转对象 (null when gson is unset)
    fun <T> getJsonToBean(json: String, clazz: Class<T>): T? {
        return gson?.fromJson(json, clazz)
    }

    //json字符串转对象
    inline fun <reified T> parseCustomObjResult(json: String): T? {
        // This is the only parser here that catches failures. The others let JSONException or
        // Gson's exceptions propagate.
        return try {
            gson?.fromJson(json, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * clazz must be an array class, such as Array<Foo>::class.java. This method uses a fresh Gson
     * rather than the shared field, and the returned list is fixed-size and backed by the array.
     */
    inline fun <reified T> parseGetCustomListResult(json: String, clazz: Class<Array<T>>): List<T> {
        val jsonObject = JSONObject(json)
        //获取列表
        val jsonArrayString = jsonObject.getJSONArray("dataList")
        val array = Gson().fromJson(jsonArrayString.toString(), clazz)
        return Arrays.asList(*array)
    }

    /**
     * The type parameter allows generic targets, such as a TypeToken list type. The result is cast
     * to T unchecked.
     */
    inline fun <reified T> parseGetFanObjResult(json: String, type: Type): T? {
        val jsonObject = JSONObject(json)
        val jsonString = jsonObject.getJSONObject("data")
        return gson?.fromJson(jsonString.toString(),type)

    }

}
