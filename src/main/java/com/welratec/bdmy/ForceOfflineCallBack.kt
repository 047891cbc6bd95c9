/*
 * IUIKitCallBack whose success and error handlers are both empty, so the outcome of the call
 * triggers nothing here.
 */
package com.welratec.bdmy

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

class ForceOfflineCallBack : IUIKitCallBack {
    override fun onSuccess(data: Any?) {
    }

    override fun onError(module: String?, errCode: Int, errMsg: String?) {
    }
}
