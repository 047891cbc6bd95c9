/*
 * Reads each vendor key from a JVM system property once, when the object is first used; the fields
 * stay writable so that startup code can replace them.
 */
package com.welratec.common.support

/**
 * The app's keys with the push vendors and WeChat. They are settings, not part of the source:
 * each comes from a system property ("bdmy.xm.appid", ...) and is empty when not given.
 */
object PrivateConstants {
    /** Xiaomi push app id and key. */
    @JvmField
    var XM_PUSH_APPID: String = System.getProperty("bdmy.xm.appid") ?: ""

    /**
     * Read independently of XM_PUSH_APPID; an empty value means the property was not given.
     */
    @JvmField
    var XM_PUSH_APPKEY: String = System.getProperty("bdmy.xm.appkey") ?: ""

    /** OPPO (HeyTap) push app key and secret. */
    @JvmField
    var OPPO_PUSH_APPKEY: String = System.getProperty("bdmy.oppo.appkey") ?: ""

    @JvmField
    var OPPO_PUSH_APPSECRET: String = System.getProperty("bdmy.oppo.appsecret") ?: ""

    /** The app id registered with WeChat's open platform, used for WeChat Pay. */
    @JvmField
    var WX_APP_ID: String = System.getProperty("bdmy.wx.appid") ?: ""
}
