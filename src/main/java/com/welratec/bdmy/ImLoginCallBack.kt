/*
 * Callback that only writes one debug line under tag xxlfc on success or on error, through
 * ExoPlayer's Log class, and leaves out the error details.
 */
package com.welratec.bdmy

import com.google.android.exoplayer2.util.Log
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

class ImLoginCallBack : IUIKitCallBack {
    override fun onSuccess(data: Any?) {
        Log.d("xxlfc", "TUIKit.login   onSuccess   ")

    }

    override fun onError(module: String, code: Int, desc: String) {
        Log.d("xxlfc", "TUIKit.login   onError  ")

    }
}
