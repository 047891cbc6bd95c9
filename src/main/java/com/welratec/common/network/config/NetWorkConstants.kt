/*
 * Process-wide, writable connection settings, each read once from a JVM system property with a
 * fallback when the object is first touched. The fallbacks of SIGNALR_HOST, VIVO_AD_HOST,
 * IM_API_HOST and the image prefixes copy HTTP_HOST at that moment, so a later change to HTTP_HOST
 * does not reach them. The quick-dating fields and the agreement flags are not settings: they are
 * runtime state that other code writes and reads.
 */
package com.welratec.common.network.config

/**
 * Server settings. The backend address is a setting: the system property "bdmy.http.host", or
 * this machine's port 8080 when it is not given. It must end with "/".
 */
object NetWorkConstants {
    /**
     * Must stay above the properties whose defaults read it, since initializers run in declaration
     * order. WebClient.getInstance compares against it on every call, so assigning a new value
     * here makes its next call build a new client.
     */
    @JvmField
    var HTTP_HOST: String = System.getProperty("bdmy.http.host") ?: "http://localhost:8080/"

    /** The speed-dating SignalR hub: the setting "bdmy.signalr.host", else the hub on [HTTP_HOST]. */
    @JvmField
    var SIGNALR_HOST: String = System.getProperty("bdmy.signalr.host") ?: HTTP_HOST + "hubs/speedDating"

    /** Where vivo's ad-conversion reports go; the same setting style as [HTTP_HOST]. */
    @JvmField
    var VIVO_AD_HOST: String = System.getProperty("bdmy.vivo.host") ?: HTTP_HOST

    /** Debug tools (the API log button, ARouter's debug mode) are on when "bdmy.debug" is "true". */
    fun isDeBug(): Boolean = System.getProperty("bdmy.debug") == "true"

    /**
     * The quick-dating state: "0" when no quick dating is waiting, otherwise the id of the user
     * whose call is awaited (read back with toInt()).
     */
    @JvmField
    var QUICK_DATING_WATING_TAG: String = "0"

    /** The user who took the last quick-dating order, and the room type (1 voice, else video). */
    @JvmField
    var quickDating_WINNER_Id: Int = 0

    /**
     * Written together with quickDating_WINNER_Id; its initial 0 is not 1, so it counts as video.
     */
    @JvmField
    var quickDating_WINNER_RoomType: Int = 0

    /**
     * The query string appended to the IM REST API's addresses: "?sdkappid=...&identifier=...
     * &usersig=...&random=...&contenttype=json". A setting ("bdmy.im.api.suffix"), empty when not
     * given.
     */
    @JvmField
    var IM_API_SUFFIX: String = System.getProperty("bdmy.im.api.suffix") ?: ""

    /**
     * The base address of the IM REST API (Tencent IM's console API), ending with "/": the
     * setting "bdmy.im.api.host", else [HTTP_HOST].
     */
    @JvmField
    var IM_API_HOST: String = System.getProperty("bdmy.im.api.host") ?: HTTP_HOST

    /** The address prefix of avatar and other images; replaced by the server's agreement 80. */
    @JvmField
    var IMAGE_HTTP: String = System.getProperty("bdmy.image.http") ?: HTTP_HOST

    /** The address prefix of chat images (agreement 40). */
    @JvmField
    var IM_IMAGE_HTTP: String = System.getProperty("bdmy.im.image.http") ?: HTTP_HOST

    /** The address prefix of chat images kept in Tencent's storage (agreement 79). */
    @JvmField
    var IM_IMAGE_HTTP_TENCENT: String = System.getProperty("bdmy.im.image.http.tencent") ?: HTTP_HOST

    /** Whether agreement 79 (IM_IMAGE_HTTP_TENCENT) has been read from the server. */
    @JvmField
    var IS_GET_TENCENT_HEADER: Boolean = false

    /** Whether agreement 80 (IMAGE_HTTP) has been read from the server. */
    @JvmField
    var IS_GET_TENCENT2_HEADER: Boolean = false

    /**
     * The Tencent Cloud API key pair (SecretId / SecretKey) that signs cloud API calls such as
     * TRTC's DismissRoom. Settings ("bdmy.tencent.secret.id", "bdmy.tencent.secret.key"), empty
     * when not given.
     */
    @JvmField
    var TENCENT_CLOUD_SECRET_ID: String = System.getProperty("bdmy.tencent.secret.id") ?: ""

    /**
     * Read from its own property, independent of the id, so either one may be empty while the
     * other is set.
     */
    @JvmField
    var TENCENT_CLOUD_SECRET_KEY: String = System.getProperty("bdmy.tencent.secret.key") ?: ""

    /**
     * Tencent's cloud storage (COS) of chat media: its region and the buckets of IM media and of
     * other files ("bdmy.cos.region", "bdmy.cos.bucket.im", "bdmy.cos.bucket.other").
     */
    @JvmField
    var TENCENT_CLOUD_REGION: String = System.getProperty("bdmy.cos.region") ?: "ap-guangzhou"

    /**
     * Bucket names fall back to fixed values, unlike the keys, so uploads name these buckets even
     * when no property is given.
     */
    @JvmField
    var TENCENT_CLOUD_BUCKETNAME_IM: String = System.getProperty("bdmy.cos.bucket.im") ?: "bdmy-im"

    /**
     * Read from its own property, so the IM bucket and this one can be changed separately.
     */
    @JvmField
    var TENCENT_CLOUD_BUCKETNAME_OTHER: String = System.getProperty("bdmy.cos.bucket.other") ?: "bdmy-other"

    /** The TRTC application id that the app's call rooms belong to ("bdmy.trtc.sdkappid"). */
    @JvmField
    var TRTC_SDK_APP_ID: String = System.getProperty("bdmy.trtc.sdkappid") ?: ""

    /** The cloud region TRTC API calls name ("bdmy.trtc.region"). */
    @JvmField
    var TRTC_API_REGION: String = System.getProperty("bdmy.trtc.region") ?: "ap-guangzhou"

    /**
     * The host name of the TRTC cloud API that the signature covers ("bdmy.trtc.api.host"). It
     * must be the host the signed request is sent to.
     */
    @JvmField
    var TRTC_API_HOST: String = System.getProperty("bdmy.trtc.api.host") ?: "trtc.tencentcloudapi.com"
}
