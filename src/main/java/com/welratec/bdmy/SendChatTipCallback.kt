package com.welratec.bdmy

import com.welratec.common.bean.IMSendMsgBean
import com.welratec.common.utils.DemoLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The chat tip is fire-and-forget: its outcome is only logged. */
class SendChatTipCallback : Callback<IMSendMsgBean> {
    override fun onResponse(call: Call<IMSendMsgBean>, response: Response<IMSendMsgBean>) {
        DemoLog.d("SendChatTip", "sent: ${response.isSuccessful}")
    }

    override fun onFailure(call: Call<IMSendMsgBean>, t: Throwable) {
        DemoLog.d("SendChatTip", "failed: $t")
    }
}
