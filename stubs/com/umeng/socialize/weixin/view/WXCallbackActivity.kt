// Stand-in for UMeng share's WeChat callback screen (com.umeng.socialize, not served on Maven Central): only the members the app calls.
package com.umeng.socialize.weixin.view

import android.app.Activity
import android.os.Bundle

/** WeChat's entry screen; with no UMeng share flow to hand the result to, it just closes. */
open class WXCallbackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
