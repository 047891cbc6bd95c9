package com.welratec.bdmy

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.signalR.ReliableClient
import com.signalR.SpeedDatingUsersItemData
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.liteav.model.ITRTCAVCall
import com.tencent.liteav.model.TRTCAVCallListener
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.common.base.BaseActivity
import com.welratec.common.helper.chatTip.CustomChatTipMessage
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.params.SubPayParams
import com.welratec.common.utils.ActivityPageManager
import com.welratec.common.utils.DemoLog
import com.welratec.common.utils.IMUtils
import com.welratec.common.utils.logd
import com.welratec.common.utils.containsConsecutiveDigitsWithLength
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.common.widget.dialog.ChatMessageDialog
import com.welratec.common.widget.dialog.RechargeBeanBottomDialog
import com.welratec.common.widget.floatView.FloatViewManager
import com.welratec.dynamic.ui.DynamicFragment
import com.welratec.home.ui.HomeFragment
import com.welratec.home.ui.dialog.SpeedDatingMenListDialog
import com.welratec.message.ui.MessageFragment
import com.welratec.message.viewModel.MessageViewModel
import com.welratec.mine.ui.MineFragment
import com.welratec.mine.viewModel.MineViewModel
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Timer
import org.koin.androidx.viewmodel.ext.android.viewModel
import q.rorbin.badgeview.Badge

class MainActivity : BaseActivity<ActivityMainBinding>() {
    companion object {
        //the recod audio
        private const val AUDIO_RECORD_REQUEST_CODE = 0x0439

        const val INDEX_HOME = 0
        const val INDEX_DYNAMIC = 1
        const val INDEX_MESSAGE = 2
        const val INDEX_MINE = 3
    }

    private val fragments: Map<Int, Fragment> = mapOf(
        INDEX_HOME to HomeFragment(),
        INDEX_DYNAMIC to DynamicFragment(),
        INDEX_MESSAGE to MessageFragment(),
        INDEX_MINE to MineFragment()
    )

    private var firstPressedTime: Long = 0
    private var chatMessageDialog: ChatMessageDialog? = null
    private var firstGetVersion = true
    private var isFirstCreat = true
    private var messageList = ArrayList<V2TIMMessage>()

    private var isNewIntent = false
    private var judgeShowTeenDialog = false
    private lateinit var mITRTCAVCall: ITRTCAVCall
    private var manListDialog: SpeedDatingMenListDialog? = null
    private var mySex = 0
    var openSettings = false
    private var statusBarHeight = 0
    var imagePath = ""


    private val mMineViewModel by viewModel<MineViewModel>()
    private val mViewModel by viewModel<CommonViewModel>()
    private val mVMMessage by viewModel<MessageViewModel>()
    lateinit var chatBadge: Badge
    lateinit var speedDatingBadge: Badge

    private var rechargeBeanBottomDialog: RechargeBeanBottomDialog? = null

    private var reliableClient: ReliableClient? = null

    lateinit var subPayParams: SubPayParams

    var timer_quickDating: Timer = Timer()

    private var timer_CallQuickDating: Timer = Timer()

    private var listUsers: List<SpeedDatingUsersItemData?> = java.util.ArrayList()

    private  var disposable: Disposable? = null
    private var pollCallType = 0
    private var pollCallUserID = 0
    private var pollCallID = "0"

