/*
 * Decides whether to show an app update prompt, and shows it. getVersion compares the server's
 * versionName with the installed one through compareVersions and builds an AlertDialog. Its update
 * button opens the download address via openDownload, and putting the update off posts
 * "firstGetVersion". The file-level flag is only read and written through its two accessors.
 */
package com.welratec.common.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welratec.common.bean.VersionBean

/**
 * True while the update check has been answered in this run of the app (the update dialog is
 * up, or the user has seen it), so that the screens do not ask the server again.
 */
private var updateVersionShow: Boolean = false

/** Whether the update check has been answered; see [updateVersionShow]. */
fun isUpdateVersionShow(): Boolean = updateVersionShow

/** Sets [updateVersionShow]; false lets the next screen ask the server for a new version again. */
fun setUpdateVersionShow(show: Boolean) {
    updateVersionShow = show
}

/**
 * Shows the update dialog on [activity] when the server's version in [bean] is newer than the
 * installed versionName, and returns true; returns false when there is nothing newer (or no
 * screen to show it on). Updating opens the download address; putting it off posts
 * "firstGetVersion". A forced update cannot be put off: its dialog stays until the app is left.
 */
fun getVersion(activity: Activity?, bean: VersionBean): Boolean {
    // A dialog cannot be shown on a finishing or destroyed activity, so there is no dialog and the
    // result is false.
    if (activity == null || activity.isFinishing || activity.isDestroyed) return false
    // An unreadable installed version becomes "", which compareVersions reads as 0, so any version
    // with a non-zero part counts as newer.
    val installed = try {
        activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
    val latest = bean.versionName
    if (compareVersions(latest, installed) <= 0) return false
    val force = bean.forceUpdate == 1
    val builder = AlertDialog.Builder(activity)
        .setTitle("发现新版本 $latest")
        .setMessage(bean.content)
        .setCancelable(!force)
        .setPositiveButton("立即更新", null)
    // Put off without updating: the screen's first-login flow goes on ("firstGetVersion").
    val putOff = { LiveEventBus.get<Any>("firstGetVersion").post(null) }
    // A button tap dismisses without cancelling, so putOff runs once whether the user taps the
    // negative button, presses back or taps outside; updating never posts it.
    if (!force) builder.setNegativeButton("以后再说") { _, _ -> putOff() }.setOnCancelListener { putOff() }
    val dialog = builder.show()
    // Set after show() so that a forced update's dialog stays up after the tap.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
        openDownload(activity, bean.downloadUrl)
        // The custom listener replaces the button's automatic dismiss, so a non-forced dialog is
        // closed here.
        if (!force) dialog.dismiss()
    }
    return true
}

/** Opens the new version's download address, in the browser or an app store. */
private fun openDownload(activity: Activity, url: String) {
    if (url.isEmpty()) return
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        ToastUtil.show("没有可以打开下载地址的应用")
    }
}

/**
 * Compares dotted versions number by number ("1.10.0" is newer than "1.9.3"); parts that are not
 * numbers count as 0, missing parts too. Positive when [a] is newer.
 */
internal fun compareVersions(a: String, b: String): Int {
    val pa = a.trim().split(".").map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
    val pb = b.trim().split(".").map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(pa.size, pb.size)) {
        // Missing parts count as 0 and the raw difference is returned: "1.10.0" against "1.9.3"
        // gives 1, "2.0" against "2" gives 0, and "1.2-beta" reads as 1.2.
        val diff = pa.getOrElse(i) { 0 } - pb.getOrElse(i) { 0 }
        if (diff != 0) return diff
    }
    return 0
}
