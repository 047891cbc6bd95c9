// Stand-in for UMeng share (com.umeng.socialize, not served on Maven Central): only the members the app calls.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.UUID

/**
 * Third-party sign-in without WeChat or QQ: getPlatformInfo calls onStart, then onComplete with the
 * profile of this install's account on that platform: "openid" and "uid" are
 * "<platform>-openid-<install>", the same on every sign-in; "name" is "<platform>用户".
 */
class UMShareAPI private constructor() {

    var shareConfig: UMShareConfig = UMShareConfig()
        private set

    fun setShareConfig(config: UMShareConfig) {
        shareConfig = config
    }

    /**
     * Both callbacks fire inside this call with no platform contact, unlike UMeng, whose
     * onComplete comes later after the user signs in through WeChat or QQ.
     */
    fun getPlatformInfo(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) {
        listener.onStart(platform)
        val prefs = activity.getSharedPreferences("umeng_accounts", Context.MODE_PRIVATE)
        val install = prefs.getString("install", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("install", it).apply() }
        val openid = platform.name.lowercase() + "-openid-" + install
        val data = linkedMapOf(
            "openid" to openid,
            "uid" to openid,
            "name" to platform.name.lowercase() + "用户",
        )
        listener.onComplete(platform, ACTION_GET_INFO, data)
    }

    /** Nothing is ever waiting on an activity result here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun release() {
    }

    companion object {
        /** The action number passed to the listener; the app does not read it. */
        private const val ACTION_GET_INFO = 2
        private val instance = UMShareAPI()

        @JvmStatic
        fun get(context: Context): UMShareAPI = instance
    }
}
