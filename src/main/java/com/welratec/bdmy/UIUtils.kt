package com.welratec.bdmy

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.welratec.common.network.BaseResp
import com.welratec.common.network.DataState
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.ToastUtil

object UIUtils {
    private const val TAG = "UIUtils"

    /**
     * Tells the user why an answer with a [code] other than "200" failed: no network, or the
     * server did not answer in time.
     */
    fun checkNetWorkSOrTimeOut(context: Context, code: String?) {
        if (code == null || code == "200") {
            return
        }
        val msg = if (isNetworkConnected(context)) "请求超时，请稍后重试" else "网络连接失败，请检查网络"
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    @Suppress("DEPRECATION")
    private fun isNetworkConnected(context: Context): Boolean = try {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.activeNetworkInfo?.isConnected == true
    } catch (e: Exception) {
        // Without ACCESS_NETWORK_STATE the state is unknown; assume a connection.
        true
    }

    /**
     * Opens the C2C chat with the accosted user [taid] (an id of any type, used as text).
     * The last five arguments are the accost options in the order the main screen passes them
     * ("1", 1, false, "", ""); the chat screen reads none of them yet.
     */
    @Suppress("UNUSED_PARAMETER")
    fun jumpAccost(
        taid: Any?,
        headPortrait: String?,
        nickName: String?,
        userStatus: Any?,
        accostType: String,
        accostSource: Int,
        isAuto: Boolean,
        message: String,
        extra: String
    ) {
        if (taid == null) {
            return
        }
        val info = ChatInfo()
        info.type = 1
        info.id = taid.toString()
        info.chatName = nickName ?: taid.toString()
        ARouter.getInstance().build("/message/ChatActivity")
            .withSerializable("chatInfo", info)
            .navigation()
    }

    /**
     * Follows a wallet order (the answer to requestWalletCreateOrder): the main screen goes on to
     * pay it, so this keeps its amount [price] for the payment report ("Order_Pay_Money"), logs it
     * and shows why an order could not be created.
     */
    fun watchPay(resp: BaseResp<*>?, price: Double) {
        if (resp == null) {
            return
        }
        Log.d(TAG, "watchPay code: ${resp.code} result: ${resp.result}")
        if (resp.dataState == DataState.STATE_SUCCESS) SpUtils.put("Order_Pay_Money", price.toFloat())
        if (resp.dataState == DataState.STATE_ERROR && resp.msg.isNotEmpty()) {
            ToastUtil.show(resp.msg)
        }
    }
}
