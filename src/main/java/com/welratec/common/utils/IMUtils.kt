package com.welratec.common.utils

import android.util.Log
import com.google.gson.Gson
import com.welratec.common.bean.IMSendMsgBean
import com.welratec.common.helper.chatTip.CustomChatTipMessage
import com.welratec.common.network.WebClient
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.params.IMSendMsgParams
import com.welratec.common.params.MsgBody
import com.welratec.common.params.MsgContent
import com.welratec.common.support.loginInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Random

/** IM messages the app sends by itself through the IM REST API. */
object IMUtils {
    private const val TAG = "SendPhoneAlertTipsTag"


    /**
     * Puts a risk warning (a chat tip of type "8") into the chat with [otherID]: sent as from
     * [otherID] to the signed-in user, without syncing it to the other side, after that user
     * sent something that looks like a phone or account number. The result is only logged.
     */
    @JvmStatic
    fun sendPhoneAlertTips(otherID: String) {
        val client = WebClient.getInstance() ?: return
        val tip = CustomChatTipMessage()
        val appName = appName()
        tip.chatTip = "风险提示：贸然添加联系方式可能存在风险，请注意防范。在${appName}聊天，安全有保障。《${appName}防诈骗指南》"
        tip.type = "8"
        val fromUid = loginInfo.userId.toString()
        val params = IMSendMsgParams(
            otherID, fromUid, "",
            arrayListOf(MsgBody(MsgContent(Gson().toJson(tip), "", "", ""), "TIMCustomElem")),
            Random().nextInt(99999999), 2
        )
        // The IM REST API's sendmsg; IM_API_SUFFIX adds the app's credentials.
        val url = NetWorkConstants.IM_API_HOST + "v4/openim/sendmsg" + NetWorkConstants.IM_API_SUFFIX
        client.sendmsg(url, params)
            .enqueue(object : Callback<IMSendMsgBean> {
                override fun onResponse(call: Call<IMSendMsgBean>, response: Response<IMSendMsgBean>) {
                    if (response.isSuccessful) {
                        Log.d(TAG, "SendPhoneAlertTipsCallback::isSuccessful!")
                    } else {
                        Log.e(TAG, "SendPhoneAlertTipsCallback::error!")
                    }
                }

                override fun onFailure(call: Call<IMSendMsgBean>, t: Throwable) {
                    Log.e(TAG, "SendPhoneAlertTipsCallback::${t.message}")
                }
            })
    }

    /** The app's name as the launcher shows it. */
    private fun appName(): String {
        val context = ActivityPageManager.getInstance().currentActivity ?: return ""
        return try {
            context.applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Exception) {
            ""
        }
    }
}
