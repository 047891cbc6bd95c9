/*
 * Builds the signed query for ending a TRTC room. initAuthDataV1 fills the sorted parameters and
 * signs them with sign, and changeJsonToArguments turns the map into the URL-encoded query. The
 * signature covers the raw values, while the request carries the encoded ones.
 */
package com.welratec.common.utils

import android.util.Base64
import com.welratec.common.network.config.NetWorkConstants
import java.net.URLEncoder
import java.util.Random
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs calls to Tencent Cloud's TRTC API so that the app can end a call room (DismissRoom).
 *
 * The request is a plain GET whose query string carries everything, the signature included, so
 * it uses the API's query-string signature (signature method v1 with HmacSHA256): the sorted
 * "key=value" pairs, after "GET" + host + "/?", are signed with HMAC-SHA256 under the SecretKey
 * and the Base64 result is sent as "Signature". The key pair, the TRTC app id, region and host are
 * the settings in NetWorkConstants.
 */
object TencentCloudAPITC3Demo {
    private const val ACTION = "DismissRoom"
    private const val VERSION = "2019-07-22"
    private const val SIGNATURE_METHOD = "HmacSHA256"

    /**
     * The signed query parameters of DismissRoom for the room [roomId], sorted by name, with
     * "Signature" last added. The values are not URL-encoded yet: see [changeJsonToArguments].
     */
    @JvmStatic
    fun initAuthDataV1(roomId: String): TreeMap<String, String> {
        // TreeMap keeps names in String order, the order the signature and the query need: Action,
        // Nonce, Region, RoomId, SdkAppId, SecretId, Signature, SignatureMethod, Timestamp,
        // Version.
        val params = TreeMap<String, String>()
        params["Action"] = ACTION
        params["Version"] = VERSION
        params["Region"] = NetWorkConstants.TRTC_API_REGION
        // Seconds since the epoch.
        params["Timestamp"] = (System.currentTimeMillis() / 1000).toString()
        // nextInt(Int.MAX_VALUE - 1) + 1 yields 1 to Int.MAX_VALUE - 1, never 0.
        params["Nonce"] = (Random().nextInt(Int.MAX_VALUE - 1) + 1).toString()
        params["SecretId"] = NetWorkConstants.TENCENT_CLOUD_SECRET_ID
        params["SignatureMethod"] = SIGNATURE_METHOD
        params["SdkAppId"] = NetWorkConstants.TRTC_SDK_APP_ID
        params["RoomId"] = roomId
        // Signed before Signature is put in, and sign also drops any Signature key, so the value
        // never covers itself.
        params["Signature"] = sign(params, NetWorkConstants.TENCENT_CLOUD_SECRET_KEY)
        return params
    }

    /** The query string of [params], "?key=value&...", each value URL-encoded as UTF-8. */
    @JvmStatic
    fun changeJsonToArguments(params: Map<String, String>): String =
        params.entries.joinToString("&", prefix = "?") { (key, value) ->
            key + "=" + URLEncoder.encode(value, "UTF-8")
        }

    /**
     * Base64 of HMAC-SHA256 under [secretKey] over "GET" + host + "/?" + the sorted pairs; empty
     * when no key is set (the API then refuses the call).
     */
    internal fun sign(params: Map<String, String>, secretKey: String): String {
        if (secretKey.isEmpty()) return ""
        // Copying into a new TreeMap re-sorts any map given and leaves the caller's map as it was.
        val sorted = TreeMap(params).apply { remove("Signature") }
        val plain = "GET" + NetWorkConstants.TRTC_API_HOST + "/?" +
            sorted.entries.joinToString("&") { (key, value) -> "$key=$value" }
        val mac = Mac.getInstance(SIGNATURE_METHOD)
        mac.init(SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), SIGNATURE_METHOD))
        // NO_WRAP keeps the Base64 text on one line, with no trailing newline to end up in the
        // query.
        return Base64.encodeToString(mac.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
