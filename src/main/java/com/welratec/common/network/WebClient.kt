/*
 * A Retrofit interface for requests that leave the app's backend. Each method takes an absolute
 * address through @Url, which replaces the base URL, so the base URL is there only because
 * Retrofit's builder requires one. The companion keeps one instance, with its own OkHttp client,
 * logging interceptor and 15-second timeouts. It builds that instance again whenever the
 * configured host changes.
 */
package com.welratec.common.network

import com.welratec.common.bean.IMSendMsgBean
import com.welratec.common.debug.ApiLogInterceptor
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.params.IMSendMsgParams
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * Calls to services other than the app's backend (Tencent's cloud and IM REST APIs), each to the
 * full address the caller gives.
 */
interface WebClient {

    /** A signed TRTC cloud API call (DismissRoom): [url] carries the action and its signature. */
    @GET
    fun exitIMRoom(@Url url: String): Call<Any>

    /** The IM REST API's sendmsg: sends [params] as a message between two accounts. */
    @POST
    fun sendmsg(@Url url: String, @Body params: IMSendMsgParams): Call<IMSendMsgBean>

    companion object {
        // The last client built and the host it was built for; together they decide when
        // getInstance builds again.
        private var instance: WebClient? = null
        private var host: String? = null

        /**
         * The client, built again when NetWorkConstants.HTTP_HOST has changed; null when that
         * setting is not a usable address.
         */
        // Not @JvmStatic: a static synchronized method is not allowed in an interface.
        @Synchronized
        fun getInstance(): WebClient? {
            // Compares strings by value, so assigning a different HTTP_HOST at runtime makes the
            // next call build a new client.
            if (instance == null || host != NetWorkConstants.HTTP_HOST) {
                instance = try {
                    val client = OkHttpClient.Builder()
                        .addInterceptor(ApiLogInterceptor())
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build()
                    // baseUrl throws when HTTP_HOST cannot be parsed or its path does not end with
                    // "/"; the catch turns that into a null client.
                    Retrofit.Builder()
                        .baseUrl(NetWorkConstants.HTTP_HOST)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(WebClient::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Recorded even when building failed; instance then stays null, so the next call
                // tries again with the same host.
                host = NetWorkConstants.HTTP_HOST
            }
            return instance
        }
    }
}
