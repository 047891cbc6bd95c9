/*
 * Receives the OPPO push SDK's registration result and passes a usable register id to
 * ThirdPushTokenMgr, which hands it on to the IM SDK. It also creates the notification channel
 * that OPPO pushes are shown on.
 */
package com.welratec.bdmy.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.heytap.msp.push.callback.ICallBackResultService

/**
 * OPPO (HeyTap) push callbacks: a successful registration hands its register id to the IM
 * server through [ThirdPushTokenMgr].
 */
class OPPOPushImpl : ICallBackResultService {

    override fun onRegister(responseCode: Int, registerID: String?) {
        Log.d(TAG, "onRegister code: $responseCode regId: $registerID")
        // 0 is HeyTap's success code.
        if (responseCode == 0 && !registerID.isNullOrEmpty()) {
            // The token is stored first because setPushTokenToTIM takes no argument and reads it
            // back from the manager.
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID)
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
        }
    }

    /** OPPO shows pushes only on a channel the app has created (Android 8+). */
    fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val channel = NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = "聊天与通话消息"
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Running this again with the same CHANNEL_ID does not create a second channel.
        manager.createNotificationChannel(channel)
    }

    companion object {
        private const val TAG = "OPPOPushImpl"
        const val CHANNEL_ID = "oppo_push"
    }
}