    private val mTRTCAudioCallListener: TRTCAVCallListener = object : TRTCAVCallListener {

        override fun onError(code: Int, msg: String) {
            showToast(getString(R.string.error) + "[" + code + "]:" + msg)
            timer_quickDating.cancel()
            DemoLog.d("qcall", "onError！")
        }

        override fun onInvited(sponsor: String, userIdList: List<String>, isFromGroup: Boolean, callType: Int) {
            DemoLog.d("qcall", "收到邀请！")
        }

        override fun onInviteeAccepted(inviteID: String?, invitee: String?, data: String?) {
            DemoLog.d("qcall", "接受邀请！inviteID：$inviteID invitee:$invitee data:$data")
            if ((if (NetWorkConstants.QUICK_DATING_WATING_TAG == null) "0" else NetWorkConstants.QUICK_DATING_WATING_TAG) != "0") {
                mViewModel.strQuickDating_Accept_ManID = invitee?:"0"
                if (invitee != null) {
                    mViewModel.requestAVDialC2C_VM2(invitee.toInt(), (NetWorkConstants.QUICK_DATING_WATING_TAG ?: "0").toInt())
                }
            }

        }


        override fun onGroupCallInviteeListUpdate(userIdList: List<String>) {}
        override fun onReject(userId: String) {

        }


        override fun onUserEnter(userId: String) {
            DemoLog.d("qcall", "用户进入？！userId $userId")
            DemoLog.d("--lfc", "用户进入？！userId $userId")
        }

        override fun onUserLeave(userId: String) {
            DemoLog.d("qcall", "用户离开？！")

        }


        override fun onNoResp(userId: String) {
            DemoLog.d("qcall", "onNoResp！")

        }

        override fun onLineBusy(userId: String) {
            DemoLog.d("qcall", "onLineBusy！")

        }

        override fun onCallingCancel() {
            DemoLog.d("qcall", "onCallingCancel！")

        }


        override fun onUserAudioAvailable(userId: String, isVideoAvailable: Boolean) {
            DemoLog.d("qcall", "onUserAudioAvailable！")
        }

        override fun onUserVideoAvailable(userId: String, isVideoAvailable: Boolean) {
            DemoLog.d("qcall", "onUserVideoAvailable！")

        }

      

        override fun onUserVoiceVolume(volumeMap: Map<String, Int>) {
            DemoLog.d("qcall", "onUserVoiceVolume！volumeMap: $volumeMap")
            if (isForeground(this@MainActivity)) DemoLog.d("qcall", "onUserVoiceVolume！ isForeground:   mITRTCAVCall:$mITRTCAVCall")
        }

        override fun onRecvCustomCmdMsg(userId: String, cmdID: Int, seq: Int, message: ByteArray) {
            Log.d("qcall", "1 onRecvCustomCmdMsg userId:$userId, seq:$seq, message:$message")
            if (cmdID == 5) {
                Log.d("qcall", "2 onRecvCustomCmdMsg userId:$userId, seq:$seq, message:$message")
            }
        }

        override fun onUserNetworkQualityChanged(networkQualityList: List<TUICommonDefine.NetworkQualityInfo>?) {
            Log.d("qcall", "onUserNetworkQualityChanged  networkQualityList:$networkQualityList")
        }

        override fun onExitRoom() {
            mITRTCAVCall.hangup()
            DemoLog.d("qcall", "onExitRoom！")
        }

        override fun onCallingTimeout() {
            DemoLog.d("qcall", "onCallingTimeout！")
        }

        override fun onCallEnd() {
            DemoLog.d("qcall", "onCallEnd！")



        }
    }

    private val PERMISSIONS_REQUEST_CODE = 100
    private var selectData = 1992
    private var isFirstShowGlodBuy = true






