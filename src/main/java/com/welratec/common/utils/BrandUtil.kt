/*
 * Lowercases Build.BRAND and Build.MANUFACTURER and compares each with exact maker names, so a
 * match in either field is enough.
 */
package com.welratec.common.utils

import android.os.Build
import java.util.Locale

/** Tells the phone maker apart, for the maker's own push service. */
object BrandUtil {

    @JvmStatic
    fun isBrandXiaoMi(): Boolean = isBrand("xiaomi", "redmi")

    /** Huawei, and Honor phones, which use Huawei's push. */
    @JvmStatic
    fun isBrandHuawei(): Boolean = isBrand("huawei", "honor")

    @JvmStatic
    fun isBrandVivo(): Boolean = isBrand("vivo")

    private fun isBrand(vararg names: String): Boolean {
        val brand = (Build.BRAND ?: "").lowercase(Locale.ROOT)
        val maker = (Build.MANUFACTURER ?: "").lowercase(Locale.ROOT)
        // For example, BRAND "Redmi" becomes "redmi" and matches isBrandXiaoMi; Locale.ROOT keeps
        // the lowercasing independent of the phone's language.
        return names.any { brand == it || maker == it }
    }
}
