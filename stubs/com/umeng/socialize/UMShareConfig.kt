// Stand-in for UMeng share (com.umeng.socialize, not served on Maven Central): only the members the app calls.
package com.umeng.socialize

class UMShareConfig {
    var needAuthOnGetUserInfo = false
        private set

    fun isNeedAuthOnGetUserInfo(need: Boolean): UMShareConfig {
        needAuthOnGetUserInfo = need
        return this
    }
}
