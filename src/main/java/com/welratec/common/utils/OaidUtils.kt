/*
 * Reads the device's OAID and sends conversion events for this install to an ad platform. toUpdate
 * only asks RequestUtils for a platform token, with a type code of 1, 2 or 3. toVivoOaid and
 * toVivoImei take a token and that code, and post a JSON report identified by the stored OAID or
 * IMEI. They use a shared OkHttp client and neither wait for nor read the answer.
 */
package com.welratec.common.utils

import android.content.Context
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.google.gson.Gson
import com.welratec.common.network.RequestUtils
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.support.Constants
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Reports conversions (activation, registration, payment) to vivo's ad platform, keyed by the
 * device's OAID or IMEI.
 */
object OaidUtils {
    /**
     * One client for all reports, so they share its connection pool and threads.
     */
    private val client = OkHttpClient()

    /** Reads this device's OAID and keeps it for the ad reports (Constants.oaid, SpUtils "OaidInfo"). */
    fun getOaid(context: Context) {
        // An empty or missing OAID leaves the kept values as they were.
        val oaid = DeviceIdentifier.getOAID(context) ?: ""
        if (oaid.isNotEmpty()) {
            Constants.oaid = oaid
            SpUtils.put("OaidInfo", oaid)
        }
    }

    fun toVivoOaid(token: String?, dataType: Int, moneyValue: String) {
        // Reports with the OAID kept by getOaid; the token and type code are read as report reads
        // them.
        report(token, "OAID", Constants.oaid, dataType, moneyValue)
    }

    fun toVivoImei(token: String?, dataType: Int, moneyValue: String) {
        report(token, "IMEI", Constants.imei, dataType, moneyValue)
    }

    /**
     * Reports a conversion of this install to the ad platform, fetching the platform's token
     * first: [dataType] 2 is a registration, 7 a payment of [moneyValue] yuan, anything else an
     * activation.
     */
    @JvmOverloads
    fun toUpdate(dataType: Int, moneyValue: String = "0") {
        // Maps the caller's codes to report's: toUpdate(7, "30") asks for a token of type 3, a
        // payment of 30.
        val type = when (dataType) {
            2 -> 2
            7 -> 3
            else -> 1
        }
        RequestUtils.getVivoToken(type, moneyValue)
    }

    /** dataType 1 is an activation, 2 a registration, 3 a payment of [moneyValue]. */
    private fun report(token: String?, idType: String, id: String?, dataType: Int, moneyValue: String) {
        val cvType = when (dataType) {
            2 -> "REGISTER"
            3 -> "PAY"
            else -> "ACTIVATION"
        }
        val body = Gson().toJson(mapOf("userIdType" to idType, "userId" to id, "cvType" to cvType,
            "cvParam" to moneyValue, "cvTime" to System.currentTimeMillis()))
        val request = Request.Builder()
            .url(NetWorkConstants.VIVO_AD_HOST + "openapi/v1/advertiser/behavior/upload?access_token=" + token)
            .post(RequestBody.create(MediaType.parse("application/json"), body))
            .build()
        // Sent on OkHttp's own threads. A failure is only printed and never retried, and the
        // answer is closed unread to free its connection.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
