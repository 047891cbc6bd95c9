/*
 * Builds a report map from an event id, a kind ("count" or "detail") and JSON attributes. It then
 * sends the map on the IO dispatcher in GlobalScope, so no screen's lifetime cancels it. Failures
 * are only logged.
 */
package com.welratec.common.utils

import com.welratec.common.api.CommonApi
import com.welratec.common.network.RetrofitManager
import com.welratec.common.params.RequestParams
import com.welratec.common.support.Constants
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Reports app events to the backend's statistics endpoint. A report that cannot be sent is
 * dropped: statistics never get in the way of the app.
 */
object StatisticsUtil {

    /** Counts one occurrence of the event [eventId], with its attributes in [params]. */
    @JvmStatic
    fun uploadCLickCounts(eventId: String, params: JSONObject) {
        upload(eventId, "count", params)
    }

    /** Records the details in [params] of an event already counted. */
    @JvmStatic
    fun uploadCLickDetail(params: JSONObject) {
        // Detail reports carry an empty event id.
        upload("", "detail", params)
    }

    /** Fire and forget: a report outlives the screen that made it. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun upload(eventId: String, type: String, params: JSONObject) {
        // Built on the calling thread, so "time" is when the event was reported, in epoch
        // milliseconds; the attributes travel as one JSON text.
        val data = mapOf(
            "eventId" to eventId,
            "type" to type,
            "content" to params.toString(),
            "channelCode" to Constants.channelCode.toString(),
            "time" to System.currentTimeMillis().toString()
        )
        GlobalScope.launch(Dispatchers.IO) {
            try {
                RetrofitManager.initRetrofit().getService(CommonApi::class.java)
                    .requestUploadStatistics(RequestParams(data))
            } catch (e: Exception) {
                // Any exception, from the network or the server, is logged and the report is
                // dropped without a retry.
                logd("StatisticsUtil", "statistics not sent: $e")
            }
        }
    }
}
