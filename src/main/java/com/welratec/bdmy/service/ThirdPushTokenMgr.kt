/*
 * Keeps one process-wide vendor push token and submits it to the IM SDK as the offline-push
 * config, together with the current vendor's business id. A caller stores the token with
 * setThirdPushToken and then calls setPushTokenToTIM. That call can be repeated later, and each
 * time it sends whatever token is stored at that moment.
 */
package com.welratec.bdmy.service

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.welratec.common.utils.BrandUtil

/**
 * Holds the vendor push token (Huawei, Xiaomi, vivo or OPPO) and hands it to the IM SDK, so that
 * the IM server can push offline messages to this device.
 */
class ThirdPushTokenMgr private constructor() {

    @Volatile
    private var thirdPushToken: String? = null

    fun setThirdPushToken(token: String?) {
        thirdPushToken = token
    }

    /** Does nothing until a token is known. */
    fun setPushTokenToTIM() {
        // The token is read once into a local, so a concurrent setThirdPushToken cannot change it
        // between the check and its use.
        val token = thirdPushToken
        if (token.isNullOrEmpty()) {
            Log.d(TAG, "setPushTokenToTIM: no token yet")
            return
        }
        val config = V2TIMOfflinePushConfig(businessId(), token)
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, object : V2TIMCallback {
            override fun onSuccess() {
                Log.d(TAG, "setOfflinePushConfig success")
            }

            override fun onError(code: Int, desc: String?) {
                // A failure is only logged and nothing retries it, so trying again takes another
                // setPushTokenToTIM call.
                Log.d(TAG, "setOfflinePushConfig failed: $code $desc")
            }
        })
    }

    /** The certificate id the IM console gave this vendor's push. */
    private fun businessId(): Long = when {
        // Brands are tested in this order, and a device that matches none of the three gets OPPO's
        // id.
        BrandUtil.isBrandXiaoMi() -> XM_PUSH_BUZID
        BrandUtil.isBrandHuawei() -> HW_PUSH_BUZID
        BrandUtil.isBrandVivo() -> VIVO_PUSH_BUZID
        else -> OPPO_PUSH_BUZID
    }

    companion object {
        private const val TAG = "ThirdPushTokenMgr"

        // The IM console's certificate ids, one per vendor; 0 until the app is registered there.
        private const val XM_PUSH_BUZID = 0L
        private const val HW_PUSH_BUZID = 0L
        private const val VIVO_PUSH_BUZID = 0L
        private const val OPPO_PUSH_BUZID = 0L

        private val instance = ThirdPushTokenMgr()

        @JvmStatic
        fun getInstance(): ThirdPushTokenMgr = instance
    }
}
