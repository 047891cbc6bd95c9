package com.welratec.bdmy

import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.signalR.SpeedDatingUsersItemData
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.common.base.BaseActivity
import com.welratec.common.bean.IMSendMsgBean
import com.welratec.common.bean.ResultWithRequestBean
import com.welratec.common.bean.TodayFatePersonBean
import com.welratec.common.callback.OnCommonCallBack
import com.welratec.common.helper.chatTip.CustomChatTipMessage
import com.welratec.common.network.DataState
import com.welratec.common.network.WebClient
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.params.IMSendMsgParams
import com.welratec.common.params.MsgBody
import com.welratec.common.params.MsgContent
import com.welratec.common.support.loginInfo
import com.welratec.common.support.myInfo
import com.welratec.common.utils.ActivityPageManager
import com.welratec.common.utils.DemoLog
import com.welratec.common.utils.DialogUitl
import com.welratec.common.utils.loadImage
import com.welratec.common.widget.dialog.ChatMessageDialog
import com.welratec.home.ui.dialog.SpeedDatingMenListDialog
import com.welratec.home.ui.dialog.TodayFateDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Random

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private var chatMessageDialog: ChatMessageDialog? = null
    private var manListDialog: SpeedDatingMenListDialog? = null
    private var statusBarHeight = 0

    private fun onCreateRoomResult(bean: ResultWithRequestBean) {
        DemoLog.d("xxlfc", "creatRoomData:${bean.result.msg}")
        // Success needs no action here; any other state shows the server message, or the fallback
        // text when msg is null.
        when (bean.result.dataState) {
            DataState.STATE_SUCCESS -> {
            }
            else -> {
                DialogUitl.showSimpleTipDialog(this, bean.result.msg ?: "创建失败！")
            }
        }
    }

    private fun showAccostedDialog(result: MutableList<TodayFatePersonBean>?) {
        val dialog = TodayFateDialog(mContext, { bean ->
            if (bean.isNotEmpty()) {
                val userIds = bean.map {
                    it.userId
                }
                mViewModel?.requestBatchManSayHello(userIds)
            } else {
                LiveEventBus.get("HW_User_SetRandom").post(null)
            }
        })
        // A null list still shows the dialog, just without calling setDialogList.
        if (result != null) {
            dialog.setDialogList(result)
        }
        dialog.show()
    }

    private fun showSpeedDatingListDialog(result: MutableList<SpeedDatingUsersItemData>?) {
        manListDialog = SpeedDatingMenListDialog(mContext, { it ->
            showToast("接听?${it}")
        })
        if (result != null) {
            getManListDialog()?.setDialogList(result)
        }
        manListDialog?.setCallBack(object : OnCommonCallBack {
            override fun onAchieve(strId: String, strType: String, type: Int) {
                var intId = 0
                var intType = 0
                // A non-numeric id or type only logs the exception and falls back to 0; the loot
                // request is still sent with that 0.
                try {
                    intId = strId.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    intType = strType.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mVMMessage.requestQuickLoot(myInfo.userId, intId, intType)
                getManListDialog()?.dismiss()
            }
        })
        manListDialog?.show()
    }

    private fun sendPhoneAlertTips(otherID: String) {
        val iMsg = CustomChatTipMessage()
        val appName = resources.getString(R.string.app_name)
        iMsg.chatTip =
            "风险提示：贸然添加联系方式可能存在风险，请注意防范。在${appName}聊天，安全有保障。《${appName}防诈骗指南》"
        iMsg.type = "8"
        // If there is no WebClient instance, the tip is silently not sent.
        WebClient.getInstance()?.let {
            val url = "https://console.tim.qq.com/v4/openim/sendmsg" + NetWorkConstants.IM_API_SUFFIX
            val fromUid = loginInfo.userId.toString()
            val data = Gson().toJson(iMsg)
            // Random().nextInt(99999999) yields 0 to 99,999,998, so two tips can share the same
            // value.
            val request = it.sendmsg(
                url, IMSendMsgParams(
                    otherID, fromUid, "",
                    arrayListOf(
                        MsgBody(MsgContent(data, "", "", ""), "TIMCustomElem")
                    ), Random().nextInt(99999999), 2
                )
            )
            // Both outcomes are only logged; a failed send is never retried and the user is not
            // told.
            request?.enqueue(object : Callback<IMSendMsgBean> {
                override fun onResponse(call: Call<IMSendMsgBean>, response: Response<IMSendMsgBean>) {
                    if (response.isSuccessful) {
                        Log.d("SendPhoneAlertTipsTag", "SendPhoneAlertTipsCallback::isSuccessful!")
                    } else {
                        Log.e("SendPhoneAlertTipsTag", "SendPhoneAlertTipsCallback::error!")
                    }
                }

                override fun onFailure(call: Call<IMSendMsgBean>, t: Throwable) {
                    Log.e("SendPhoneAlertTipsTag", "SendPhoneAlertTipsCallback::${t.message}")
                }
            })
        }
    }

    private fun showChatMessageDialog(messageInfo: MessageInfo) {
        mBinding?.run {
            val curItem = viewPager2.currentItem
            // 不在第 2 页时显示发送者头像提醒
            if (curItem != 2 && !messageInfo.isSelf) {
                // The avatar alert is shown for any message from someone else, even one too old to
                // get a popup below.
                imgUserAlert.visibility = View.VISIBLE
                loadImage(this@MainActivity, imgUserAlert, messageInfo.timMessage.faceUrl)
            }
            if (!messageInfo.isSelf && messageInfo.msgType != 100026 &&
                // 只弹出最近 10 秒内的消息
                messageInfo.msgTime >= System.currentTimeMillis() / 1000 - 10
            ) {
                // sex 为 1 时，在聊天页或第 2 页不再弹窗
                if (loginInfo.sex == 1
                    && ActivityPageManager.getInstance().currentActivity == null
                ) {
                    // This null check must stay before the next condition, which reads
                    // localClassName from currentActivity without a guard.
                    return
                }
                if (loginInfo.sex == 1
                    && (ActivityPageManager.getInstance().currentActivity.localClassName.contains(
                        "ChatActivity"
                    ) || curItem == 2)
                ) {
                    return
                }
                // The previous popup is dismissed first, so at most one chat popup is on screen
                // and a newer message replaces an older one.
                chatMessageDialog?.dismiss()
                chatMessageDialog = null
                chatMessageDialog = ChatMessageDialog(
                    ActivityPageManager.getInstance().currentActivity,
                    statusBarHeight,
                    messageInfo
                ) { }
                chatMessageDialog?.show()
            }
        }
    }
}
