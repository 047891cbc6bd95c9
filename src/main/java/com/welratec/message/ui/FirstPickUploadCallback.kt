/*
 * Completes an image upload started by PickedMediaCallback: code 0 passes the request info to the
 * host's SendMsg2S, and any other code shows strValue as a toast.
 */
package com.welratec.message.ui

import com.tencent.qcloud_file.OnTXCloudUpLoadCallBack
import com.welratec.common.bean.TXCloudRequestInfo

internal class FirstPickUploadCallback(private val host: ChatActivity): OnTXCloudUpLoadCallBack {

    override fun onProgress(currentPercent: Long, totalPercent: Long, info: Any?) {

    }

    override fun onAchieve(strValue: String, code: Int, info: Any?) {
        when(code){
            0->{
                // The cast needs info to be a TXCloudRequestInfo whenever code is 0.
                host.SendMsg2S(info as TXCloudRequestInfo)
            }
            else->{
                host.showToast(strValue)
            }
        }
    }
}