    //系统层 收到IM 消息 回调
    private var imEventListener = object : IMEventListener() {
        override fun onRefreshConversation(conversations: List<V2TIMConversation>?) {
            super.onRefreshConversation(conversations)



        }

        override fun onNewMessage(v2TIMMessage: V2TIMMessage?) {
                super.onNewMessage(v2TIMMessage)
                if (v2TIMMessage == null) return


            // 检查消息描述中是否含有连续数字
            var descJson = ""
            try {
                if (v2TIMMessage.customElem != null) {
                    val description = v2TIMMessage.customElem.description
                    if (description != null) {
                        descJson = description
                    }
                }
            } catch (e :Exception){
                e.printStackTrace()
            }

            if (descJson.containsConsecutiveDigitsWithLength()) {
                logd("MainActivity", "问题数据-v2TIMMessage:  ${v2TIMMessage.customElem.description}")
                IMUtils.sendPhoneAlertTips(v2TIMMessage.userID)
            }


            // 自己的性别为1时，把不属于当前会话的单聊消息加入悬浮窗列表
            if (mySex==1){
                if (v2TIMMessage.userID!=null&&v2TIMMessage.userID.isNotEmpty()){
                    val chatInfo = C2CChatManagerKit.getInstance().currentChatInfo
                    if ((chatInfo == null) && !v2TIMMessage.isSelf || (!v2TIMMessage.isSelf) && chatInfo != null && (v2TIMMessage.userID!=chatInfo.id)) {
                        messageList.add(v2TIMMessage)
                        FloatViewManager.getInstance().setList(messageList)
                    }

                }

            }



            // 动画消息接收
            if (v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                playAnimation(String(v2TIMMessage.customElem.data),v2TIMMessage)
            }


            val messageInfo = MessageInfoUtil.TIMMessage2MessageInfo(v2TIMMessage)
            if (messageInfo != null) {
                if (messageInfo.extra is String && messageInfo.extra == "发起通话") return


                if (v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    val customElem: V2TIMCustomElem = v2TIMMessage.customElem
                    val data = customElem.data ?: return

                    val isChatTip = String(data).contains("\"businessID\":\"chat_tip\"")
                    if (isChatTip) {
                        var customChatTipMessage: CustomChatTipMessage? = null
                        try {
                            customChatTipMessage = Gson().fromJson(String(customElem.data), CustomChatTipMessage::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (customChatTipMessage != null) {
                            val businessID = customChatTipMessage.businessID
                            if (TextUtils.equals(businessID, "chat_tip")) {
                                if (customChatTipMessage.type == "7") {
                                    val binStr = customChatTipMessage.giftName
                                    if (binStr.isNotEmpty()) {
                                        val array = binStr.split("!!".toRegex()).toTypedArray()
                                        if (array.size == 2) {
                                            val userId = array[0]
                                            val  consultID = array[1]
                                            DemoLog.d( "xxlfc", "速配 接单方id $userId 通话类型 $consultID")

                                            NetWorkConstants.quickDating_WINNER_Id = userId.toInt()
                                            NetWorkConstants.quickDating_WINNER_RoomType = consultID.toInt()
                                            LiveEventBus.get<String>("QuickMating_USER").post(binStr)
                                        }
                                    }

                                }

                            }

                        }
                    }
                }






                if (ActivityPageManager.getInstance().currentActivity != null && !ActivityPageManager.getInstance().currentActivity.javaClass.simpleName.contains("CallActivity") && !ActivityPageManager.getInstance().currentActivity.javaClass.simpleName.contains("ChatActivity")) {
                    val isPrivateChat: Boolean = v2TIMMessage.userID != null && v2TIMMessage.userID.isNotEmpty()
                    if (isPrivateChat) {// C2C消息
                        val chatInfo = C2CChatManagerKit.getInstance().currentChatInfo

                        if (chatInfo != null && (v2TIMMessage.userID == chatInfo.id)) {
                            return
                        }
                        showChatMessageDialog(messageInfo)
                    } else {// 群消息
                        val chatInfo = GroupChatManagerKit.getInstance().currentChatInfo
                        if (chatInfo != null && (v2TIMMessage.groupID == chatInfo.id)) {
                            return
                        }
                        showChatMessageDialog(messageInfo)
                    }
                }
            }
        }






        override fun onForceOffline() {
            super.onForceOffline()

            showToast("您的帐号已在其它终端登录")
            TUIKit.logout(object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {}
                override fun onError(module: String?, errCode: Int, errMsg: String?) {}
            })
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(null, object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String?) {}
            })
            LiveEventBus.get<Any>("finishAllActivity").post(null)
        }

        override fun onUserSigExpired() {
            super.onUserSigExpired()

            showToast("帐号已过期，请重新登录")
            TUIKit.logout(object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {}
                override fun onError(module: String?, errCode: Int, errMsg: String?) {}
            })
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(null, object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String?) {}
            })
            LiveEventBus.get<Any>("finishAllActivity").post(null)
        }

        override fun onConnected() {
            super.onConnected()
            DemoLog.d("im---lfc", "建立连接...")
        }
    }


}
