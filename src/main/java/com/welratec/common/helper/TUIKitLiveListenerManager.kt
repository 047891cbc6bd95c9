/*
 * A process-wide singleton with one mutable listener slot. The call module stores its listener in
 * baseCallListener. Screens that receive an offline push read it back and hand the push over.
 * Setting the slot again replaces the previous listener.
 */
package com.welratec.common.helper

import android.content.Intent
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean

/**
 * Holds the call module's listener, through which screens hand it the call invitations that
 * arrived as offline pushes.
 */
class TUIKitLiveListenerManager private constructor() {

    /** Implemented by the call module: opens the call screen for an invitation from a push. */
    interface IBaseCallListener {
        /** Handles the invitation in [bean]; false when it is not a call or has expired. */
        fun handleOfflinePushCall(bean: OfflineMessageBean): Boolean

        /** Handles the invitation carried by a push notification's [intent]. */
        fun handleOfflinePushCall(intent: Intent): Boolean
    }

    /** The registered call listener; null until the call module registers one. */
    var baseCallListener: IBaseCallListener? = null

    companion object {
        private val INSTANCE = TUIKitLiveListenerManager()

        @JvmStatic
        fun getInstance(): TUIKitLiveListenerManager = INSTANCE
    }
}
