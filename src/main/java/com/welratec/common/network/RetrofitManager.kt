package com.welratec.common.network

import com.welratec.common.debug.ApiLogInterceptor
import com.welratec.common.network.config.NetWorkConstants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * This is a top-level constant, so every file in this package can use it as plain TAG.
 */
const val TAG = "RetrofitManager"

/**
 * Builds the app's Retrofit client once: gson bodies, the server at NetWorkConstants.HTTP_HOST,
 * and ApiLogInterceptor on the OkHttp client so that every call shows in the API log.
 */
object RetrofitManager {
    private var retrofit: Retrofit? = null
    private var host: String? = null

    /** Builds the client again when HTTP_HOST has changed since the last call. */
    fun initRetrofit(): RetrofitManager {
        if (retrofit == null || host != NetWorkConstants.HTTP_HOST) {
            host = NetWorkConstants.HTTP_HOST
            val client = OkHttpClient.Builder()
                .addInterceptor(ApiLogInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
            retrofit = Retrofit.Builder()
                .baseUrl(NetWorkConstants.HTTP_HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return this
    }

    fun <T> getService(clazz: Class<T>): T = retrofit!!.create(clazz)
}
