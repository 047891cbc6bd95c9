/*
 * V2TIMCallback whose onSuccess and onError bodies are empty, so results are dropped.
 */
package com.welratec.bdmy

import com.tencent.imsdk.v2.V2TIMCallback

class UserSigExpiredV2Callback : V2TIMCallback {
    override fun onSuccess() {

    }

    override fun onError(code: Int, desc: String) {

    }
}
