package com.welratec.common.network.config

/**
 * Server settings. The backend address is a setting: the system property "bdmy.http.host", or
 * this machine's port 8080 when it is not given. It must end with "/".
 */
object NetWorkConstants {
    @JvmField
    var HTTP_HOST: String = System.getProperty("bdmy.http.host") ?: "http://localhost:8080/"

    /** Where vivo's ad-conversion reports go; the same setting style as [HTTP_HOST]. */
    @JvmField
    var VIVO_AD_HOST: String = System.getProperty("bdmy.vivo.host") ?: HTTP_HOST

    /** Debug tools (the API log button, ARouter's debug mode) are on when "bdmy.debug" is "true". */
    fun isDeBug(): Boolean = System.getProperty("bdmy.debug") == "true"
}
