/*
 * Keeps the launcher icon's unread badge in step with a count. It uses Huawei's launcher provider
 * where that works, and otherwise a silent notification whose number launchers may show.
 * updateBadge clamps the count and skips repeats through the shared badgeCount. It then tries
 * setHuaweiBadge, and only when that returns false does it post or cancel the badge notification.
 * The Service itself refuses binding.
 */
package com.welratec.bdmy.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat

/**
 * The Huawei push service. It is a plain Service for now; [updateBadge] sets the launcher's
 * unread count.
 */
class HUAWEIHmsMessageService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val TAG = "HUAWEIHmsMessageService"
        private const val BADGE_CHANNEL_ID = "unread_badge"
        private const val BADGE_NOTIFICATION_ID = 0x0BAD

        /** The count last set, so that an unchanged count is not posted again. */
        @Volatile
        var badgeCount = -1
            /**
             * It starts at -1, a value count can never take, so the first call always goes
             * through, even with 0. The setter is private, so only updateBadge changes it.
             */
            private set

        /**
         * Sets the app icon's badge to [number] (0 clears it). Huawei launchers take it through
         * their badge provider; elsewhere a silent notification carries the number, which
         * launchers that show notification counts put on the icon.
         */
        @JvmStatic
        fun updateBadge(context: Context, number: Int) {
            // Negative input counts as zero; for example, -3 clears the badge just as 0 does.
            val count = if (number < 0) 0 else number
            if (count == badgeCount) {
                return
            }
            badgeCount = count
            if (setHuaweiBadge(context, count)) {
                return
            }
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                if (count == 0) {
                    manager.cancel(BADGE_NOTIFICATION_ID)
                    return
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists does not make a duplicate, so
                    // this can run on every call. Minimum importance keeps it out of the status
                    // bar, while setShowBadge still allows the icon count.
                    val channel = NotificationChannel(BADGE_CHANNEL_ID, "未读消息", NotificationManager.IMPORTANCE_MIN)
                    channel.setShowBadge(true)
                    manager.createNotificationChannel(channel)
                }
                val notification = NotificationCompat.Builder(context, BADGE_CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle("${count}条未读消息")
                    .setNumber(count)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setOnlyAlertOnce(true)
                    .setSilent(true)
                    .build()
                // Reusing BADGE_NOTIFICATION_ID replaces the previous badge notification, so one
                // notification carries the latest number.
                manager.notify(BADGE_NOTIFICATION_ID, notification)
            } catch (e: Exception) {
                // Without the notification permission the badge simply stays as it was.
                Log.w(TAG, "updateBadge: $e")
            }
        }

        /** Returns true when a Huawei (or Honor) launcher took the count. */
        private fun setHuaweiBadge(context: Context, count: Int): Boolean {
            // Both values are checked because either one may name the vendor; for example,
            // manufacturer HUAWEI with brand HONOR gives "huawei honor".
            val brand = (Build.MANUFACTURER + " " + Build.BRAND).lowercase()
            if (!brand.contains("huawei") && !brand.contains("honor")) {
                return false
            }
            return try {
                // The badge is keyed to the launcher activity's class. Without a launch intent
                // there is nothing to key it to, so the notification path is used instead.
                val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
                    ?.component?.className ?: return false
                val extra = Bundle()
                extra.putString("package", context.packageName)
                extra.putString("class", launcher)
                extra.putInt("badgenumber", count)
                // On devices without this provider, call throws; the catch turns that into false,
                // which sends updateBadge to the notification fallback.
                context.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra
                )
                true
            } catch (e: Exception) {
                Log.w(TAG, "huawei badge: $e")
                false
            }
        }
    }
}
