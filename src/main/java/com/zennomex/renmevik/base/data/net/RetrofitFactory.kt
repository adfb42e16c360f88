/*
 * The single shared instance builds an OkHttp client and a Retrofit in its initializer, and create
 * turns API interfaces into implementations over that Retrofit. Because the interceptor reads the
 * token from preferences on each request, a new login or a logout takes effect without rebuilding
 * the client.
 */
package com.zennomex.renmevik.base.data.net

import com.zennomex.renmevik.base.common.BaseConstants
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the API interfaces over one Retrofit: base URL BaseConstants.SERVICE_ADDRESS (the system
 * property app.serviceAddress overrides it), Gson bodies, RxJava2 calls, and the stored login token
 * sent as the "token" header of every request.
 */
class RetrofitFactory private constructor() {

    companion object {
        @JvmField
        val instance: RetrofitFactory = RetrofitFactory()

        @JvmStatic
        fun getInstance(): RetrofitFactory = instance
    }

    /**
     * Assigned once in init; every create call shares it, together with its client and connection
     * pool.
     */
    private val retrofit: Retrofit

    init {
        // header, not addHeader, replaces any token header the request already carried.
        val tokenInterceptor = Interceptor { chain ->
            val token = AppPrefsUtils.appPrefsUtils.getString(BaseConstants.KEY_SP_TOKEN)
            chain.proceed(chain.request().newBuilder().header("token", token).build())
        }
        // Connecting or waiting for the next read longer than 10 seconds fails the call with an
        // IOException, which reaches the caller through the RxJava stream.
        val client = OkHttpClient.Builder()
            .addInterceptor(tokenInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
        // Retrofit checks the base URL here: if its path does not end in a slash, it throws, and
        // the first getInstance call fails.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("app.serviceAddress") ?: BaseConstants.SERVICE_ADDRESS)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Each call returns a new dynamic proxy for the interface, backed by the same Retrofit.
     */
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
