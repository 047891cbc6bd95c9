/*
 * Two device helpers: one opens this app's page in the system settings, and the other checks a
 * fixed list of file paths for a su binary.
 */
package com.welratec.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import java.io.File

object AppUtil {
    /** The places a su binary is found on rooted phones. */
    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/su/bin/su", "/system/sbin/su", "/vendor/bin/su"
    )

    /** Opens this app's page in the system settings, where permissions are granted. */
    fun toSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // Needed because context may be an application or service context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Whether the phone is rooted: a su binary is present in one of the usual places. */
    fun isPhoneRoot(): Boolean = SU_PATHS.any { File(it).exists() }
}
