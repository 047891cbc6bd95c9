/*
 * Timer task that, while the activity is not destroyed, logs the current user into the activity's
 * reliableClient and then sends that user id under PrioritySendMessage.
 */
package com.welratec.bdmy

import com.signalR.AuthRequest
import com.welratec.common.support.myInfo
import java.util.TimerTask

class InitSignalrTask(val activity: MainActivity) : TimerTask() {
    override fun run() {
        if (!activity.isDestroyed) {
            val authRequest = AuthRequest(1, "${myInfo.userId}", "")
            // Both calls are skipped when reliableClient is null.
            activity.reliableClient?.LogIn(authRequest)
            activity.reliableClient?.send("PrioritySendMessage", "${myInfo.userId}")
        }
    }
}
