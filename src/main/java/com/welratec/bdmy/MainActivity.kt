/*
 * Runs the app's main screen: four tab fragments in a ViewPager2 that only the bottom navigation
 * moves, plus a hub of app-wide reactions to IM messages, call invitations, pushes and payment
 * results. init sets up the immersive bar and the shared call object. initView wires the tabs,
 * badges and float view. initData and initDataRequests register LiveEventBus observers before
 * initIntent handles the launching intent, and initViewModel binds view-model results to the
 * handlers further down. State is shared through fields here and through globals in Constants and
 * NetWorkConstants, notably QUICK_DATING_WATING_TAG, which gates the quick-dating dialler built
 * from dealPollCall, an Rx tick stream and a 60 s Timer watchdog. The first-launch chain runs the
 * version check, boyAndGirlDialog, sign-in or profile dialogs, "firstSignOpenGuide", today's fate
 * and then "HW_User_SetRandom", which ends in the teen or matchmaker dialog.
 */
package com.welratec.bdmy

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.heytap.msp.push.HeytapPushManager
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.jeremyliao.liveeventbus.LiveEventBus
import com.signalR.ReliableClient
import com.signalR.SpeedDatingUsersItemData
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.liteav.login.ProfileManager
import com.tencent.liteav.login.UserModel
import com.tencent.liteav.model.CallModel
import com.tencent.liteav.model.ITRTCAVCall
import com.tencent.liteav.model.TRTCAVCallImpl
import com.tencent.liteav.model.TRTCAVCallListener
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.util.TUIBuild
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.vivo.push.PushClient
import com.welratec.bdmy.adapter.HomeBannerAdapter
import com.welratec.bdmy.adapter.viewpager.BnvVp2Mediator
import com.welratec.bdmy.adapter.viewpager.MainVpAdapter
import com.welratec.bdmy.bean.CallDataBean
import com.welratec.bdmy.bean.CallMessageBean
import com.welratec.bdmy.bean.GtServicePayloadBean
import com.welratec.bdmy.bean.HomeBannerBean
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.bdmy.service.HUAWEIHmsMessageService
import com.welratec.bdmy.service.OPPOPushImpl
import com.welratec.bdmy.service.ThirdPushTokenMgr
import com.welratec.common.base.BaseActivity
import com.welratec.common.bean.AVCallBean
import com.welratec.common.bean.AVDialBean
import com.welratec.common.bean.AgreementBean
import com.welratec.common.bean.CancelQuickDatingBean
import com.welratec.common.bean.DataBean
import com.welratec.common.bean.DialogMenuBean
import com.welratec.common.bean.GoldSetMealItemBean
import com.welratec.common.bean.IMSendMsgBean
import com.welratec.common.bean.LoadingInfo
import com.welratec.common.bean.LocationInfo
import com.welratec.common.bean.MyInfoBean
import com.welratec.common.bean.ResultWithRequestBean
import com.welratec.common.bean.SigInBean
import com.welratec.common.bean.SubPayBean
import com.welratec.common.bean.TodayFatePersonBean
import com.welratec.common.bean.UploadType
import com.welratec.common.callback.OnCommonCallBack
import com.welratec.common.callback.OnCommonCallBack2
import com.welratec.common.helper.TUIKitLiveListenerManager
import com.welratec.common.helper.accostedMsg.CustomChatUpMessage
import com.welratec.common.helper.awardGift.CustomAwardGiftMessage
import com.welratec.common.helper.chatTip.CustomChatTipMessage
import com.welratec.common.helper.gift.CustomGiftMessage
import com.welratec.common.helper.groupGift.CustomGroupGiftMessage
import com.welratec.common.helper.inviteGift.CustomInviteGiftMessage
import com.welratec.common.helper.noAwardGift.CustomNoAwardGiftMessage
import com.welratec.common.helper.xxySecretary.CustomXxySecretaryMessage
import com.welratec.common.network.AndroidScheduler
import com.welratec.common.network.BaseResp
import com.welratec.common.network.DataState
import com.welratec.common.network.IntCodeResp
import com.welratec.common.network.RequestUtils
import com.welratec.common.network.WebClient
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.params.AVDialC2CParams
import com.welratec.common.params.IMSendMsgParams
import com.welratec.common.params.MatchmakerDialog
import com.welratec.common.params.MsgBody
import com.welratec.common.params.MsgContent
import com.welratec.common.params.SubPayParams
import com.welratec.common.support.Constants
import com.welratec.common.support.PrivateConstants
import com.welratec.common.support.WechatPay
import com.welratec.common.support.locaInfo
import com.welratec.common.support.logInfo
import com.welratec.common.support.loginInfo
import com.welratec.common.support.myInfo
import com.welratec.common.utils.ActivityPageManager
import com.welratec.common.utils.AppUtil
import com.welratec.common.utils.BrandUtil
import com.welratec.common.utils.Constents
import com.welratec.common.utils.DateFormatUtil
import com.welratec.common.utils.DemoLog
import com.welratec.common.utils.DialogUitl
import com.welratec.common.utils.LgU
import com.welratec.common.utils.LocalLogUtil
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.StatisticsUtil
import com.welratec.common.utils.TencentCloudAPITC3Demo
import com.welratec.common.utils.TimeUtils
import com.welratec.common.utils.ViewUtils
import com.welratec.common.utils.alipayPay
import com.welratec.common.utils.containsConsecutiveDigitsWithLength
import com.welratec.common.utils.getVersion
import com.welratec.common.utils.isUpdateVersionShow
import com.welratec.common.utils.loadImage
import com.welratec.common.utils.logd
import com.welratec.common.utils.loge
import com.welratec.common.utils.push.TUIUtils
import com.welratec.common.utils.qiNiu.QiNiuInfo
import com.welratec.common.utils.setUpdateVersionShow
import com.welratec.common.utils.wxPay
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.common.widget.dialog.ChatMessageDialog
import com.welratec.common.widget.dialog.CompleteAuthenticationDialog
import com.welratec.common.widget.dialog.GiveGiftPlayDialog
import com.welratec.common.widget.dialog.HeartbeatPlayDialog
import com.welratec.common.widget.dialog.InviteGiftDialog
import com.welratec.common.widget.dialog.MoreMenuDialog
import com.welratec.common.widget.dialog.NewUploadHeadTipDialog
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.common.widget.dialog.RechargeBeanBottomDialog
import com.welratec.common.widget.dialog.SignDialog
import com.welratec.common.widget.dialog.TeenagersAlertDialog
import com.welratec.common.widget.floatView.FloatViewManager
import com.welratec.dynamic.ui.DynamicFragment
import com.welratec.home.ui.HomeFragment
import com.welratec.home.ui.dialog.FirstRewardDialog
import com.welratec.home.ui.dialog.SpeedDatingMenListDialog
import com.welratec.home.ui.dialog.TodayFateDialog
import com.welratec.message.bean.QuickDatingBinderBean
import com.welratec.message.bean.QuickDatingUsersRootBean
import com.welratec.message.ui.MessageFragment
import com.welratec.message.viewModel.MessageViewModel
import com.welratec.mine.ui.MineFragment
import com.welratec.mine.viewModel.MineViewModel
import com.xiaomi.mipush.sdk.MiPushClient
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The private handlers lower down take an activity parameter and reach back into fields such as
 * mViewModel, mVMMessage, subPayParams and imagePath through it, so those fields must stay
 * reachable from them.
 */
@SuppressLint("StaticFieldLeak")
class MainActivity : BaseActivity<ActivityMainBinding>() {
    companion object {
        //the recod audio
        private const val AUDIO_RECORD_REQUEST_CODE = 0x0439

        /**
         * These indices are used three ways: as keys of the fragments map, as menu positions for
         * navView.menu.getItem, and INDEX_MESSAGE also as the child position inside
         * BottomNavigationMenuView and the pager item compared in showChatMessageDialog. Menu
         * order, page order and these values must therefore agree.
         */
        const val INDEX_HOME = 0
        const val INDEX_DYNAMIC = 1
        const val INDEX_MESSAGE = 2
        const val INDEX_MINE = 3
    }

    /**
     * All four fragments are built when the activity is constructed and kept for its whole life;
     * MainVpAdapter pages over this map, and its size sets offscreenPageLimit in initView.
     */
    private val fragments: Map<Int, Fragment> = mapOf(
        INDEX_HOME to HomeFragment(),
        INDEX_DYNAMIC to DynamicFragment(),
        INDEX_MESSAGE to MessageFragment(),
        INDEX_MINE to MineFragment()
    )

    /**
     * Holds at most one chat popup; showChatMessageDialog dismisses the old one and replaces it
     * for each new qualifying message.
     */
    private var chatMessageDialog: ChatMessageDialog? = null
    /**
     * True only until boyAndGirlDialog first runs; after that the method skips its launch flow and
     * just posts "HW_User_SetRandom".
     */
    private var firstGetVersion = true
    /**
     * Set in init and cleared at the end of every onResume, so the SignalR reconnect check in
     * onResume runs only on resumes after the first one.
     */
    private var isFirstCreat = true
    /**
     * The floating list of unread private messages kept for sex 1. onNewMessage appends, the clean
     * events remove, and clickBoyNewMessage reads by index; FloatViewManager is handed this same
     * instance after each change.
     */
    private var messageList = ArrayList<V2TIMMessage>()

    /**
     * A one-shot permit: initIntent sets it after a call intent's permissions are granted, and
     * showCallDialog consumes it.
     */
    private var isNewIntent = false
    /**
     * Assigned in initConfig; onDestroy checks isInitialized before removing the listener, so a
     * destroy before initConfig does not throw there.
     */
    private lateinit var mITRTCAVCall: ITRTCAVCall
    /**
     * Rebuilt on every showSpeedDatingListDialog call and dismissed by its own callback after a
     * loot request.
     */
    var manListDialog: SpeedDatingMenListDialog? = null
    /**
     * Starts at 0, is copied from loginInfo.sex in initData and from each fresh myInfo result, and
     * gates the floating message list, the man banner and the low-balance check in
     * onC2CResultWithSex.
     */
    private var mySex = 0
    /**
     * When true, the next onResume reruns boyAndGirlDialog and then sets it back to false.
     */
    var openSettings = false
    /**
     * Read once in initView and passed to every ChatMessageDialog.
     */
    private var statusBarHeight = 0
    /**
     * Built as IMAGE_HTTP plus the upload key in onQiNiuInfo and sent with requestUpdateDetail;
     * onQiNiuTokenResult passes the same value to uploadImage.
     */
    var imagePath = ""


    /**
     * Koin view models scoped to this activity; mViewModel and mVMMessage are public because the
     * handlers below reach them through their activity parameter.
     */
    private val mMineViewModel by viewModel<MineViewModel>()
    val mViewModel by viewModel<CommonViewModel>()
    val mVMMessage by viewModel<MessageViewModel>()
    /**
     * Bound to layUserAlert in initView; the unread watcher registered in initData writes to it,
     * so initView must have run before that watcher first fires.
     */
    lateinit var chatBadge: Badge
    lateinit var speedDatingBadge: Badge

    private var rechargeBeanBottomDialog: RechargeBeanBottomDialog? = null

    /**
     * Must be set before any order request: walletCreateOrderData reads its price,
     * onSubPayOrderResult writes the merchant order number into it, and onSubPayResult reads its
     * payType to pick the payment SDK. Reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subPayParams: SubPayParams
    /**
     * Set by orderVip and invoked once on the next subPayData update, with 1 when payStatus is
     * "paid" and 0 otherwise, then cleared; a second orderVip before that answer replaces the
     * first callback.
     */
    private var vipCallback: ((Int) -> Unit)? = null
    /**
     * Tells a sign-in started by boyAndGirlDialog apart from the startup sign read; the sigInData
     * observer clears it after every update.
     */
    private var signingIn = false

    /**
     * The 60 s quick-dating watchdog. Handlers cancel it and assign a fresh Timer before
     * scheduling CallStateEndTask on it.
     */
    var timer_quickDating: Timer = Timer()


    /**
     * Subscription of the current dial ticks from dealPollCall; closeTimer disposes it. After a
     * subscription it is not set back to null, and Rx disposal is idempotent, so repeated
     * closeTimer calls only dispose once in effect.
     */
    private  var disposable: Disposable? = null

    /**
     * Registered on the shared call object in initConfig and removed in onDestroy. Only onError,
     * onInviteeAccepted and onExitRoom change state; the other callbacks only log.
     */
    private val mTRTCAudioCallListener: TRTCAVCallListener = object : TRTCAVCallListener {

        override fun onError(code: Int, msg: String) {
            // Example: code -3 with message m shows the error string followed by "[-3]:m". The
            // watchdog is cancelled but not replaced here; the next quick-dating step assigns a
            // new Timer before scheduling.
            showToast(getString(R.string.error) + "[" + code + "]:" + msg)
            timer_quickDating.cancel()
            DemoLog.d("qcall", "onError！")
        }

        override fun onInvited(sponsor: String, userIdList: List<String>, isFromGroup: Boolean, callType: Int) {
            DemoLog.d("qcall", "收到邀请！")
        }

        override fun onInviteeAccepted(inviteID: String?, invitee: String?, data: String?) {
            DemoLog.d("qcall", "接受邀请！inviteID：$inviteID invitee:$invitee data:$data")
            // Acts only while a quick-dating wait is active, a null tag counting as "0". Example:
            // tag "57" and invitee "123" store "123" as the accepting man and send
            // requestAVDialC2C_VM2(123, 57). Both the invitee and the tag must be decimal strings,
            // or toInt throws inside this callback.
            if ((if (NetWorkConstants.QUICK_DATING_WATING_TAG == null) "0" else NetWorkConstants.QUICK_DATING_WATING_TAG) != "0") {
                // Stored before the request so onAVDialResultWithLog can look this user up when
                // aVDialC2CData2 answers.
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
            // The extra line is logged only while this activity is the top activity as judged by
            // isForeground.
            if (isForeground(this@MainActivity)) DemoLog.d("qcall", "onUserVoiceVolume！ isForeground:   mITRTCAVCall:$mITRTCAVCall")
        }

        override fun onRecvCustomCmdMsg(userId: String, cmdID: Int, seq: Int, message: ByteArray) {
            Log.d("qcall", "1 onRecvCustomCmdMsg userId:$userId, seq:$seq, message:$message")
            // Command id 5 logs a second line; every other id logs only the first.
            if (cmdID == 5) {
                Log.d("qcall", "2 onRecvCustomCmdMsg userId:$userId, seq:$seq, message:$message")
            }
        }

        override fun onUserNetworkQualityChanged(networkQualityList: List<TUICommonDefine.NetworkQualityInfo>?) {
            Log.d("qcall", "onUserNetworkQualityChanged  networkQualityList:$networkQualityList")
        }

        override fun onExitRoom() {
            // Leaving the room hangs up the shared call object before the log line.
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

    private var selectData = 1992
    private var isFirstShowGlodBuy = true
    /**
     * Holds the description from the last successful agreement result.
     */
    private var lastDescription = ""






    //系统层 收到IM 消息 回调
    private var imEventListener = object : IMEventListener() {
        override fun onRefreshConversation(conversations: List<V2TIMConversation>?) {
            super.onRefreshConversation(conversations)



        }

        // Runs for every new IM message in this order: risk-tip check on the custom description,
        // floating-list update for sex 1, gift and call handling for custom data, then conversion
        // to MessageInfo, the quick-dating chat tip and finally the popup. An early return in a
        // later step does not undo the earlier ones.
        override fun onNewMessage(v2TIMMessage: V2TIMMessage?) {
                super.onNewMessage(v2TIMMessage)
                if (v2TIMMessage == null) return


            // 检查消息描述中是否含有连续数字
            var descJson = ""
            // A message with no custom element, or one whose description cannot be read, leaves
            // descJson empty, so the risk check below sees "".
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

            // A description matching containsConsecutiveDigitsWithLength sends the risk tip to the
            // message's userID; the message itself is still processed by the steps below.
            if (descJson.containsConsecutiveDigitsWithLength()) {
                logd("MainActivity", "问题数据-v2TIMMessage:  ${v2TIMMessage.customElem.description}")
                sendPhoneAlertTips(v2TIMMessage.userID)
            }


            // 自己的性别为1时，把不属于当前会话的单聊消息加入悬浮窗列表
            if (mySex==1){
                // Only private messages qualify. Example: with no chat open, any incoming message
                // that is not your own is added; with a chat open for user 9, messages from user 9
                // are skipped and those from user 12 are added.
                if (v2TIMMessage.userID!=null&&v2TIMMessage.userID.isNotEmpty()){
                    val chatInfo = C2CChatManagerKit.getInstance().currentChatInfo
                    if ((chatInfo == null) && !v2TIMMessage.isSelf || (!v2TIMMessage.isSelf) && chatInfo != null && (v2TIMMessage.userID!=chatInfo.id)) {
                        // The list only grows here; entries leave it only through the two clean
                        // events in initData.
                        messageList.add(v2TIMMessage)
                        FloatViewManager.getInstance().setList(messageList)
                    }

                }

            }



            // 动画消息接收
            if (v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // The raw custom data is decoded as UTF-8 and matched in playAnimation by
                // substring. This runs before the call-start check below, so animations and call
                // handling happen even for messages that later get no popup.
                v2TIMMessage.customElem.data?.let { playAnimation(String(it),v2TIMMessage) }
            }


            // A message the converter cannot map returns null, which skips the chat-tip and popup
            // steps entirely.
            val messageInfo = MessageInfoUtil.TIMMessage2MessageInfo(v2TIMMessage)
            if (messageInfo != null) {
                // Messages whose extra is the call-start text end here, so call invitations never
                // produce a chat popup.
                if (messageInfo.extra is String && messageInfo.extra == "发起通话") return


                if (v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    val customElem: V2TIMCustomElem = v2TIMMessage.customElem
                    // A custom message without data ends the handler, so it gets no popup either.
                    val data = customElem.data ?: return

                    // A substring test on the raw JSON gates the Gson parse, so only chat_tip
                    // messages are parsed here.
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
                                        // giftName holds "userId!!callType", the shape sendChatTip
                                        // builds for type "7". Example: "123!!2" sets the winner
                                        // id to 123 and the room type to 2, which showCallDialog
                                        // compares later. Anything that does not split into
                                        // exactly two parts is ignored, and non-numeric parts
                                        // throw at toInt.
                                        val array = binStr.split("!!".toRegex()).toTypedArray()
                                        if (array.size == 2) {
                                            val userId = array[0]
                                            val  consultID = array[1]
                                            DemoLog.d( "xxlfc", "速配 接单方id $userId 通话类型 $consultID")

                                            NetWorkConstants.quickDating_WINNER_Id = userId.toInt()
                                            NetWorkConstants.quickDating_WINNER_RoomType = consultID.toInt()
                                            // Posting the raw string sends the QuickMating_USER
                                            // observer down its empty-list path, which waits 60 s
                                            // before posting the end state.
                                            LiveEventBus.get<String>("QuickMating_USER").post(binStr)
                                        }
                                    }

                                }

                            }

                        }
                    }
                }






                // The popup is considered only while some activity is tracked and its class name
                // contains neither CallActivity nor ChatActivity, so chat and call screens never
                // get a popup from here.
                if (ActivityPageManager.getInstance().currentActivity != null && !ActivityPageManager.getInstance().currentActivity.javaClass.simpleName.contains("CallActivity") && !ActivityPageManager.getInstance().currentActivity.javaClass.simpleName.contains("ChatActivity")) {
                    // A non-empty userID marks a one-to-one message; anything else is treated as a
                    // group message and compared by groupID.
                    val isPrivateChat: Boolean = v2TIMMessage.userID != null && v2TIMMessage.userID.isNotEmpty()
                    if (isPrivateChat) {// C2C消息
                        val chatInfo = C2CChatManagerKit.getInstance().currentChatInfo

                        // A message for the conversation already open in the one-to-one chat
                        // manager gets no popup.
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






        // Another login forces this one out: IM logs out, the offline push config is cleared, and
        // "finishAllActivity" runs the logout observer in initData, which wipes the stored session
        // and opens the login screen.
        override fun onForceOffline() {
            super.onForceOffline()

            showToast("您的帐号已在其它终端登录")
            TUIKit.logout(ForceOfflineCallBack())
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(null, ForceOfflineV2Callback())
            LiveEventBus.get<Any>("finishAllActivity").post(null)
        }

        // The same teardown as onForceOffline, with its own toast and callbacks, when the user
        // signature expires.
        override fun onUserSigExpired() {
            super.onUserSigExpired()

            showToast("帐号已过期，请重新登录")
            TUIKit.logout(UserSigExpiredCallBack())
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(null, UserSigExpiredV2Callback())
            LiveEventBus.get<Any>("finishAllActivity").post(null)
        }

        override fun onConnected() {
            super.onConnected()
            DemoLog.d("im---lfc", "建立连接...")
        }
    }



    /**
     * The men's list shown by the laySpeeddatingTip click. The local listUsers inside dealPollCall
     * and the QuickMating_USER observer are separate variables that shadow this field.
     */
    var listUsers : MutableList<SpeedDatingUsersItemData> = mutableListOf()
    /**
     * Created once in initSignalr; onResume reconnects it for women when it reports not connected,
     * and onDestroy logs it out.
     */
    var reliableClient : ReliableClient? = null
    var timer_CallQuickDating: Timer = Timer()

    /**
     * isFirstCreat is reset here, so each new activity instance skips the reconnect check on its
     * first resume; initConfig creates mITRTCAVCall, which later handlers read without checking.
     */
    override fun init() {
        isFirstCreat = true
        initImmersionBar()
        initConfig()
    }

    //region 基础参数配置
    @SuppressLint("MissingPermission")
    private fun initConfig() {
        // Values are written by initQCloud: "1" after the storage grant, "-1" after a denial, and
        // "0" by default when the request has not run.
        val strPermissioin = SpUtils.getString("permission_request", "0")
        // initConfig reads the stored permission flag only for this log line; the rest reports
        // rooted devices, registers the call listener and tags crash reports with the user and
        // channel.
        DemoLog.d(TAG,"strPermissioin:$strPermissioin ${strPermissioin != "1"} && ${strPermissioin != "-1"}  ${strPermissioin != "1" && strPermissioin != "-1"}   Constants.channelCode=${Constants.channelCode}")

        //region 上报root统计
        val isRootStr = try {
            // "1" means rooted and "2" not rooted. "0" is used when the check itself throws, so a
            // failed check is never reported as rooted.
            if(AppUtil.isPhoneRoot()) "1" else "2"
        }catch (e:Exception){
            e.printStackTrace()
            "0"
        }
        DemoLog.d("xxlfc","initConfig--isRoot:$isRootStr")
        try {
            // Only rooted devices are reported. Any JSON or upload exception is caught here so
            // that startup goes on.
            if("1" == isRootStr) {
                val jsonObject = JSONObject()
                jsonObject.put(
                    "RootType",
                    if (isRootStr == "1") "已root手机" else if (isRootStr == "2") "正常" else "未知"
                )
                // A missing user still produces the report, with empty id and name.
                jsonObject.put("userID", myInfo?.userId ?: "")
                jsonObject.put("userName", myInfo?.nickName ?: "")
                StatisticsUtil.uploadCLickCounts("RootTagTest", jsonObject)

                StatisticsUtil.uploadCLickDetail(jsonObject)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        //endregion

        //初始化腾讯云信
        mITRTCAVCall= TRTCAVCallImpl.sharedInstance(mContext)
        mITRTCAVCall.addListener(mTRTCAudioCallListener)
        // From here on crash reports carry the user id and the channel code.
        CrashReport.setUserId(myInfo.userId.toString())
        CrashReport.putUserData(this,"userID",myInfo.userId.toString());
        CrashReport.putUserData(this,"channelCode",Constants.channelCode.toString())

    }

    /**
     * Compares this activity's own class name with the top activity, so it is true when
     * MainActivity is on top.
     */
    fun isForeground(activity: Activity): Boolean {
        return isForeground(activity, activity.javaClass.name)
    }

    fun isForeground(context: Activity?, className: String): Boolean {
        // A null activity or an empty class name always gives false.
        if (context != null && !TextUtils.isEmpty(className)) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the most recent task is read, and its top activity is compared by class name.
            val list = am.getRunningTasks(1)

            if (list != null && list.size > 0) {
                val cpn = list[0].topActivity
                // topActivity is asserted non-null with !!, so a task without one throws instead
                // of returning false.
                if (className == cpn!!.className)
                    return true
            }
        }
        return false
    }

    //申请存储权限后初始化腾讯云文件目录
    private fun initQCloud() {
        // Triggered by "toApplyPermission" and "getSDPermission". RxPermissions emits a single
        // Boolean that is true only when both storage permissions are granted.
        RxPermissions(this).request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe {
                // A grant is stored before the paths are created. An exception from initPath is
                // swallowed, so the flag stays "1".
                if (it) {
                    try {
                        SpUtils.put("permission_request", "1")
                        FileUtil.initPath()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A denial is stored, and the dialog sends the user to this app's system
                    // settings page.
                    SpUtils.put("permission_request", "-1")
                    OpenPermissionDialog(
                        mContext, "为了更好的提供服务，应用需要读取储存卡权限，存储应用配置信息",
                        QCloudSettingsListener(this@MainActivity)
                    ).show()
                }
            }
    }

    //endregion

    //region 绑定view
    @SuppressLint("InflateParams")
    override fun initView() {
        // initView binds the activity into the layout, sets up the pager, badges and float view,
        // then starts vendor push; none of it runs without a binding.
        mBinding?.run {
            activity = this@MainActivity
            statusBarHeight = ImmersionBar.getStatusBarHeight(this@MainActivity)
            ViewUtils.clearToast(navView,
                arrayListOf(
                    R.id.navigation_home,
                    R.id.navigation_dynamic,
                    R.id.navigation_message,
                    R.id.navigation_mine,
                )
            )
            setNavigationViewUserInfo()
            // A null tint list makes the navigation icons keep their own drawable colours instead
            // of a uniform tint.
            navView.itemIconTintList = null
            // Swiping is off, so pages change only through the bottom navigation via the mediator.
            viewPager2.isUserInputEnabled = false
            // The limit equals the page count, so every tab page stays alive when switching.
            viewPager2.offscreenPageLimit = fragments.size
            viewPager2.adapter = MainVpAdapter(
                this@MainActivity,
                fragments
            )
            BnvVp2Mediator(
                navView,
                viewPager2,
                callBack = object : OnCommonCallBack {
                    override fun onAchieve(strId: String, strUrl: String, type: Int) {
                        // type carries the selected menu item id. The message tab hides the
                        // avatar, and every other tab refreshes it.
                        when(type){
                            R.id.navigation_home,
                            R.id.navigation_dynamic,
                            R.id.navigation_mine -> setNavigationViewUserInfo()
                            R.id.navigation_message -> {
                                imgUserAlert.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            ).attach()

            //Badge  未读小红点
            val bnvItemViewMessage = navView.getChildAt(0) as BottomNavigationMenuView
            // This relies on the first child being the menu view and on the third item. Reordering
            // the menu moves the count view to another tab, or makes the cast fail.
            bnvItemViewMessage.getChildAt(INDEX_MESSAGE)
                .apply {
                    // The msg_num layout is stacked inside the message tab item as its count view.
                    val itemView = this as BottomNavigationItemView
                    // With attachToRoot false, the inflated view is added only to this item view,
                    // not to navView.
                    itemView.addView(LayoutInflater.from(mContext).inflate(R.layout.msg_num,navView, false))
                }
            //用户头像小红点
            chatBadge = QBadgeView(mContext).bindTarget(layUserAlert as View)
                .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.main_txt))
                .setShowShadow(false)
                .setGravityOffset( 10F, 1F, true);
            //速配入口己预约小标记
            speedDatingBadge = QBadgeView(mContext).bindTarget(mBinding?.imgBgSpeeddating)
                .setBadgeBackground(getDrawable(R.drawable.bg_ff67b3_r17))
                .setBadgeTextColor(Color.parseColor("#FF67B3"))
                .setBadgeTextSize(12F,true)
                .setShowShadow(false)
                .setGravityOffset( -3F, true);

            // Attaching can throw; the error is only logged, so view setup still finishes and push
            // still starts.
            try {
                // 页面未销毁时添加绑定悬浮遮罩
                if (!isDestroyed) {
                    FloatViewManager.getInstance().attach(this@MainActivity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // initPush also runs from onNewIntent, so push setup repeats each time the activity is
            // reused.
            initPush()
        }

    }
    //endregion

    //导航栏头像：显示第一条未读会话的头像
    private fun setNavigationViewUserInfo(){
        // The avatar is shown first and hidden again below when nothing is unread.
        mBinding?.imgUserAlert?.visibility = View.VISIBLE
        // The tag acts as a cache key. Example: with conversations listed with unread counts 0, 3
        // and 1, the one with 3 is first among the unread, and its avatar loads unless the tag
        // already holds its id.
        val headerView = mBinding?.imgUserAlert?.tag
        // Filtering keeps list order, so "first" means first in Constants.conversationList, not
        // the one with the most unread messages.
        Constants.conversationList.filter {
            it.unRead > 0
        }.apply {
            if (isNotEmpty()){
                first().apply {
                    // The tag holds the id of the conversation whose avatar is shown, so the same
                    // image is not loaded again.
                    if(this.id != headerView){
                        mBinding?.imgUserAlert?.tag = this.id
                        // This needs a non-empty iconUrlList, because index 0 throws on an empty
                        // list.
                        this@MainActivity.loadImage(mBinding?.imgUserAlert, this.iconUrlList[0].toString())
                    }
                }
            } else {
                mBinding?.imgUserAlert?.visibility = View.INVISIBLE
            }
        }
    }


    // Sets up the screen's initial data and registers the LiveEventBus observers
    // that react to app-wide events.
    override fun initData() {
        // Observers in initDataRequests are registered first and do not depend on the binding.
        initDataRequests()
        // If mBinding is null, no observer is registered and initIntent never runs, but the oaid
        // and imei fallback below still runs.
        mBinding?.run {
            // mySex is taken from the stored login info here; the myInfoData observer overwrites
            // it when fresh data arrives.
            mySex = loginInfo.sex
            laySpeeddatingTip.visibility = View.GONE

            mViewModel?.requestGoldQueryList(1, 2)
            // Registered here and removed in onDestroy, so IM messages reach this activity only
            // while it exists.
            TUIKit.addIMEventListener(imEventListener)
            // Sent on every initData and again after each IM login through ImLoginCallback.
            updateProfile()

            ConversationManagerKit.getInstance().addUnreadWatcher { count ->
                // 未读信息数量改变
                chatBadge.setBadgeNumber(count)
                // The launcher badge tracks the same unread count as the in-app chat badge.
                HUAWEIHmsMessageService.updateBadge(mContext, count)
            }
            // 注销登录
            LiveEventBus.get<Any>("finishAllActivity").observe(this@MainActivity) {
                // The stored session keys and the in-memory logInfo are cleared before the
                // activities close, so the login screen starts without the old account.
                SpUtils.remove("token")
                SpUtils.remove("myInfo")
                SpUtils.remove("loginInfo")
                SpUtils.remove("lvMember")
                logInfo = null
                ActivityPageManager.getInstance().finishAllActivity()
                // The login screen is opened only after every activity has been finished.
                ARouter.getInstance().build("/login/LoginActivity").navigation()
            }
            // 刷新导航栏用户信息
            LiveEventBus.get<Any>("refreshNavigaUser").observe(this@MainActivity) {
                // Recomputes the navigation avatar from Constants.conversationList whenever the
                // event is posted.
                setNavigationViewUserInfo()
            }
            // 接收音视频通话邀请
            LiveEventBus.get("avCall", AVCallBean::class.java).observe(this@MainActivity) {
                // currentActivity is read without a null check here, so this observer assumes some
                // activity is tracked when a call event arrives.
                logd("xxlfc", "currentActivity: " + ActivityPageManager.getInstance().currentActivity.javaClass.simpleName)
                val activityName = ActivityPageManager.getInstance().currentActivity.javaClass.simpleName
                // These are substring matches, so "SettingsActivity" also matches names such as
                // ChatSettingsActivity. The listed screens get the invitation through
                // avCall2ChatAct instead of a dialog here.
                if (activityName.contains("ChatActivity")
                    || activityName.contains("PersonalDetailsActivity")
                    || activityName.contains("MyIntegralBillsRecordActivity")
                    || activityName.contains("MyIntegralActivity")
                    || activityName.contains("ChatSettingsActivity")
                    || activityName.contains("SettingsActivity")
                    || activityName.contains("MyWalletBillsRecordActivity")) {
                    LiveEventBus.get("avCall2ChatAct", AVCallBean::class.java).post(it)
                } else if (activityName.contains("MainActivity")) {
                    // Only when this activity is in front are the permissions requested at
                    // runtime. Granting shows the call dialog, and refusing points the user to the
                    // app's system settings page.
                    RxPermissions(this@MainActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .subscribe { isSuccess ->
                            if (isSuccess) {
                                showCallDialog(it)
                            } else {
                                OpenPermissionDialog(mContext, "音视频通话需要读取储存卡、相机、录音权限",
                                    InitDataSettingsListener1(this@MainActivity)).show()
                            }
                        }
                } else {
                    // With another screen in front, permissions are only checked, never requested.
                    // If any is missing, the user is sent to the app's settings page.
                    if (EasyPermissions.hasPermissions(
                            this@MainActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                        )
                    ) {

                        //有权限
                        showCallDialog(it)
                    } else {
                        OpenPermissionDialog(mContext, "音视频通话需要读取储存卡、相机、录音权限",
                            InitDataSettingsListener2(this@MainActivity)).show()
                    }
                }

            }
            // 接收音视频通话邀请
            LiveEventBus.get("avCallFromAct", AVCallBean::class.java).observe(this@MainActivity) {
                // Skips the permission step of "avCall"; showCallDialog still checks permissions
                // after its 800 ms delay before opening a call screen.
                showCallDialog(it)
            }
            LiveEventBus.get<Any>("taskCenterComment").observe(this@MainActivity) {
                // The tab change is posted 100 ms later on navView's message queue instead of
                // being applied inside the observer.
                navView.postDelayed({
                    // Tabs are picked by menu position, so reordering the navigation menu changes
                    // which tab each event opens.
                    navView.selectedItemId = navView.menu.getItem(INDEX_DYNAMIC).itemId
                }, 100)
            }
            LiveEventBus.get<Any>("taskCenterGreetings").observe(this@MainActivity) {
                navView.postDelayed({
                    navView.selectedItemId = navView.menu.getItem(INDEX_HOME).itemId
                }, 100)
            }
            LiveEventBus.get<Any>("taskCenterFriend").observe(this@MainActivity) {
                navView.postDelayed({
                    navView.selectedItemId = navView.menu.getItem(INDEX_HOME).itemId
                }, 100)
            }
            // The Int payload is ignored; every post selects the message tab.
            LiveEventBus.get("mineToFriend", Int::class.java).observe(this@MainActivity) {
                navView.postDelayed({
                    navView.selectedItemId = navView.menu.getItem(INDEX_MESSAGE).itemId
                }, 100)
            }
            LiveEventBus.get<Any>("pushToNearby").observe(this@MainActivity) {
                navView.postDelayed({
                    navView.selectedItemId = navView.menu.getItem(INDEX_HOME).itemId
                }, 100)
            }
            LiveEventBus.get("noticeToDynamic", String::class.java).observe(this@MainActivity) {
                // The payload must be a decimal integer string, because toInt throws
                // NumberFormatException otherwise.
                mViewModel.requestGetDynamicDetail(it.toInt(), false)
            }
            LiveEventBus.get<Any>("getVersion").observe(this@MainActivity) {
                // No version request is made while the update dialog is already showing.
                if (isUpdateVersionShow()) return@observe
                mViewModel.requestGetNewVersion()
            }
            LiveEventBus.get<Any>("firstGetVersion").observe(this@MainActivity) {
                // The first post runs the launch dialog chain; later posts only reach
                // "HW_User_SetRandom" because firstGetVersion is already false.
                boyAndGirlDialog()
            }
            LiveEventBus.get<Any>("toApplyPermission").observe(this@MainActivity) {
                // Both permission events lead to the same storage request, so the stored flag
                // reflects whichever request answered last.
                initQCloud()
            }

            LiveEventBus.get<Any>("getSDPermission").observe(this@MainActivity) {
                initQCloud()
            }

            LiveEventBus.get("cleanBoyNewMessage", String::class.java).observe(this@MainActivity) {
                // Removing through the iterator lets entries be dropped while walking the list
                // without a ConcurrentModificationException; every message from that user goes,
                // not just the first.
                val iterator = messageList.iterator()
                while (iterator.hasNext()) {
                    val message = iterator.next()
                    if (message.userID == it) {
                        iterator.remove()
                    }
                }
                // The float view is handed the same list instance after each change, so it always
                // mirrors messageList.
                FloatViewManager.getInstance().setList(messageList)
            }

            LiveEventBus.get<Any>("cleanAllBoyNewMessage").observe(this@MainActivity) {
                messageList.clear()
                FloatViewManager.getInstance().setList(messageList)
            }

            LiveEventBus.get("clickBoyNewMessage", Int::class.java).observe(this@MainActivity) {
                logd("float", "index:${it}  messageList.size:${messageList.size}")
                // An index at or past the end is ignored, because the list can shrink through
                // cleanBoyNewMessage or cleanAllBoyNewMessage after the float view showed that
                // entry.
                if (it >= messageList.size) {
                    return@observe
                }
                val message = messageList.get(it)
                val info = ChatInfo()
                info.type = 1
                // The chat is opened for the stored message's sender id and nickname, not for
                // anything held by the float view.
                info.id = message.userID
                info.chatName = message.nickName
                logd("float", "chatInfo:${info}")
                // FLAG_ACTIVITY_NEW_TASK is set because the chat can be opened from the float view
                // while this activity is not in front.
                ARouter.getInstance().build("/message/ChatActivity")
                    .withSerializable("chatInfo", info)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            }

            LiveEventBus.get<Any>("mineToMyDynamic").observe(this@MainActivity) {
                navView.postDelayed({
                    navView.selectedItemId = navView.menu.getItem(INDEX_DYNAMIC).itemId
                }, 100)
            }

            LiveEventBus.get<Any>("firstSignOpenGuide").observe(this@MainActivity) {
                // The day-fate data is fetched only on the first such check of the day. Otherwise
                // the flow goes straight to HW_User_SetRandom with a null payload.
                if (TimeUtils.isTodayFirstTodayFate()) {
                    mViewModel.requestDayFateData()
                } else {
                    LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
                }
            }
            // 通知个人设置匹配
            LiveEventBus.get<Any>("HW_User_SetRandom").observe(this@MainActivity) { onHwUserSetRandom(this@MainActivity, it) }


            // These events are relayed to small handlers at the end of the class:
            // HW_User_SetRandom reposts Event_OnTrtcDestroy, exitIMRoom reposts
            // OVER_IM_FOR_EXITROOM, and the quick-dating events start or stop the dialler.
            LiveEventBus.get<Any>("exitIMRoom").observe(this@MainActivity) { onExitImRoom(it) }
            // 速配轮询
            LiveEventBus.get<Any>("QuickMating_PollCall").observe(this@MainActivity) { onQuickMatingPollCall(this@MainActivity, it) }
            // 速配 FINISH
            LiveEventBus.get<Any>("QuickMating_FINISH").observe(this@MainActivity) { onQuickMatingFinish(this@MainActivity, it) }
            // 支付完成
            LiveEventBus.get<Any>("paySuccess").observe(this@MainActivity) { onPaySuccess(this@MainActivity, it) }
            // 速配 接受数据
            LiveEventBus.get<Any>("SIGNALR_SPEED_LIST").observe(this@MainActivity) { onSignalrSpeedList(this@MainActivity, this@run, it) }
            // 女生挂断房间
            LiveEventBus.get<Any>("Women_hangup_room").observe(this@MainActivity) { onWomenHangupRoom(this@MainActivity, it) }

            // A payload of Boolean true stores true under "IsYueLaoLine"; any other payload stores
            // false, and "Quick_Tip" reads that value later.
            LiveEventBus.get<Any>("setYueLaoQianXian").observe(this@MainActivity) { onSetYueLaoQianXian(this@MainActivity, it) }

            // The intent is handled after every observer is registered, so events it triggers have
            // listeners.
            initIntent(intent)
        }
        // A null or empty value is filled from SharedPreferences, falling back to "" when nothing
        // is stored.
        if ((Constants.oaid ?: "").isEmpty()) {
            Constants.oaid = SpUtils.getString("OaidInfo", "") ?: ""
        }

        if ((Constants.imei ?: "").isEmpty()) {
            Constants.imei = SpUtils.getString("ImeiInfo", "") ?: ""
        }
        System.out.println("ovtag--- initData oaid: ${Constants.oaid} imei: ${Constants.imei}")

    }




    init {
        disposable = null
        // Created up front so the first cancel() in the quick-dating handlers always has a Timer
        // to act on.
        timer_quickDating = Timer()
    }

    private fun initDataRequests() {
        mViewModel?.mPromptMessageLiveData?.observe(this) {
            mBinding?.layResultTip?.visibility = View.VISIBLE
            mBinding?.tvResultTip?.text = it
            // Hides the result tip 3000 ms after each message. Every message posts its own delayed
            // hide.
            Handler().postDelayed({ mBinding?.layResultTip?.visibility = View.GONE },  // 延迟3秒隐藏布局
                3000)
        }

        mViewModel?.requestHomeTopData()

        mVMMessage.apply {
            // The SFI request runs once here and again on each Event_MYACCOUNTRESULT.
            requestGetSFI()
        }

        LiveEventBus.get<Any>(LiveEvent.Event_MYACCOUNTRESULT).observe(this) {
            Log.d(TAG, "Event_MYACCOUNTRESULT")

            mVMMessage.requestGetSFI()
        }

        // Reached through onHwUserSetRandom. Sex 1 on channels 2 or 21 may get the matchmaker
        // dialog; every other case goes straight to the teen dialog.
        LiveEventBus.get<Any>(LiveEvent.Event_OnTrtcDestroy).observe(this) { event->
            if (myInfo.sex == 1) {
                if (Constants.channelCode != 2 && Constants.channelCode != 21) {
                    LiveEventBus.get<Any>("Show_Teen_Dialog").post(null)
                } else {
                    // 1 and a timestamp from today both lead to the teen dialog. Any other stored
                    // value, including the default 0, shows the maker dialog instead.
                    var timeSpeed = SpUtils.getLong("HW_MatchMaker_Time", 0)

                    if (timeSpeed == 1L || DateFormatUtil.isSameData(System.currentTimeMillis().toString(), timeSpeed.toString())) {
                        LiveEventBus.get<Any>("Show_Teen_Dialog").post(null)
                    } else {
                        // Example: a stamp from yesterday is neither 1 nor today, so the
                        // matchmaker dialog shows; choosing option 2 there stores 1, so every
                        // later check goes to the teen dialog instead.
                        showMakerDialog()
                    }
                }
            } else {
                LiveEventBus.get<Any>("Show_Teen_Dialog").post(null)
            }
        }

        // The privacy event always opens the matchmaker dialog, without the channel or stamp
        // checks above.
        LiveEventBus.get<Any>(LiveEvent.Event_CALLPOHONE_SHOW_PRIVACY).observe(this) { event->
            showMakerDialog()
        }

        LiveEventBus.get<Any>(LiveEvent.Event_Home_JumpToPage).observe(this, Observer {
            // The payload must be an Int tab index; any other type fails the cast.
            mBinding?.tabLayout?.tabAt(it as Int)?.select()
        })

        LiveEventBus.get<Any>("Show_Teen_Dialog").observe(this) {
            // The flag is written before the dialog shows, so the teen dialog appears at most once
            // across launches.
            if (SpUtils.getString("HasShowTeenDialog", "0") != "1") {
                SpUtils.put("HasShowTeenDialog", "1")
                // The dialog's first handler is empty; TeenDialogDismissListener handles the
                // close.
                TeenagersAlertDialog(this, { }, TeenDialogDismissListener).show()
            }
        }
        // Posted after the first no-bean failure: the sheet offers the packages last loaded.
        LiveEventBus.get<Any>("showRechargeDialog").observe(this) {
            // A null value or a null result shows nothing.
            mViewModel.goldQueryListDataForMainBanner.value?.result?.let { list -> showRechargeDialog(list) }
        }

        mViewModel?.requestSignByHttp()
        mViewModel?.requestBanner(0)
        mViewModel?.requestServiceConfig()
        // Only users who are not women request the gold list at this point; initData also requests
        // it for everyone.
        if (myInfo.sex != Constants.USER_SEX_WOMEN) {
            mViewModel?.requestGoldQueryList(1, 2)
        }
        mViewModel?.requestBeanProduct()

        // The login observer is registered only on channels whose name contains "huawei1".
        // Authorization info is fetched while "Show_Authorization_Tip" is still true, which is its
        // default.
        if (Constants.channelName.contains("huawei1")) {
            LiveEventBus.get<Any>("Event_HMS_Login_Success").observe(this) {
                if (SpUtils.getBoolean("Show_Authorization_Tip", true) ) {
                    if(myInfo.sex != Constants.USER_SEX_WOMEN){
                        mViewModel?.getAuthorizationInfo()
                    }
                }
            }
        }
        if(myInfo.sex != Constants.USER_SEX_WOMEN){
            // The update check through getAppUpdate runs only for users who are not women.
            mViewModel?.getAppUpdate()
        }

        LiveEventBus.get<Any>("MessageEven_CloseChatRoom").observe(this) { id ->
            var roomId = 0
            // A payload that is not an Int falls back to -1 and is dropped below, as is an
            // explicit -1.
            try {
                roomId = id as Int
            } catch (e: Exception) {
                e.printStackTrace()
                roomId = -1
            }

            if (roomId == -1) {
                return@observe
            }

            // Closes the given room for the current user through requestCloseRoomEvent.
            mVMMessage.requestCloseRoomEvent(myInfo.userId,roomId)
        }

        LiveEventBus.get<Any>("Quick_Tip").observe(this) {
            val isYueLaoLine =
                if (SpUtils.getBoolean("IsYueLaoLine", false)) 1 else 0
            // xor 1 flips the flag: a stored true sends 0, a stored false sends 1.
            mViewModel?.SetRandom(isYueLaoLine xor 1, 0)

        }

        LiveEventBus.get<Any>(LiveEvent.MAN_MEETING_EXITROOM)
            .observe(this) { strRoomID ->
                DemoLog.d("xxlfc", "MAN_MEETING_EXITROOM--strRoomID:$strRoomID")
                // Leaving a meeting room triggers a fresh IM login with the stored credentials.
                imLogin()
            }
        LiveEventBus.get<Any>(LiveEvent.OVER_IM_FOR_EXITROOM)
            .observe(this) { strRoomID ->
                var strRoom: String = strRoomID.toString()
                DemoLog.d("xxlfc", "OVER_IM_FOR_EXITROOM--strRoomID:$strRoom")
                // "-1" and blank room ids are skipped. Otherwise a signed query string is built
                // for the room and sent to the TRTC cloud API, and the response is only logged.
                if (strRoom.isNullOrBlank() || strRoom == "-1") {
                    return@observe
                }

                var mapTemp = TencentCloudAPITC3Demo.initAuthDataV1(strRoom)
                var urlParams = TencentCloudAPITC3Demo.changeJsonToArguments(mapTemp)
                DemoLog.d("tx_api","urlParams:${urlParams}")
                // If WebClient has no instance, call is null and nothing is sent.
                val call: Call<Any>? = WebClient.getInstance()?.exitIMRoom("https://trtc.tencentcloudapi.com$urlParams")
                call?.enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        DemoLog.d("tx_api","onResponse:${response.body()}")
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        // 处理请求失败
                        DemoLog.d("tx_api","onFailure:${t}")
                    }
                })
            }

        // These observers exist only when the channel name is exactly "HW".
        if ("HW" == Constants.channelName) {
            LiveEventBus.get<Any>("HW_MatchMaker_Result").observe(this, Observer {
                // "Loading" is an interim value; every other payload is cast to Boolean and will
                // throw if it is not one.
                if (it == "Loading") {
                    return@Observer
                }

                val isPass = it as Boolean
                LiveEventBus.get<Any>("Show_Teen_Dialog").post(null)

                // Passing posts "GetQuickMatchMaker"; failing only shows the next-time toast.
                if (isPass) {
                    LiveEventBus.get<Any>("GetQuickMatchMaker").post(null)
                } else {
                    mViewModel?.showToast(getString(R.string.mine_matchmakr_next))
                }
            })
        }

        // Ignored when sex is 1. Otherwise the refresh runs on a Timer thread with no delay.
        LiveEventBus.get<Any>("QuickMating_MakerRefresh").observe(this, Observer {
            if (myInfo.sex == 1) {
                return@Observer
            }
            val binding = mBinding ?: return@Observer
            Timer().schedule(ScheduleSpeedInitTask(this, it, binding), 0L)
        })

        // Posted as a String by the chat tip and the dialler's last tick: only a bean with users dials.
        LiveEventBus.get<Any>("QuickMating_USER")
            .observe(this, Observer { obj: Any? ->
                val objInfo = obj as? QuickDatingUsersRootBean ?: QuickDatingUsersRootBean()
                val listUsers = objInfo.list

                DemoLog.d("xxlfc","listData:"+listUsers.size)
                // An empty list cancels any pending round and waits 60 s (1 * 60 * 1000 ms) before
                // posting state "2" again.
                if(listUsers.isEmpty()){
                    DemoLog.d("xxlfc","非白名单 空页面展示:")
                    timer_quickDating.cancel()
                    timer_quickDating = Timer()
                    timer_quickDating.schedule(CallStateEndTask(this),(1 * 60 * 1000).toLong())
                    return@Observer
                }
                DemoLog.d("xxlfc", "白名单 准备拨打")
                // A non-empty list replaces any running round, because dealPollCall cancels the
                // previous ticks and watchdog itself.
                dealPollCall(objInfo)
            })

        LiveEventBus.get<Any>("QuickMating_CALL_STATE").observe(this, Observer {
            // Only acts once the waiting tag is "0"; while it is anything else the event is
            // ignored.
            if(NetWorkConstants.QUICK_DATING_WATING_TAG!="0"){
                return@Observer
            }

            // Stops both the watchdog Timer and the Rx dialling ticks before deciding whether to
            // hang up.
            timer_quickDating.cancel()
            closeTimer()
            //判断是否等于当前拨打的用户的callId
            if (pollCallID == mITRTCAVCall.callId) {
                val resultClassName = ActivityPageManager.getInstance().currentActivity.localClassName
                //防止进入视频或音频房后误挂断
                if (!resultClassName.contains("TRTCAudioCallActivity") && !resultClassName.contains("TRTCVideoCallActivity")) {
                    //挂断当前播呼叫
                    mITRTCAVCall.hangup()
                }
            }
        })

        // Everything below is registered only for users who are not women, so the banner-detail
        // handler never exists for them.
        if (myInfo.sex == Constants.USER_SEX_WOMEN) {
            return
        }

        // The payload must be a HomeBannerBean, or the hard cast throws.
        LiveEventBus.get<Any>(LiveEvent.Event_Goto_Banner_Detail).observe(this, Observer {
            val info = it as HomeBannerBean
            Log.d(TAG, "action: $info")

            // Recharge needs a meal bean and sex 1. subPayParams is kept on the activity alongside
            // the order request.
            if (info.action == "recharge") {
                if (info.setMealBean == null) {
                    return@Observer
                }
                if (myInfo.sex != 1) {
                    return@Observer
                }

                subPayParams = SubPayParams(
                    loginInfo.userId,
                    info.setMealBean.price,
                    1,
                    "", 1
                )
                // The order answer reaches walletCreateOrderData, which calls onSubPayOrderResult
                // to start payment with the subPayParams just set.
                mViewModel?.requestWalletCreateOrder(info.setMealBean.id, 1)

            } else if (info.action == "vip") {
                // "vip" and "speed" both open the same VIP dialog with an empty result handler.
                val vipDialog = VipDialog(this) { vipStatus ->
                }
                vipDialog.show()
            } else if (info.action == "speed") {
                val vipDialog = VipDialog(this) { vipStatus ->
                }
                vipDialog.show()
            } else if (info.action == "recoman") {
                //求男神
                var intent = Intent()
                // Sex 1 chooses between two pages by channel code, 2 and 21 getting
                // MineGodOfManActivity; every other user gets MineGodOfWomenActivity.
                if (myInfo.sex == 1) {
                    if (Constants.channelCode == 2 || Constants.channelCode == 21) {
                        intent.setClass(this, MineGodOfManActivity::class.java)
                    } else {
                        intent.setClass(this, MineOldGodOfManActivity::class.java)
                    }
                } else {
                    intent.setClass(this, MineGodOfWomenActivity::class.java)
                }

                startActivity(intent)
            }
        })

    }

    /**
     * Called from onGoldQueryListResult with the last discounted package. It builds at most two
     * entries, recharge before vip, and creates a new adapter on every call.
     */
    private fun showManBanner(strFirstRecharge:String?,firstGoldSetMealItemBean: GoldSetMealItemBean?=null,list: List<GoldSetMealItemBean>?){
        // Only sex 1 gets the man banner; everyone else has the whole block hidden.
        if (mySex != 1) {
            mBinding?.layBannerMan?.visibility = View.GONE
            return
        }

        val listBanners: MutableList<HomeBannerBean> = java.util.ArrayList()

        // "1" means onGoldQueryListResult found a discounted package. The number in each bean
        // matches the index the callback below uses, 2 for recharge and 1 for vip.
        if (strFirstRecharge == "1") {
            listBanners.add(HomeBannerBean("recharge", 2))
        }

        // Only users with lvMember 0 get the vip entry.
        if(myInfo.lvMember==0){
            //vip开通页面
            listBanners.add(HomeBannerBean("vip", 1))
        }

        Log.d(TAG, "listBanners: $listBanners")
        val banner = mBinding?.banner ?: return

        // The stored value is the close time in milliseconds from the imgCloseBanner click; the
        // default 0 is never today, so a banner never closed counts as not closed today.
        val lastTime = SpUtils.getLong("close_home_banner", 0)
        //是否为同一天
        var isSame = TimeUtils.isToday(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(lastTime)), 2)

        // Visible only when there is at least one entry and the "close_home_banner" time does not
        // fall on today. The outer layout follows the banner's visibility.
        banner.visibility = if (listBanners.size > 0 && !isSame) View.VISIBLE else View.GONE
        mBinding?.layBannerMan?.visibility = if (banner.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        banner.addBannerLifecycleObserver(this) //添加生命周期观察者
        val adapter = HomeBannerAdapter(mContext, listBanners)
        adapter.setCommonCallBack2(object : OnCommonCallBack2 {
            override fun back(index: Int, data: Any, state: Int) {
                // Example: tapping the vip entry gives index 1 and opens the VIP dialog; tapping
                // the recharge entry gives 2 and orders the first package with payment way 1.
                if (index == 1) { //开通会员
                    val vipDialog = VipDialog(this@MainActivity) { vipStatus ->
                        Log.d("OnCommonCallBack2", "开通了会员")
                    }
                    vipDialog.show()
                } else if (index == 2) { //开通充值
                    // Does nothing when no first meal bean was passed in.
                    firstGoldSetMealItemBean?.let { setMealBean ->
                        subPayParams = SubPayParams(
                            loginInfo.userId,
                            setMealBean.price,
                            1,
                            "", 1
                        )
                        mViewModel?.requestWalletCreateOrder(setMealBean.id, 1)
                    }
                } else {
                    // Any index other than 1 or 2 orders speed with buyNumber, payNature and
                    // payWay all "1".
                    var vipOrderRequest = VipOrderRequest()
                    vipOrderRequest.buyNumber="1"
                    vipOrderRequest.payNature="1"
                    vipOrderRequest.payWay="1"
                    mViewModel?.requestSpeedOrder(vipOrderRequest)
                }
            }

        })
        banner.setAdapter(adapter)
        banner.setIndicator(mBinding?.indicator, false)
        banner.setIndicatorNormalColor(
            ContextCompat.getColor(
                mContext, R.color.color_C3C7D2
            )
        )
        banner.setIndicatorSelectedColor(
            ContextCompat.getColor(
                mContext, R.color.color_FF2742
            )
        )
        // Both indicator dimensions use the same 4 dp value.
        banner.setIndicatorWidth(
            banner.getResources().getDimensionPixelOffset(R.dimen.dp_4),
            banner.getResources().getDimensionPixelOffset(R.dimen.dp_4)
        )
    }

    /**
     * The sheet's pick fills subPayParams with the chosen package price and payment way before the
     * order request, so onSubPayResult later launches the matching payment SDK.
     */
    private fun showRechargeDialog(list:List<GoldSetMealItemBean>) {
        rechargeBeanBottomDialog = RechargeBeanBottomDialog(mContext, list, {
                setMealBean, payWay ->
            subPayParams = SubPayParams(
                loginInfo.userId,
                setMealBean.price,
                1,
                "", payWay
            )
            mViewModel?.requestWalletCreateOrder(setMealBean.id, payWay)
        }, { })
        // The balance request is sent before the dialog shows, so the dialog opens before the
        // result arrives.
        mViewModel?.requestCheckBalanceGold()
        rechargeBeanBottomDialog?.show()
    }

    private fun imLogin() {
        com.google.android.exoplayer2.util.Log.d("xxlfc", "TUIKit.login  111  ")
        // Logs in with the user id and sign stored in SpUtils. On success the profile is updated,
        // and failures are only logged.
        TUIKit.login(
            SpUtils.getInt("userId").toString(),
            SpUtils.getString("imLoginSign"),
            ImLoginCallback()
        )
    }

    private inner class ImLoginCallback : IUIKitCallBack {
        override fun onSuccess(data: Any) {
            Log.d(TAG, "IM登录成功")
            // A successful login sends the profile setting again.
            updateProfile()
        }

        override fun onError(module: String, errCode: Int, errMsg: String) {
            Log.d(TAG, "IM登录失败")
        }
    }

    /**
     * Called from initData and after each IM login, so each new session gets this setting.
     */
    private fun updateProfile() {
        val v2TIMUserFullInfo = V2TIMUserFullInfo()
        // Errors from setSelfInfo are ignored, so a failed update leaves the previous setting in
        // place.
        v2TIMUserFullInfo.allowType = 0
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo,
            object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String) {}
            })
    }
    
    /**
     * Runs on a Timer's background thread, not on the main thread.
     */
    private inner class ScheduleSpeedInitTask(
        private val activity: MainActivity,
        data: Any?,
        binding: ActivityMainBinding
    ) : TimerTask() {
        override fun run() {
            // Clears the previous list value before requesting a fresh one.
            activity.mViewModel?.normalSpeedListLiveData?.value = null
            activity.mViewModel?.requestNormalSpeedCallUsers()
        }
    }

    fun closeTimer() {
        // Does nothing until a poll has subscribed.
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    /**
     * Dials up to four users in turn from one list: a tick every 15 s dials by index, the fifth
     * tick hangs up and ends the round, and a separate 60 s watchdog posts the end state. The
     * ticks act only while the waiting tag is not "0".
     */
    private fun dealPollCall(objInfo: QuickDatingUsersRootBean) {
        //停止之前的定时器
        closeTimer()
        val listUsers = objInfo.list
        // The round always has five ticks; shorter lists just skip the missing indices.
        var counts = 4
        if (listUsers.size == counts) counts = listUsers.size
        DemoLog.d("poll_lfc", " listUsers " + listUsers.size + " counts :" + counts)
        // With counts 4 the range emits ticks 0 to 4 (counts + 1 values), the first at once and
        // then every 15 s: 0 s, 15 s, 30 s, 45 s, 60 s. Ticks 0 to 3 dial users by list index, and
        // tick 4 ends the round.
        io.reactivex.rxjava3.core.Observable.intervalRange(0, (counts + 1)
            .toLong(), 0, (15 * 1).toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidScheduler.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(object : io.reactivex.rxjava3.core.Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Stored so closeTimer, and the next dealPollCall, can stop these ticks.
                    this@MainActivity.disposable = d
                }

                override fun onNext(o: Any) {
                    DemoLog.d("poll_lfc", "onNext: " + o + " QUICK_DATING_WATING_TAG " + NetWorkConstants.QUICK_DATING_WATING_TAG)

                    // A "0" tag means the waiting state has ended, so remaining ticks neither dial
                    // nor hang up.
                    if(isDestroyed || NetWorkConstants.QUICK_DATING_WATING_TAG=="0"){
                        return
                    }

                    //最后一次播打完之后回到空页面
                    if (o as Long == 4L) {
                        mITRTCAVCall.hangup()
                        // After the tag becomes "0", onInviteeAccepted no longer reports accepts,
                        // and "QuickMating_CALL_STATE" events start to act.
                        NetWorkConstants.QUICK_DATING_WATING_TAG="0"
                        // The empty string takes the observer's empty-list path, which schedules
                        // CallStateEndTask after 60 s.
                        LiveEventBus.get<String>("QuickMating_USER").post("")
                        return
                    }
                    DemoLog.d("xxlfc", "mITRTCAVCall.roomId : " + mITRTCAVCall.roomId)
                    val resultClassName = ActivityPageManager.getInstance().currentActivity.localClassName
                    //防止进入视频或音频房后误挂断
                    if (!resultClassName.contains("TRTCAudioCallActivity") && !resultClassName.contains("TRTCVideoCallActivity")
                    ) {
                        // Example with two users: tick 0 dials user 0 at 0 s, tick 1 dials user 1
                        // at 15 s, ticks 2 and 3 are skipped, and tick 4 at 60 s hangs up.
                        val indexValue = o.toInt()
                        // Lists shorter than four leave some ticks without a user; those ticks are
                        // skipped, not wrapped around.
                        if (indexValue > listUsers.size - 1) {
                            return
                        }
                        val strUserId = listUsers[indexValue].userId.toString()
                        DemoLog.d("xxlfc", "indexValue: " + o + " 拨打用户id: " + strUserId)
                        // callType comes from the list bean, so every user in one round gets the
                        // same call type.
                        call2OtherUser(strUserId, objInfo.callType)
                    }
                }

                // Errors end the stream without any message; the watchdog scheduled below still
                // fires.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })

        // A cancelled java.util.Timer cannot schedule again, so a new Timer is created each time.
        // This 60 s watchdog posts state "2" to "QuickMating_CALL_STATE" independently of the Rx
        // ticks.
        timer_quickDating.cancel()
        timer_quickDating = Timer()
        timer_quickDating.schedule(CallStateEndTask(this),  60 * 1000.toLong())
    }

    /**
     * Set by call2OtherUser for the user most recently dialled; pollCallID is what the CALL_STATE
     * observer compares before hanging up.
     */
    var pollCallUserID:Int = 0
    var pollCallType:Int = 0
    var pollCallID:String = ""

    private fun call2OtherUser(strOtherID:String, callType:Int) {
        // The current call is hung up first, so only one outgoing call is active when the next
        // user is dialed.
        mITRTCAVCall.hangup()
        mITRTCAVCall.call(strOtherID,callType)
        DemoLog.d( "xxlfc","轮询拨打 call2OtherUser 1  roomId: "+mITRTCAVCall.getRoomId()+"  callType "+callType)

        // strOtherID must be numeric, or toInt throws NumberFormatException after the call has
        // already been placed.
        pollCallUserID = strOtherID.toInt()
        pollCallType = callType
        // The call id is read after call() so it belongs to this call; if it is null, an empty
        // string is stored.
        pollCallID = mITRTCAVCall.getCallId() ?: ""
        // The dial is reported with the target, the call type, the constant 2 and the room id read
        // from the call object after call().
        mViewModel.requestAVDialC2C_VM4(pollCallUserID,pollCallType, 2,mITRTCAVCall.getRoomId())
    }

    private fun dealCreatRoomRequest(strID:String?, callType:Int, cardCount:Int, roomID:Int) {
        // A null strID becomes "", and "".toInt() throws NumberFormatException, so callers must
        // pass a numeric id.
        mVMMessage.requestCreateRoomEvent(myInfo.userId, cardCount, callType, (strID ?: "").toInt(), roomID)
    }
    /**
     * Gates in order: a dialog already shown, a call closed before it appeared, then the
     * fresh-intent or foreground rule; only then is the call screen scheduled for 800 ms later.
     */
    private fun showCallDialog(result: AVCallBean) {
        LocalLogUtil.writerlog("showCallDialog--- Constents.isShow :"+Constents.isShow)
        // This method sets Constents.isShow but never clears it.
        if (Constents.isShow) {
            return
        }
        LocalLogUtil.writerlog("showCallDialog--- Constants.needCloseCallDialog :"+Constants.needCloseCallDialog+"  callID: "+TRTCAVCallImpl.sharedInstance(mContext).callId)
        // A call that was closed before its dialog could appear has its stale call id cleared
        // here, so the ended call is not picked up again.
        if (Constants.needCloseCallDialog){
            if (TRTCAVCallImpl.sharedInstance(mContext).callId?.isNotEmpty() == true){
                TRTCAVCallImpl.sharedInstance(mContext).callId = ""
            }
            showToast("通话已结束")
            return
        }
        LocalLogUtil.writerlog("showCallDialog---isNewIntent :"+isNewIntent+"  callID: "+TRTCAVCallImpl.sharedInstance(mContext).callId+"  MainApp.instance.foregroundActivities "+MainApp.instance.foregroundActivities)
        // A call screen opens only from an intent just handled in initIntent or while some
        // activity of the app is in the foreground. isNewIntent is cleared next, so one intent
        // allows only one dialog.
        if (!isNewIntent && MainApp.instance.foregroundActivities <= 0) {
            return
        }
        isNewIntent = false
        // This is set before the 800 ms delay, so any showCallDialog call during the wait returns
        // at the first check instead of queuing a second call screen.
        Constents.isShow = true
        Log.e("CallActivityListener", "**************************MainActivity --showCallDialog********************* ");
        //延迟操作
        val handler = Handler()
        handler.postDelayed({
            // The activity may be finished during the 800 ms wait, so nothing runs once it is
            // destroyed.
            if (!isDestroyed){

                if (NetWorkConstants.quickDating_WINNER_Id.toString() == result.userModel?.userId &&
                    result.callType == NetWorkConstants.quickDating_WINNER_RoomType){
                    if (NetWorkConstants.QUICK_DATING_WATING_TAG == "0"){
                    }
                }
                DemoLog.d("xxlfc", "222 速配 接单方id ${NetWorkConstants.quickDating_WINNER_Id} 通话类型 ${NetWorkConstants.quickDating_WINNER_RoomType} QUICK_DATING_WATING_TAG: ${NetWorkConstants.QUICK_DATING_WATING_TAG} isAutoAccept: false")
                LocalLogUtil.writerlog("222 速配 接单方id ${NetWorkConstants.quickDating_WINNER_Id} 通话类型 ${NetWorkConstants.quickDating_WINNER_RoomType} QUICK_DATING_WATING_TAG: ${NetWorkConstants.QUICK_DATING_WATING_TAG} isAutoAccept: false mySex: ${mySex}")

                LocalLogUtil.writerlog("222  去跳转！ CallActivity")

                // Storage permissions are checked here, although initIntent requests only camera
                // and audio before reaching this method.
                if (EasyPermissions.hasPermissions(
                        this@MainActivity,
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO"
                    )
                ) {
                    // Below API 26 the permissions are checked again one by one before the jump.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        checkPermissionForVivo26(result)
                    } else {
                        jump2CallAct(result)
                    }
                } else {
                    // The user is sent to the app settings page instead of being asked again in
                    // place.
                    OpenPermissionDialog(
                        mContext,
                        "音视频通话需要读取储存卡、相机、录音权限",
                        // Let the user grant the permissions on the app's settings page
                        BoyAndGirlSettingsListener(this@MainActivity)
                    ).show()
                }
            }

        }, 800)
    }

    /**
     * The user model, call type and room id travel as extras to the call screen.
     */
    private fun jump2CallAct(result: AVCallBean) {
        ARouter.getInstance().build("/message/CallActivity").withSerializable("result", result.userModel)
            .withInt("type", result.callType).withInt("CallRoomID", result.roomID).navigation()
    }

    private val PERMISSIONS_REQUEST_CODE = 11025
    /**
     * Checks record-audio, camera and write-storage one by one with ContextCompat, for devices
     * below API 26.
     */
    private fun checkPermissionForVivo26(avCallBean: AVCallBean) {
        val neededPermission = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val denyList: MutableList<String> = mutableListOf();
        for (permission in neededPermission) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denyList.add(permission)
            }
        }
        // Only the denied permissions are requested, and the jump happens here only when all three
        // are already granted.
        if (denyList.isNotEmpty()){
            ActivityCompat.requestPermissions(this, denyList.toTypedArray(), PERMISSIONS_REQUEST_CODE)
        } else {
            jump2CallAct(avCallBean)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded so EasyPermissions can deliver its callbacks to this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * setIntent is not called, so getIntent, which handleOfflinePush reads in onResume, still
     * returns the intent that started the activity; the new intent is handled only through
     * initIntent here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initPush()
        initIntent(intent)
    }

    /**
     * The "chatInfo", "result" and "pushBean" extras are checked on their own, so one intent can
     * open a chat and also start call or push handling.
     */
    private fun initIntent(intent: Intent?) {
        intent?.let {
            it.extras?.apply {
                // Any serializable "chatInfo" extra is forwarded to the chat screen as it is.
                this.getSerializable("chatInfo")?.apply {
                    ARouter.getInstance().build("/message/ChatActivity")
                        .withSerializable("chatInfo", this)
                        .navigation()
                }
            }
        }
        intent?.extras?.apply {
            this.getSerializable("result")?.apply {
                // Only camera and audio are requested here; storage is checked later inside
                // showCallDialog.
                RxPermissions(this@MainActivity)
                    .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    ) //这里传一个或者多个permission
                    .subscribe { granted: Boolean ->
                        if (granted) {
                            // This is set before showCallDialog so its foreground check passes
                            // even when no activity of the app is in the foreground.
                            isNewIntent = true
                            if (BrandUtil.isBrandVivo()) {
                                // The "result" extra must be an OfflineMessageBean; any other type
                                // throws ClassCastException here.
                                val info = intent.extras!!.getSerializable("result") as OfflineMessageBean
                                val callModel = Gson().fromJson(
                                    info.content,
                                    CallModel::class.java
                                )
                                // The call counts as expired when elapsed time reaches the timeout
                                // exactly. For example, sendTime 1000, serverTime 1030 and timeout
                                // 30 give 30 >= 30, so the toast shows and no call screen opens.
                                if (V2TIMManager.getInstance().serverTime - info.sendTime >= callModel.timeout) {
                                    showToast(getString(R.string.call_time_out))
                                    return@subscribe
                                }
                                // The caller's profile is assembled from the push payload, with no
                                // profile lookup.
                                val model = UserModel()
                                model.userId = info.sender
                                model.userName = info.nickname
                                model.userAvatar = info.faceUrl
                                loge("notication_lfc", "showCallDialog：showCallDialog")
                                // The room id is read from the shared call object, not from the
                                // push.
                                showCallDialog(AVCallBean(model, callModel.callType, mITRTCAVCall.roomId))
                            } else {
                                // If no baseCallListener is registered, the offline call is
                                // dropped without any message.
                                TUIKitLiveListenerManager.getInstance().baseCallListener?.apply {
                                    handleOfflinePushCall(intent.extras?.getSerializable("result") as OfflineMessageBean)
                                }
                            }
                        } else {
                            OpenPermissionDialog(
                                mContext, "音视频通话需要读取储存卡、相机、录音权限",
                                // Let the user grant the permissions on the app's settings page
                                InitIntentSettingsListener(this@MainActivity)
                            ).show()
                        }
                    }
            }
        }
        intent?.extras?.apply {
            this.getSerializable("pushBean")?.apply {
                // The "pushBean" extra must be a GtServicePayloadBean, or the cast throws
                // ClassCastException.
                val pushBean = this as GtServicePayloadBean
                // Routing is by numeric type only; codes not listed fall to the else branch and
                // open MessageActivity.
                when (pushBean.type) {
                    // With empty data these types only bring the app to the front; otherwise data
                    // is posted to "noticeToDynamic".
                    106,
                    107 -> if (pushBean.data.isNullOrEmpty()) {
                        //仅打开
                    } else {
                        LiveEventBus.get("noticeToDynamic",String::class.java).post(pushBean.data)
                    }

                    121,
                    201, 202, 203, 204,
                    211, 212, 213, 214, 215,
                    221, 223, 231,
                    993, 994 -> ARouter.getInstance().build("/message/MessageActivity").navigation()

                    // 101 and 111 both open type 0, 102 and 112 type 1, 103 and 113 type 3; 104
                    // gives type 4 and 992 type 2.
                    101 -> ARouter.getInstance()
                        .build("/message/InteractiveMessageActivity").withInt("type", 0)
                        .navigation()

                    102 -> ARouter.getInstance()
                        .build("/message/InteractiveMessageActivity").withInt("type", 1)
                        .navigation()

                    103 -> ARouter.getInstance()
                            .build("/message/InteractiveMessageActivity").withInt("type", 3)
                            .navigation()

                    104 -> ARouter.getInstance()
                            .build("/message/InteractiveMessageActivity").withInt("type", 4)
                            .navigation()

                    111 -> ARouter.getInstance()
                        .build("/message/InteractiveMessageActivity").withInt("type", 0)
                        .navigation()

                    112 -> ARouter.getInstance()
                        .build("/message/InteractiveMessageActivity").withInt("type", 1)
                        .navigation()

                    113 -> ARouter.getInstance()
                        .build("/message/InteractiveMessageActivity").withInt("type", 3)
                        .navigation()

                    1004 ->
                        if (pushBean.data.isNullOrEmpty()){
                            //仅打开
                        } else {
                            LiveEventBus.get("noticeToDynamic",String::class.java).post(pushBean.data)
                        }

                    // Here data is used as the page path, with an empty title.
                    991 ->
                        if (pushBean.data.isNullOrEmpty()){
                            //仅打开
                        } else {
                            ARouter.getInstance()
                                .build("/common/WebViewActivity")
                                .withString("KEY_WEBVIEW_PATH", pushBean.data)
                                .withString("KEY_WEBVIEW_TITLE", "")
                                .navigation()
                        }

                    992 -> ARouter.getInstance()
                        .build("/message/InteractiveMessageActivity").withInt("type", 2)
                        .navigation()

                    // These types return early from initIntent. Since this is the last block, they
                    // open nothing beyond the activity itself.
                    990,
                    1002,
                    1003 -> return

                    // "pushToNearby" is observed in initData and selects the home tab.
                    1001 -> LiveEventBus.get<Any>("pushToNearby").post(null)

                    241 -> {
                        LiveEventBus.get<Any>("vipExpire").post(null)
                    }
                    261,
                    271 -> {
                        // The 0 payload is ignored by the observer, which always selects the
                        // message tab.
                        LiveEventBus.get("mineToFriend",Int::class.java).post(0)
                    }
                    251 -> {
                        ARouter.getInstance().build("/mine/MyBeanActivity").navigation()
                    }
                    252 -> {
                        ARouter.getInstance().build("/mine/MyIntegralActivity").navigation()
                    }
                    else -> ARouter.getInstance().build("/message/MessageActivity").navigation()
                }
            }

        }
    }



    /**
     * Views are matched by identity against the binding's views; an unmatched view does nothing.
     */
    override fun click(view: View) {
        mBinding?.run {
            when(view){
                laySpeeddatingTip -> {
                    val rxPermissions = RxPermissions(this@MainActivity)
                    // RxPermissions emits true only when all four permissions are granted. The
                    // speed dating dialog opens whatever the result.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                        .subscribe {
                            if (it) {
                                LiveEventBus.get<Any>("getSDPermission").post(null)
                            }
                            // The list shown is the listUsers field as it stands when the
                            // permission answer arrives.
                            showSpeedDatingListDialog(listUsers)
                        }
                }
                imgCloseBanner -> {
                    layBannerMan.visibility = View.GONE
                    // The close time is stored in milliseconds.
                    SpUtils.put("close_home_banner", System.currentTimeMillis())
                }
                btn1 ->{
                    testNetworkSpeed(NetWorkConstants.HTTP_HOST)
                    LgU.d("netSpeed", Unit.toString())
                }
                btn2 ->{
                    // Sets the shared flag to 1 and broadcasts it on "examineOpen".
                    Constants.isExamineOpen = 1
                    LiveEventBus.get("examineOpen",Int::class.java).post(Constants.isExamineOpen)
                }
                btn -> mViewModel?.run {
                    requestGoldQueryList(1,2)
                }
            }
        }
    }
    fun testNetworkSpeed(url: String){
        // GlobalScope is not cancelled with the activity, so the speed test keeps running on the
        // IO pool after the screen closes.
        GlobalScope.launch(Dispatchers.IO) {
            speedTestBlock(url)
        }
    }
    /**
     * 配对弹窗，点击是否有中意的对象
     */
    private fun showMakerDialog() {
        MatchmakerDialog(mContext) { choice: Int ->
            var random: Int
            random = when (choice) {
                1 -> 1
                2 -> 0
                else -> 1
            }
            // Choice 2 maps to random 0 and stores the fixed value 1L; choice 1 or any other value
            // maps to random 1 and stores the current time in milliseconds.
            SpUtils.put("HW_MatchMaker_Time", if (random == 0) 1L else System.currentTimeMillis())
            mViewModel.SetRandom(random, 0)
        }.show()
    }

    /**
     * Location and user info are requested at once and the other requests wait 5 s; every observer
     * is registered here synchronously, so the delayed results still find them.
     */
    override fun initViewModel() {
        mBinding?.apply {
            mViewModel.apply {
                //请求定位
                requestUpdatePosition()
                //请求用户信息
                requestGetMyInfo(false)

                // The five-second delay keeps these requests out of startup. The isDestroyed check
                // stops them if the activity has already been destroyed when the Runnable runs.
                Handler().postDelayed(Runnable {
                    if (isDestroyed) {
                        return@Runnable
                    }
                    //请求客服url
                    GetCustomerServiceUrl()
                    //请求IM对话互刷比例
                    requestGetChatRatioConf()

                    requestGetMyMounts()
                    //获取用户评价规约
                    mViewModel.requestGetAgreement("31")
                }, 5000)

                //加载进度框的显示与隐藏
                loadingLiveData.observe(this@MainActivity, {
                    if (it.needLoading) {
                        showLoading(it.loading)
                    } else {
                        showLoading(false)
                    }
                })
                updatePositionLiveData.observe(this@MainActivity, Observer {
                    // Location results count only with code 200; a null result is skipped.
                    if (it.code == 200) {
                        it.result?.let { info ->
                            try {
                                // A missing lng or lat becomes 0.0. A non-numeric string throws,
                                // and the catch then skips both the saved locationInfo and the
                                // locaInfo update.
                                val longitude = (info.location.lng ?: "0").toDouble()
                                val latitude = (info.location.lat ?: "0").toDouble()

                                val locInfo = LocationInfo(longitude, latitude, info.ad_info?.province
                                    ?: "", info.ad_info?.city ?: "", info.ad_info?.district ?: "", "", "", info.ad_info?.adcode ?: "")
                                SpUtils.put("locationInfo", Gson().toJson(locInfo))
                                // The in-memory location is replaced only after the JSON copy has
                                // been saved.
                                locaInfo = locInfo
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

                // 批量与他说你好（麦粒摇摇，多人专属聊天）
                sayBatchHelloManyTaskData.observe(this@MainActivity) {
                    // Success moves the launch chain on to "HW_User_SetRandom".
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
                    } else {
                        if (it.dataState == DataState.STATE_NO_BEAN) {
                            // Only the first no-bean failure after the flag is set posts the
                            // recharge dialog. The flag is then cleared, so later failures fall
                            // through to HW_User_SetRandom like every other non-success state.
                            if (isFirstShowGlodBuy) {
                                //弹首冲界面
                                isFirstShowGlodBuy = false
                                LiveEventBus.get<Any>("showRechargeDialog").post(1)
                            } else
                                LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
                        } else
                            LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
                    }
                }
                //平台规则数据
                getRuleProfitData.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { list ->
                            Constants.platformMap.clear()
                            // Each rule is keyed by ruleKey after the map is cleared, so duplicate
                            // keys keep the last bean in the list.
                            for (bean in list) {
                                Constants.platformMap[bean.ruleKey] = bean
                            }
                        }
                    }
                })
                //客服链接
                getCustomerServiceUrl.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                        }
                    }
                })
                //用户信息
                myInfoData.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            if (bean.userId > 0) {
                                // Only a positive user id is cached, so a bean without an id does
                                // not overwrite the stored profile.
                                SpUtils.put("myInfo", Gson().toJson(bean))
                            }

                            // This checks the shared myInfo, not the sex in the bean just
                            // received.
                            if (myInfo.sex == Constants.USER_SEX_WOMEN) {
                                //开启长连接
                                initSignalr()
                            }
                            loginInfo.status = bean.status
                            loginInfo.headPortrait = bean.headPortrait
                            loginInfo.nickName = bean.nickName
                            loginInfo.sex = bean.sex
                            loginInfo.lvMember = bean.lvMember
                            // mySex follows the fresh bean, which the floating list and banner use
                            // from now on.
                            mySex = bean.sex
                            SpUtils.put("loginInfo", Gson().toJson(loginInfo))
                            // logInfo is cleared after loginInfo has been rebuilt and saved from
                            // the fresh bean.
                            logInfo = null
                            SpUtils.put("lvMember", bean.lvMember)

                            // An empty or null sayHi triggers the greeting template request with
                            // arguments 2 and false.
                            if (bean.sayHi.isNullOrEmpty()) {
                                //搭讪语默认为空直接请求招呼语
                                requestGetSendMsgTMP(2, false)
                            }
                        }
                    }
                })
                //获取消息送出模板
                sendMsgTMPData.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { list ->
                            Constants.greetingsList.clear()
                            // An empty result list empties greetingsList. A null result leaves it
                            // as it was.
                            Constants.greetingsList.addAll(list)
                        }
                    }
                })
                //获取新人配置奖励数据
                taskConfigurationData.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            //领取过不再请求
                            Constants.isFirstLogin = false
                            // The dialog's confirm claims the reward through firstRewardAction.
                            FirstRewardDialog(mContext) {
                                firstRewardAction(this@MainActivity, bean)
                            }.show()
                        }
                    }
                })
                //获取软件更新版本
                versionData.observe(this@MainActivity, Observer {
                    if(it.dataState == DataState.STATE_SUCCESS) {
                        // The version-shown flag set here stays true, so onResume and "getVersion"
                        // skip the version request until boyAndGirlDialog resets it on its first
                        // run.
                        it.result?.let { bean ->
                            setUpdateVersionShow(true)
                            // The follow-up dialog is shown only when getVersion returns false.
                            if(!getVersion(ActivityPageManager.getInstance().currentActivity, bean))
                                boyAndGirlDialog()
                        }
                    }
                })
                //浏览动态
                dynamicDetailData.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            if (bean.type == 3) {
                                // Type 3 opens the video detail page; every other type opens the
                                // normal detail page.
                                ARouter.getInstance().build("/dynamic/DynamicVideoDetailsActivity")
                                    .withInt("detailsId", bean.id).navigation()
                            } else {
                                ARouter.getInstance().build("/dynamic/DynamicDetailsActivity")
                                    .withInt("detailsId", bean.id).navigation()
                            }
                        }
                    }
                })
                //获取我的装备

                nyMountsData.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            Constants.myMountsBean = bean
                        }
                    }
                })
                //获取IM对话互刷比例
                chatRatioData.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            Constants.chatRatioBean = bean
                            // Each ratio field is converted to Long before it is stored.
                            SpUtils.put("IM_chatA", bean.chatA.toLong())
                            SpUtils.put("IM_chatB", bean.chatB.toLong())
                            SpUtils.put("IM_chatC", bean.chatC.toLong())
                            SpUtils.put("IM_chatRate", bean.chatRate.toLong())
                            SpUtils.put("IM_chatCardGold", bean.chatCardGold.toLong())
                            SpUtils.put("IM_vipChatRate", bean.vipChatRate.toLong())
                        }
                    }
                })

                sigInData.observe(this@MainActivity) {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            if (it.headerToken.isNullOrEmpty().not()) {
                                // The header token is kept in Constants.accessToken and also
                                // persisted by initQiNiu.
                                Constants.accessToken = it.headerToken
                                initQiNiu(it.headerToken)
                            }
                            UIUtils.checkNetWorkSOrTimeOut(mContext, it.code)
                        }
                    }
                    // The startup read (requestSignByHttp) fills sigInData too; only today's
                    // sign-in goes on.
                    if (signingIn) onSignInResult(this@MainActivity, it)
                    signingIn = false
                }

                qiNiuTokenData.observe(this@MainActivity) {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            val token = bean.upToken
                            // The upload token is kept in memory and in SharedPreferences through
                            // initQiNiu.
                            Constants.qiNiuToken = token
                            initQiNiu(token)
                        }
                    }
                }

                singleFileData.observe(this@MainActivity) {
                    if(it != null) {
                        // A non-null upload shows its image and then saves the uploaded key as the
                        // user's avatar path.
                        GlideUtils.showImg(mContext, it.url)
                        onQiNiuInfo(this@MainActivity, QiNiuInfo().apply { key = it.key })
                    }
                }

                //获取搭讪语
                accostedDataData.observe(this@MainActivity, Observer {
                    // The else branch reads element 0 of info, so any code other than "1" or "8"
                    // needs info to be non-null and non-empty.
                    it.result?.let { bean ->
                        when (bean.code) {
                            "1" -> {//视频
                                mViewModel.SciConversationDetail("1", "0", "1", "1", "3", needLoading = false)
                            }
                            "8" -> {//电话
                                mViewModel.SciConversationDetail("8", "0", "2", "1", "3", needLoading = false)
                            }
                            else -> UIUtils.jumpAccost(bean.info!![0].taid, bean.info!![0].headPortrait, bean.info!![0].nickName, bean.info!![0].userStatus, "1", 1, false, "", "")
                        }
                    }
                })
                agreementData.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            lastDescription = bean.description
                        }
                    }
                    // The handler runs on failures too, which is what schedules the agreement
                    // retry there.
                    onAgreementResult(this@MainActivity, it)
                })
                dayFateData.observe(this@MainActivity) { onTodayFateResult(this@MainActivity, it) }
                //设置未读消息
                setRandomData.observe(this@MainActivity){
                    //带招呼搭讪
                    if("8"==it.code) {
                        // Code "8" refreshes the gold list with type 15 and reloads user info
                        // without the loading dialog.
                        mViewModel.requestGoldQueryList(15)
                        mViewModel.requestGetMyInfo(false)
                    }
                }

                aVDialC2CData.observe(this@MainActivity){//发起IM视频通话
                    onAVDialResultEmpty(it)
                }
                // The dial answers, each on the request that fills it: VM2 the accepted
                // quick-dating invite, VM3/VM4 the dials with their request, VM5 the quick loot.
                aVDialC2CData2.observe(this@MainActivity) { onAVDialResultWithLog(this, this@MainActivity, it) }
                aVDialC2CData3.observe(this@MainActivity) { onC2CResultWithSex(this@MainActivity, this, it) }
                aVDialC2CData4.observe(this@MainActivity) { onC2CResult(this@MainActivity, this, it) }
                aVDialC2CData5.observe(this@MainActivity) { onAVDialResult(this, this@MainActivity, it) }
                goldQueryListDataForMainBanner.observe(this@MainActivity) {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        // Only code "8" triggers the refresh with type 15. Other success codes do
                        // nothing here.
                        if ("8" == it.code) {
                            mViewModel.requestGoldQueryList(15)
                        } else {

                        }
                    }
                    // Runs on every update, so a failed query just leaves the banner as it was.
                    onGoldQueryListResult(this@MainActivity, it)
                }
                walletCreateOrderData.observe(this@MainActivity){
                    UIUtils.watchPay(it, subPayParams.price)
                    onSubPayOrderResult(this, this@MainActivity, it)
                }
                subPayData.observe(this@MainActivity) {
                    onSubPayResult(this@MainActivity, it)
                    // Example: payStatus "paid" passes 1 to the waiting callback; any other
                    // status, or a null result, passes 0.
                    vipCallback?.invoke(if (it.result?.payStatus == "paid") 1 else 0)
                    vipCallback = null
                    // The if has no braces, so only the goldChange post depends on code 200;
                    // HW_Recharge_Success is posted on every subPayData update, with a null type
                    // when result is null.
                    if(it.code == 200)
                        LiveEventBus.get<Any>("goldChange").post(null)
                        LiveEventBus.get<Any>("HW_Recharge_Success").post(it.result?.type)
                }
            }
            mMineViewModel.apply {
                loadingLiveData.observe(this@MainActivity) {
                    if (it.needLoading) {
                        showLoading(it.loading)
                    } else {
                        showLoading(false)
                    }
                }
                // The returned map's "number" becomes the cached phone.
                updateDetailData.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            SpUtils.getString("myInfo", "").apply {
                                val info = if (TextUtils.isEmpty(this)) {
                                    MyInfoBean()
                                } else {
                                    Gson().fromJson<MyInfoBean>(this, MyInfoBean::class.java)
                                }
                                // When no myInfo is cached, a blank MyInfoBean is created and only
                                // its phone is set. A missing "number" key gives the string
                                // "null".
                                info.phone = bean["number"].toString()
                                //更新本地缓存的数据
                                SpUtils.put("myInfo", Gson().toJson(info))
                            }
                            // "changMineNum" is posted after the cached phone has been written.
                            LiveEventBus.get<Any>("changMineNum").post(null)
                        }
                    }
                })
            }
            mVMMessage.apply {
                quickLoot.observe(this@MainActivity, Observer { res ->
                    onQuickDatingResult(this, this@MainActivity, res)
                })
                //动态创建时的位置
                creatRoomData.observe(this@MainActivity){
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            SpUtils.put("creatRoomInfo", Gson().toJson(bean))
                            // The room bean is saved as JSON first, then the current room info and
                            // a create notice are posted.
                            LiveEventBus.get("RoomMyInfoBean", MyInfoBean::class.java).post(Constants.roomMyInfoBean)
                            LiveEventBus.get<Any>("RoomCreateRsp").post(null)
                        }
                    }
                    // Failures show a tip through onCreateRoomResult; the request part is Unit
                    // because no request data is needed there.
                    onCreateRoomResult(ResultWithRequestBean(it, Unit))
                }

            }
        }
    }

    private fun onVersionStoragePermission(granted: Boolean) {
        // A granted permission does nothing here. Only a denial opens the dialog that leads to
        // versionStorageAction.
        if (!granted) {
            OpenPermissionDialog(mContext, "版本更新需要读取储存卡权限") { versionStorageAction(this@MainActivity) }.show()
        }
    }


    //签到信息
    private fun onSignInResult(activity: MainActivity, t: BaseResp<*>) {
        // Every path through this method posts "firstSignOpenGuide" exactly once: immediately on
        // failure or when the dialog is skipped, otherwise when the sign dialog's callback runs.
        if (t.dataState == DataState.STATE_SUCCESS) {
            // Example: seven entries with days 1 and 2 signed and days 3 to 7 at status 0 give
            // weizhiqiandaoSize 5, so the dialog shows and its callback posts
            // "firstSignOpenGuide".
            DemoLog.d("xxlfc", "sigInData 11  " + t.result)
            // The cast checks only that result is a List; its elements are assumed to be
            // SigInBean.
            val sigInData = t.result as? List<SigInBean>
            if (sigInData != null) {
                DemoLog.d("xxlfc", "sigInData 12")
                var singInTime1 = ""
                var state2 = -1
                var weizhiqiandaoSize = 0
                var singInTime7 = ""
                // In this single pass, if several entries share a day number, the last one wins.
                // state2 stays -1 when there is no day-2 entry.
                for (i in sigInData.indices) {
                    if (sigInData[i].singInDay == 1) {
                        singInTime1 = sigInData[i].signInTime
                    }
                    if (sigInData[i].singInDay == 2) {
                        state2 = sigInData[i].status
                    }
                    if (sigInData[i].status == 0) {
                        //未签到的天数
                        weizhiqiandaoSize++
                    }
                    if (sigInData[i].singInDay == 7) {
                        singInTime7 = sigInData[i].signInTime
                    }
                }

                // Dates use the device's default time zone and the pattern yyyy-MM-dd, like the
                // "lastLoginTimeTodayFate" key.
                val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
                // Today's date is stored before deciding whether to show the dialog, so it is
                // recorded even when the dialog is skipped.
                SpUtils.put("lastLoginTimeSign", today)
                // The dialog is skipped only when no day is unsigned and the day-7 time does not
                // contain today's yyyy-MM-dd string. contains() is a substring match, so a day-7
                // time that includes a clock part still matches.
                if (weizhiqiandaoSize <= 0 && !singInTime7.contains(today)) {
                    DemoLog.d("xxlfc", "发送请求今日缘分2")
                    LiveEventBus.get<Any>("firstSignOpenGuide")
                        .post(null)
                    return
                }
                SignDialog(activity.mContext, sigInData) {
                    // When day 2 is unsigned and day 1 has a sign-in time, this posts and returns
                    // early. Every other case falls through and posts the same event.
                    if (state2 == 0) {
                        if (singInTime1.isNotEmpty()) {
                            LiveEventBus.get<Any>("firstSignOpenGuide")
                                .post(null)
                            return@SignDialog
                        }
                    }
                    DemoLog.d("xxlfc", "发送请求今日缘分1")
                    LiveEventBus.get<Any>("firstSignOpenGuide")
                        .post(null)
                }.show()
            }
        } else {
            DemoLog.d("xxlfc", "发送请求今日缘分02")
            LiveEventBus.get<Any>("firstSignOpenGuide").post(null)
        }
    }

    //上传七牛
    private fun onQiNiuTokenResult(mViewModel: CommonViewModel, activity: MainActivity, t: BaseResp<*>) {
        // A token result stores the token and then uploads activity.imagePath.
        if (t.dataState == DataState.STATE_SUCCESS) {
            val qiNiuInfoBean = t.result as? QiNiuInfo
            // A missing token is stored as an empty string, and the upload is still requested.
            Constants.qiNiuToken = qiNiuInfoBean?.data ?: ""
            mViewModel.uploadImage(activity.imagePath, UploadType.TYPE_0)
        }
    }

    private fun onQiNiuInfo(activity: MainActivity, qiNiuInfo: QiNiuInfo) {
        // The URL prefix is whatever IMAGE_HTTP holds right now. Code "80" in onAgreementResult
        // can replace it, so URLs built earlier keep the old prefix.
        activity.imagePath = NetWorkConstants.IMAGE_HTTP + qiNiuInfo.key
        activity.mMineViewModel.requestUpdateDetail(
            1, activity.imagePath
        )
    }

    //今日缘
    private fun onTodayFateResult(activity: MainActivity, t: BaseResp<*>) {
        // The date is recorded whether or not the request succeeded.
        SpUtils.put("lastLoginTimeTodayFate", SimpleDateFormat("yyyy-MM-dd").format(Date()))
        if (t.dataState == DataState.STATE_SUCCESS) {
            // As in onSignInResult, only the List type is checked, not the element type.
            val result = t.result as? List<TodayFatePersonBean>
            // A failed request, a null result and an empty list all lead to "HW_User_SetRandom"
            // instead of the dialog.
            if (result != null && result.size > 0) {
                activity.showAccostedDialog(result)
            } else {
                DemoLog.d("mainlfc", "数据为空")
                LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
            }
        } else {
            DemoLog.d("mainlfc", "数据为空")
            LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
        }
    }

    //协议列表
    private fun onAgreementResult(activity: MainActivity, t: BaseResp<*>) {
        // Example: code "40" replaces IM_IMAGE_HTTP; "79" and "80" also set the flags that stop
        // onResume from asking again.
        if (t.dataState == DataState.STATE_SUCCESS) {
            // A result that is not an AgreementBean gives a null code, so no branch runs.
            val code = (t.result as? AgreementBean)?.code
            val content = (t.result as? AgreementBean)?.content ?: ""
            when (code) {
                "31" -> {//缘分提醒
                    Constants.friendNotice = content
                }
                "40" -> {//聊天图片
                    NetWorkConstants.IM_IMAGE_HTTP = content
                }
                "79" -> {//聊天图片
                    // 设置标识为已经获取到腾讯IMURL规则
                    NetWorkConstants.IS_GET_TENCENT_HEADER =
                        true
                    NetWorkConstants.IM_IMAGE_HTTP_TENCENT =
                        content
                }
                "80" -> {//头像图片
                    NetWorkConstants.IS_GET_TENCENT2_HEADER =
                        true
                    NetWorkConstants.IMAGE_HTTP = content
                }
            }
        } else {
            //3000毫秒之后重新请求协议
            Handler().postDelayed(
                {
                    // The retry always asks for 79 and 80 together, whichever code failed.
                    activity.mViewModel.requestGetAgreementList(
                        "79,80"
                    )
                },
                3000
            )
        }
    }

    private fun onEmptyResult(t: BaseResp<*>) {
        if (t.dataState == DataState.STATE_SUCCESS) {
        }
    }

    /**
     * Status 2 is caught by the first branch, so only status 1 reaches the profile lookup; any
     * other status does nothing.
     */
    private fun onAVDialResult(mViewModel: CommonViewModel, activity: MainActivity, it: BaseResp<*>) {
        if (it.dataState == DataState.STATE_SUCCESS) {
            val avDialBean = it.result as? AVDialBean
            if (avDialBean != null) {
                // Status 2 shows the low-balance toast and refreshes the gold list with argument
                // 1.
                if (avDialBean.status == 2) {
                    mViewModel.showToast("金币余额不足")
                    mViewModel.requestGoldQueryList(
                        1
                    )
                } else {
                    //正常拨打接口之后再进行打电话
                    if (avDialBean.status == 1 || avDialBean.status == 2) {
                        // The destination id comes from the message view model. A value of 0
                        // becomes the string "0".
                        val id = activity.mVMMessage.quickDating_DestUserId.toString()
                        ProfileManager.getInstance().getUserInfoByUserId(
                            id,
                            QuickDatingUserInfoCallback(activity, avDialBean)
                        )
                    }
                }
            }
        }
    }

    /**
     * The same flow as onAVDialResult, with extra debug logs at each step.
     */
    private fun onAVDialResultWithLog(mViewModel: CommonViewModel, activity: MainActivity, it: BaseResp<*>) {
        DemoLog.d(
            "--lfc",
            "0 str_UserID"
        )
        if (it.dataState == DataState.STATE_SUCCESS) {
            DemoLog.d(
                "--lfc",
                "00 str_UserID"
            )
            val avDialBean = it.result as? AVDialBean
            if (avDialBean != null) {
                if (avDialBean.status == 2) {
                    mViewModel.showToast("金币余额不足")
                    mViewModel.requestGoldQueryList(
                        1
                    )
                } else {
                    //正常拨打接口之后再进行打电话
                    DemoLog.d(
                        "--lfc",
                        "000 str_UserID"
                    )
                    if (avDialBean.status == 1 || avDialBean.status == 2) {
                        // This variant looks up the accepting user id held by mViewModel, not the
                        // message view model's destination id.
                        val str = activity.mViewModel.strQuickDating_Accept_ManID
                        ProfileManager.getInstance().getUserInfoByUserId(
                            str,
                            QuickDatingUserInfoCallback(activity, avDialBean)
                        )
                    }
                }
            }

        }
    }

    private fun onAVDialResultEmpty(it: BaseResp<*>) {
        if (it.dataState == DataState.STATE_SUCCESS) {
        }
    }

    /**
     * Handles dial answers that carry their request. enterType 1 looks up the destination profile
     * and enters the call; enterType 2 creates a room with the card count from the payload.
     */
    private fun onC2CResult(activity: MainActivity, mViewModel: CommonViewModel, it: ResultWithRequestBean<*>) {
        if (it.result.dataState == DataState.STATE_SUCCESS) {
            // The request must be an AVDialC2CParams, otherwise this hard cast throws.
            val avDialParam = it.request as AVDialC2CParams
            // Only enterType 1 and 2 are handled. Any other value does nothing.
            if (avDialParam.enterType == 1) {
                // Status is read from the response itself, not from its payload.
                val agoraTokenBean = it.result
                if (agoraTokenBean != null) {
                    if (agoraTokenBean.status == 2) {
                        mViewModel.showToast("金币余额不足")
                        mViewModel.requestGoldQueryList(
                            1
                        )
                    } else {
                        //正常拨打接口之后再进行打电话
                        if (agoraTokenBean.status == 1 || agoraTokenBean.status == 2) {
                            val id = activity.mVMMessage.quickDating_DestUserId.toString()
                            ProfileManager.getInstance().getUserInfoByUserId(
                                id, EnterUserInfoCallback(
                                    activity, avDialParam, agoraTokenBean
                                )
                            )
                        }
                    }
                }
            } else if (avDialParam.enterType == 2) {
                val userId = avDialParam.destUserId.toString()
                val callType = avDialParam.type
                // A payload that is not an AVDialBean gives 0 cards.
                val cardCount =
                    (it.result.result as? AVDialBean)?.cardCount ?: 0
                val roomId = avDialParam.enterRoomID
                activity.dealCreatRoomRequest(userId, callType, cardCount, roomId)
            }
        }
    }

    /**
     * Example: with mySex 2 and status 2, no toast shows and the call path below runs, because
     * status 2 passes its check.
     */
    private fun onC2CResultWithSex(activity: MainActivity, mViewModel: CommonViewModel, it: ResultWithRequestBean<*>) {
        if (it.result.dataState == DataState.STATE_SUCCESS) {
            val avDialParam = it.request as AVDialC2CParams
            if (avDialParam.enterType == 1) {
                val agoraTokenBean = it.result
                if (agoraTokenBean != null) {
                    // The low-balance toast is shown only when mySex is 1. For other values,
                    // status 2 falls through to the call path.
                    if (agoraTokenBean.status == 2 && activity.mySex == 1) {
                        mViewModel.showToast("金币余额不足")
                        mViewModel.requestGoldQueryList(
                            1
                        )
                    } else {
                        //正常拨打接口之后再进行打电话
                        if (agoraTokenBean.status == 1 || agoraTokenBean.status == 2) {
                            val id = activity.mVMMessage.quickDating_DestUserId.toString()
                            ProfileManager.getInstance().getUserInfoByUserId(
                                id, EnterUserInfoCallback(
                                    activity, avDialParam, agoraTokenBean
                                )
                            )
                        }
                    }
                }
            } else if (avDialParam.enterType == 2) {
                val userId = avDialParam.destUserId.toString()
                val callType = avDialParam.type
                val cardCount =
                    (it.result.result as? AVDialBean)?.cardCount ?: 0
                val roomId = avDialParam.enterRoomID
                activity.dealCreatRoomRequest(userId, callType, cardCount, roomId)
            }
        }
    }

    /**
     * Example: packages A (saleType 3, shown), B (saleType 1) and C (saleType 3, shown) select C,
     * so the banner gets "1" and C; with none matching it gets "0" and null.
     */
    private fun onGoldQueryListResult(activity: MainActivity, it: BaseResp<*>) {
        if (it.dataState == DataState.STATE_SUCCESS) {
            val goldSetMealItemBeanList = it.result as? List<GoldSetMealItemBean>
            if (goldSetMealItemBeanList != null) {
                Log.d(activity.TAG, "goldQueryListDataForMainBanner: $goldSetMealItemBeanList")
                var firstGoldSetMealItemBean: GoldSetMealItemBean? = null
                //取最后一个 saleType 为 3 且显示优惠的套餐
                for (i in goldSetMealItemBeanList.indices) {
                    // The loop does not break, so the last matching package is the one used. The
                    // banner gets "1" with that package, or "0" with null.
                    if (goldSetMealItemBeanList[i].saleType == 3 && goldSetMealItemBeanList[i].isShowSale == 1) {
                        firstGoldSetMealItemBean = goldSetMealItemBeanList[i]
                    }
                }
                activity.showManBanner(
                    if (firstGoldSetMealItemBean != null) "1" else "0",
                    firstGoldSetMealItemBean, goldSetMealItemBeanList
                )
            }
        }
    }

    private fun onSubPayOrderResult(mViewModel: CommonViewModel, activity: MainActivity, it: BaseResp<*>) {
        if (it.dataState == DataState.STATE_SUCCESS) {
            val data = it.result as? DataBean
            if (data != null) {
                //返回商户单号，需要用来获取支付信息
                activity.subPayParams.merchantOrderNo = data.data
                // The merchant number from the order is written onto subPayParams before
                // requestSubPay sends it.
                mViewModel.requestSubPay(
                    activity.subPayParams
                )
            }
        }
    }

    //发起支付
    private fun onSubPayResult(activity: MainActivity, it: IntCodeResp<*>) {
        // Success here means an Int code of 200, not a dataState.
        if (it.code == 200) {
            val payWayBean = it.result as? SubPayBean
            if (payWayBean != null) {
                // Set before either payment SDK is launched.
                Constants.wechatPay =
                    WechatPay.DynamicFocusFragment
                // A payType other than 1 or 2 launches nothing.
                when (activity.subPayParams.payType) {
                    1 ->
                        //调用微信支付
                        activity.mContext.wxPay(
                            payWayBean.partnerid,
                            payWayBean.prepayid, payWayBean.noncestr,
                            payWayBean.timestamp,
                            payWayBean.sign
                        )
                    2 ->
                        //支付宝支付
                        activity.alipayPay(payWayBean.body)
                }
            }
        }
    }

    private fun onLoadingInfo(activity: MainActivity, it: LoadingInfo) {
        if (it.needLoading) {
            // When loading is needed, the visibility follows it.loading rather than always showing
            // the indicator.
            activity.showLoading(it.loading)
        } else {
            activity.showLoading(false)
        }
    }

    private fun onCompleteAuthResult(activity: MainActivity, mMineViewModel: MineViewModel, t: BaseResp<*>) {
        if (t.dataState == DataState.STATE_SUCCESS) {
            // "updateUserDetails" is posted before the dialog is built, so listeners refresh even
            // if the dialog is dismissed.
            LiveEventBus.get<Any>("updateUserDetails")
                .post(null)
            //完成认证之后出现的弹窗
            val callback = CompleteAuthCallback(activity, mMineViewModel)
            // The callback built from the activity and mMineViewModel receives the dialog's
            // argument.
            val completeAuthenticationDialog =
                CompleteAuthenticationDialog(activity.mContext) { callback(it) }
            completeAuthenticationDialog.show()
        }
    }

    /**
     * Example: tag "57" gives destUserId 57 for the finish bean, the tag becomes "0", and if
     * mVMMessage holds destination 57 a dial to 57 with its room type follows.
     */
    private fun onQuickDatingResult(mVMMessage: MessageViewModel, activity: MainActivity, t: BaseResp<*>) {
        if (t.dataState == DataState.STATE_SUCCESS) {
            // toInt() throws if the tag is not numeric. The tag is reset to "0" right after it is
            // read.
            val destUserId: Int = NetWorkConstants.QUICK_DATING_WATING_TAG.toInt()
            NetWorkConstants.QUICK_DATING_WATING_TAG = "0"
            // The finish bean carries the waiting id and the fixed status "1".
            val cancelQuickDatingBean = CancelQuickDatingBean(destUserId, "1")
            // "QuickMating_FINISH" is posted before the id check, so the waiting state ends even
            // when entering the chat fails.
            LiveEventBus.get<Any>("QuickMating_FINISH")
                .post(cancelQuickDatingBean)
            // A destination id of 0 means there is no target, so no call is started.
            if (mVMMessage.quickDating_DestUserId == 0) {
                mVMMessage.showToast("进入聊天失败！")
                return
            }
            //快捷约聊之后直接发起请求
            activity.mViewModel.requestAVDialC2C_VM5(
                mVMMessage.quickDating_DestUserId,
                mVMMessage.quickDating_RoomType
            )
        } else {
            // A null message shows an empty toast.
            mVMMessage.showToast(t.msg ?: "")
        }
    }


    private fun onCreateRoomResult(bean: ResultWithRequestBean<*>) {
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

    /**
     * Picking users sends a batch hello whose result reaches sayBatchHelloManyTaskData; picking
     * none continues straight to "HW_User_SetRandom".
     */
    private fun showAccostedDialog(result: List<TodayFatePersonBean>?) {
        val dialog = TodayFateDialog(mContext, { bean ->
            if (bean.isNotEmpty()) {
                val userIds = bean.map {
                    it.userId
                }
                mViewModel?.requestBatchManSayHello(userIds)
            } else {
                LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
            }
        })
        // A null list still shows the dialog, just without calling setDialogList.
        if (result != null) {
            dialog.setDialogList(result)
        }
        dialog.show()
    }

    private fun showSpeedDatingListDialog(result: List<SpeedDatingUsersItemData>?) {
        // The dialog's own answer callback only shows a toast; the real action comes from
        // setCallBack below.
        manListDialog = SpeedDatingMenListDialog(mContext, { it ->
            showToast("接听?${it}")
        })
        if (result != null) {
            manListDialog?.setDialogList(result)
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
                // Example: id "12" and type "2" give requestQuickLoot(myId, 12, 2); the answer
                // reaches onQuickDatingResult.
                mVMMessage.requestQuickLoot(myInfo.userId, intId, intType)
                manListDialog?.dismiss()
            }
        })
        manListDialog?.show()
    }

    /**
     * Sends a custom chat-tip message of type "8" through the IM REST endpoint built from
     * IM_API_HOST and IM_API_SUFFIX, with the current user id as one of the two parties.
     */
    private fun sendPhoneAlertTips(otherID: String) {
        val iMsg = CustomChatTipMessage()
        // The app name appears twice in the tip text.
        val appName = resources.getString(R.string.app_name)
        iMsg.chatTip =
            "风险提示：贸然添加联系方式可能存在风险，请注意防范。在${appName}聊天，安全有保障。《${appName}防诈骗指南》"
        iMsg.type = "8"
        // If there is no WebClient instance, the tip is silently not sent.
        WebClient.getInstance()?.let {
            val url = NetWorkConstants.IM_API_HOST + "v4/openim/sendmsg" + NetWorkConstants.IM_API_SUFFIX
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
            // curItem decides both the avatar alert and, for sex 1, whether the popup shows.
            val curItem = viewPager2.currentItem
            // 不在第 2 页时显示发送者头像提醒
            if (curItem != INDEX_MESSAGE && !messageInfo.isSelf) {
                // The avatar alert is shown for any message from someone else, even one too old to
                // get a popup below.
                imgUserAlert.visibility = View.VISIBLE
                this@MainActivity.loadImage(imgUserAlert, messageInfo.timMessage.faceUrl)
            }
            // Own messages and those of type 100026 are excluded. msgTime is in seconds: with
            // currentTimeMillis 250000 the cutoff is 240, so msgTime 240 pops up and 239 does not.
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
                    ) || curItem == INDEX_MESSAGE)
                ) {
                    return
                }
                // The previous popup is dismissed first, so at most one chat popup is on screen
                // and a newer message replaces an older one.
                chatMessageDialog?.dismiss()
                chatMessageDialog = null
                // The popup is attached to whatever activity is on top, not necessarily this one.
                chatMessageDialog = ChatMessageDialog(
                    ActivityPageManager.getInstance().currentActivity,
                    statusBarHeight,
                    messageInfo
                ) { }
                chatMessageDialog?.show()
            }
        }
    }

    /**
     * 接收到消息 播放回调动画
     */
    private fun playAnimation(data: String, v2TIMMessage: V2TIMMessage) {
        // Dispatch is by substring match on the raw JSON, so it relies on compact serialization
        // with no space after the colon. The leading quote keeps this "gift" check from matching
        // "award_gift", "no_award_gift" or "group_gift".
        if (data.contains("\"businessID\":\"gift\"")) {//礼物消息
            // While another gift animation is playing, this one is dropped, not queued.
            if (Constants.giftPlaying) return// 有礼物正在动画播放中
            // Parsing happens only after the giftPlaying check, so a busy animation also skips the
            // parse.
            val message = Gson().fromJson(data, CustomGiftMessage::class.java)
            // When loginInfo is null the right side is the string "null", so neither branch
            // matches unless the id is literally "null".
            if (message.receiveUserId == loginInfo?.userId.toString()) {//我收到的礼物
                if (ActivityPageManager.getInstance().currentActivity == null) return
                // Received gifts animate only when the top screen's class name contains one of
                // these names. Sent gifts animate on any screen.
                if (!ActivityPageManager.getInstance().currentActivity.localClassName.contains("ChatActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCAudioCallActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCVideoCallActivity")
                ) return

                // Type "4" plays the heartbeat dialog in place of the gift animation.
                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity, message.giftAnimation
                    ) {}.show()
                }
            } else if (message.sendUserId == loginInfo?.userId.toString()) {//我赠送的礼物
                // Sent gifts need only some current activity, whatever its class.
                if (ActivityPageManager.getInstance().currentActivity == null) return
                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity, message.giftAnimation
                    ) {}.show()
                }
            }
        } else if (data.contains("\"businessID\":\"award_gift\"")) {//礼物消息
            if (Constants.giftPlaying) return// 有礼物正在动画播放中
            if (ActivityPageManager.getInstance().currentActivity == null) return
            // award_gift checks the current activity before parsing; its received and sent rules
            // then match the gift branch except for sendType.
            val message = Gson().fromJson(data, CustomAwardGiftMessage::class.java)
            if (message.receiveUserId == loginInfo?.userId.toString()) {//我收到的礼物
                if (!ActivityPageManager.getInstance().currentActivity.localClassName.contains("ChatActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCAudioCallActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCVideoCallActivity")
                ) return

                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity, message.giftAnimation
                    ) {}.show()
                }
            } else if (message.sendUserId == loginInfo?.userId.toString()) {//我赠送的礼物
                // Sent gifts with sendType "1" play no animation on the sender's side.
                if (message.sendType == "1") return
                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity, message.giftAnimation
                    ) {}.show()
                }
            }
        } else if (data.contains("\"businessID\":\"no_award_gift\"")) {//礼物消息
            if (Constants.giftPlaying) return// 有礼物正在动画播放中
            if (ActivityPageManager.getInstance().currentActivity == null) return
            val message = Gson().fromJson(data, CustomNoAwardGiftMessage::class.java)
            if (message.receiveUserId == loginInfo?.userId.toString()) {//我收到的礼物
                if (!ActivityPageManager.getInstance().currentActivity.localClassName.contains("ChatActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCAudioCallActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCVideoCallActivity")
                ) return

                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    // In call screens a received no_award_gift animates only when its sender is
                    // the current call peer. Gifts from others are dropped silently.
                    if (ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCAudioCallActivity") ||
                        ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCVideoCallActivity")
                    ) {//语音或视频交友界面，只有是当前用户发的礼物，才播放礼物弹窗
                        if (message.sendUserId == Constants.currentAVCallUserID) {
                            GiveGiftPlayDialog(
                                ActivityPageManager.getInstance().currentActivity,
                                message.giftAnimation
                            ) {}.show()
                        }
                    } else {
                        GiveGiftPlayDialog(
                            ActivityPageManager.getInstance().currentActivity,
                            message.giftAnimation
                        ) {}.show()
                    }
                }
            } else if (message.sendUserId == loginInfo?.userId.toString()) {//我赠送的礼物
                // Same sendType "1" rule as award_gift: no animation for the sender.
                if (message.sendType == "1") return
                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity, message.giftAnimation
                    ) {}.show()
                }
            }
        } else if (data.contains("\"businessID\":\"group_gift\"")) {//群发礼物消息
            if (Constants.giftPlaying) return// 有礼物正在动画播放中
            if (ActivityPageManager.getInstance().currentActivity == null) return

            // For group gifts the sending side is recognised by the IM sender rather than a
            // payload field, and both sides play groupGiftAnimation unless the type is "4".
            val message = Gson().fromJson(data, CustomGroupGiftMessage::class.java)
            if (message.receiveUserId == loginInfo?.userId.toString()) {//我收到的礼物
                if (!ActivityPageManager.getInstance().currentActivity.localClassName.contains("ChatActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCAudioCallActivity")
                    && !ActivityPageManager.getInstance().currentActivity.localClassName.contains("TRTCVideoCallActivity")
                ) return

                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity,
                        message.groupGiftAnimation
                    ) {}.show()
                }
            } else if (v2TIMMessage.sender == loginInfo?.userId.toString()) {//我赠送的礼物
                if (ActivityPageManager.getInstance().currentActivity == null) return
                if (message.type == "4") {//心动
                    HeartbeatPlayDialog(
                        ActivityPageManager.getInstance().currentActivity
                    ) {}.show()
                } else {
                    GiveGiftPlayDialog(
                        ActivityPageManager.getInstance().currentActivity,
                        message.groupGiftAnimation
                    ) {}.show()
                }
            }
        } else if (data.contains("\"businessID\":\"xxy_secretary\"")) {//小秘书消息
            if (ActivityPageManager.getInstance().currentActivity == null) return

            val message = Gson().fromJson(data, CustomXxySecretaryMessage::class.java)
            // Only type "1" secretary messages show anything.
            if (message.type == "1") {
                // Only one task dialog is shown at a time; later ones are dropped while it is up.
                if (Constants.isTaskDialogShow) return
                // The message timestamp is in seconds. For example, with currentTimeMillis 100000
                // the cutoff is 90, so a message stamped 89 is dropped.
                if (v2TIMMessage.timestamp < (System.currentTimeMillis() / 1000 - 10)) return//如果消息时间超过10秒，则不显示
                var isOverLay = true
                // canDrawOverlays exists from API 23. Below that, overlay is passed as allowed. If
                // the check throws, isOverLay keeps its default of true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        isOverLay =
                            Settings.canDrawOverlays(ActivityPageManager.getInstance().currentActivity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Both branches call showCompleteTaskDialog; only the overlay flag differs.
                    showCompleteTaskDialog(
                        ActivityPageManager.getInstance().currentActivity,
                        message,
                        isOverLay
                    )
                } else showCompleteTaskDialog(
                    ActivityPageManager.getInstance().currentActivity,
                    message,
                    true
                )
            }
        } else if (data.contains("\"businessID\":\"invite_gift\"")) {//邀请礼物消息
            if (Constants.giftPlaying) return// 有礼物正在动画播放中
            val message = Gson().fromJson(data, CustomInviteGiftMessage::class.java)
            // Invite gifts are handled only from the current call peer, never from self, and only
            // while a call screen is on top.
            if (message.sendUserId == Constants.currentAVCallUserID) {//当前通话用户发的礼物
                if (v2TIMMessage.isSelf) return//自己的礼物消息，忽略不处理
                // Returns if there is no current activity to attach the dialog to.
                val currentActivity = ActivityPageManager.getInstance().currentActivity ?: return
                if (!currentActivity.localClassName.contains("TRTCAudioCallActivity")
                    && !currentActivity.localClassName.contains("TRTCVideoCallActivity")
                ) return

                InviteGiftDialog(
                    currentActivity,
                    message
                ) { inviteGiftCallback(v2TIMMessage, message, it) }.show()
            }
        } else if (data.contains("\"businessID\":\"red_packet_message\"")) {//接收到搭讪消息
            val message = Gson().fromJson(data, CustomChatUpMessage::class.java)
            // Missing fields default to "" and "0" so the log line never prints null.
            val strFromID = message.sendUserId ?: ""
            val strIntegral = message.integral ?: "0"

            loge(
                "xxlfc",
                "playAnimation" + " 收到 搭讪消息 strFromID:" + strFromID + " strIntegral: " + strIntegral + "time:" + v2TIMMessage.timestamp
            )

            // Other senders reach only the log line above; nothing else is done with this message
            // here.
            if (strFromID == loginInfo?.userId.toString()) {//忽略掉自己发的
                return
            }

        } else if (data.contains("av_call") && data.contains("call_type")) {//通话类型 接收到视频
            // Matched by both substrings anywhere in the data, and checked only after every
            // businessID branch above has failed.
            val callMessageBean = Gson().fromJson(data, CallMessageBean::class.java)
            // The data field is itself a JSON string, so it is parsed a second time into
            // CallDataBean.
            val callData = Gson().fromJson(callMessageBean.data, CallDataBean::class.java)
            val callId = callData.room_id

            loge(
                "notication_lfc",
                "callMessageBean.actionType：" + callMessageBean.actionType + "--Constants.lastInviteID: " + Constants.lastInviteID + "--callMessageBean.inviteID: " + callMessageBean.inviteID
            )

            Constants.lastInviteID.isBlank()

            // A cancel (actionType 2) counts only for the invite recorded in lastInviteID. Any
            // other call message resets needCloseCallDialog to false.
            if (callMessageBean.actionType == 2 && Constants.lastInviteID == callMessageBean.inviteID) {
                //对方已取消
                if (TRTCAVCallImpl.sharedInstance(mContext).callId == callMessageBean.inviteID) {
                    // Clears callId only when it still refers to the cancelled invite, so a newer
                    // call is left alone.
                    TRTCAVCallImpl.sharedInstance(mContext).callId = ""
                }
                val event = callMessageBean.inviter
                loge("custom data", "需要关闭呼叫弹窗")
                // showCallDialog reads this flag and, while it is true, clears the stale call id
                // and toasts instead of opening a call screen.
                Constants.needCloseCallDialog = true
                // The inviter is posted as the payload of "avCallCancel".
                LiveEventBus.get<Any>("avCallCancel").post(event)
            } else {
                Constants.needCloseCallDialog = false
            }

            // The invite notification is shown only when all of these hold: no activity is in the
            // foreground, the sender is someone else, the device brand is not Xiaomi, the action
            // is an invite (1), and the invite has not already been seen. lastInviteID is updated
            // only in the else path.
            if (MainApp.instance.foregroundActivities <= 0 && v2TIMMessage.sender != loginInfo?.userId.toString() &&
                !BrandUtil.isBrandXiaoMi() && callMessageBean.actionType == 1 && Constants.lastInviteID != callMessageBean.inviteID
            ) {
                // intentMain is set before the asynchronous profile lookup. It stays false even if
                // that lookup fails.
                Constants.intentMain = false
                ProfileManager.getInstance().getUserInfoByUserId(v2TIMMessage.sender,
                    object : ProfileManager.GetUserInfoCallback {
                        override fun onSuccess(model: UserModel) {
                            NotificationUtil.showInviteNotification(callData, model, this@MainActivity)
                        }

                        // On a failed profile lookup no notification is shown.
                        override fun onFailed(code: Int, msg: String?) {
                        }
                    })
            } else {
                // Example: in the foreground an invite with id x lands here, so a later cancel for
                // x counts, and a background replay of x shows no notification.
                Constants.lastInviteID = callMessageBean.inviteID
            }
        }
        return
    }

    /**
     * Example: presses 1500 ms apart exit the app; presses 2500 ms apart show the toast again and
     * restart the window.
     */
    private var firstPressedTime = 0L
    // 是否弹出青少年模式
    var judgeShowTeenDialog = false

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Builds a custom chat-tip message and sends it through the IM REST endpoint. Type "6" puts
     * integral in giftName; type "7" puts "from!!integral", the shape onNewMessage splits.
     * Example: strIDFrom "12" and integral "2" give "12!!2".
     */
    fun sendChatTip(message: String, userId: String, strIDFrom: String = loginInfo.userId.toString(),strType: String = "1",integral: String = "",strTime: String = ""){

        val body = CustomChatTipMessage()
        body.chatTip = message
        body.type = strType
        if (strType == "6"){
            body.giftName = integral
        }
        if (strType == "7"){
            body.giftName = strIDFrom + "!!" + integral
        }
        val chatTipContent = Gson().toJson(body)

        // strTime is passed as the third MsgContent field.
        val content = MsgContent(chatTipContent, "", strTime, "")
        val msgbody = MsgBody(content, "TIMCustomElem")
        val arry = arrayListOf(msgbody)
        val seqno = Random().nextInt(99999999)

        var request = WebClient.getInstance()
        var call: Call<IMSendMsgBean>? = null

        // With no WebClient instance nothing is sent and nothing is reported.
        if (request != null) {
            val url = NetWorkConstants.IM_API_HOST + "v4/openim/sendmsg" + NetWorkConstants.IM_API_SUFFIX
            call = request.sendmsg(url, IMSendMsgParams(strIDFrom, userId, "",arry,seqno,2))
            if (call != null) {
                call.enqueue(SendChatTipCallback())
            }
        }
    }


    /**
     *  第一次登录弹框
     */
    fun boyAndGirlDialog() {
        // Runs the first-launch chain once per activity instance: it clears the version-dialog
        // flag, then, on the first sign-or-head check of the day, sends sex 1 to sign-in and other
        // users to avatar upload or authentication.
        DemoLog.d("xxlfc", "sigInData 01  $firstGetVersion")
        if (firstGetVersion) {
            firstGetVersion=false
            // Clearing the flag lets onResume and "getVersion" request the version again.
            setUpdateVersionShow(false)
            DemoLog.d("xxlfc", "sigInData 02   ")
            // 当天第一次执行
            if (TimeUtils.isTodayFirstSignOrHead()) {
                DemoLog.d("xxlfc", "sigInData 04")
                if (myInfo.sex == 1) {
                    DemoLog.d("xxlfc", "sigInData 05")
                    // Set before the request so the sigInData observer passes this answer on to
                    // onSignInResult.
                    signingIn = true
                    mViewModel.requestSigIn()
                } else {
                    val logMformat = SimpleDateFormat("yyyy-MM-dd")
                    // These users also record today as the sign date, though no sign-in request is
                    // made for them.
                    SpUtils.put("lastLoginTimeSign", logMformat.format(Date()))
                    // An empty portrait, or one containing man.jpg, counts as having no avatar.
                    if (myInfo.headPortrait.isNullOrEmpty() || myInfo.headPortrait.contains("man.jpg")) {
                        NewUploadHeadTipDialog(mContext, {
                            RxPermissions(this).request(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                            ).subscribe {
                                // 权限申请成功才会执行下一步操作
                                if (it!!) {
                                    // A granted permission also reruns the storage setup through
                                    // "getSDPermission".
                                    LiveEventBus.get<Any>("getSDPermission").post(null)
                                    MoreMenuDialog(
                                        mContext,
                                        arrayListOf(
                                            DialogMenuBean(
                                                "拍照上传",
                                                clickType = 1
                                            ),
                                            DialogMenuBean(
                                                "从相册选择",
                                                clickType = 2
                                            )
                                        ),
                                        handler = BoyAndGirlMenuListener(this)
                                    ).show()
                                } else {
                                    OpenPermissionDialog(
                                        mContext,
                                        "选择头像需要读取储存卡、相机权限",
                                        handler = BoyAndGirlSettingsListener(this)
                                    ).show()
                                }
                            }
                        }, handler = HwSetRandomAction).show()
                    } else {
                        // Users with isReal 1 and status 2 continue to the guide; anyone else sees
                        // the authentication dialog.
                        if (myInfo.isReal == 1 && myInfo.status==2){
                            LiveEventBus.get<Any>("firstSignOpenGuide").post(null)
                        }else {
                            CompleteAuthenticationDialog(mContext, handler = { tag ->
                                when (tag) {
                                    1 -> {
                                        judgeShowTeenDialog
                                        // 进入真人认证页面
                                        ARouter.getInstance().build("/mine/RealPeopleAuthenticationActivity").navigation()
                                    }
                                    // Tag 2 needs isReal 1 first; otherwise a toast shows and the
                                    // guide is posted 1500 ms later on the main looper.
                                    2 -> {
                                        if (myInfo.isReal==1){
                                            // 进入个人信息页面
                                            judgeShowTeenDialog=true
                                            ARouter.getInstance().build("/mine/PersonalAuthenticationActivity").navigation()
                                        }else{
                                            showToast("请先进行真人认证")
                                            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                                LiveEventBus.get<Any>("firstSignOpenGuide").post(null)
                                            },1500)
                                        }
                                    }
                                    // Tag 3 skips authentication and goes to "HW_User_SetRandom".
                                    3 -> {
                                        LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
                                    }
                                }
                            }).show()
                        }

                    }
                }
            } else {
                // Later checks on the same day skip the dialogs and go straight to
                // "HW_User_SetRandom".
                LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
            }

        } else {
            LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
        }
    }

    /**
     * Runs on every resume: teen mode, the version check, missing chat ratios, pending agreements,
     * the teen dialog flag, offline push, the SignalR reconnect for women and the quick-dating
     * check.
     */
    override fun onResume() {
        super.onResume()
        // The default "2", and any value other than "1", leave teen mode off; "1" opens the
        // settings page on every resume.
        val teensSwitch = SpUtils.getString("teens_switch", "2")
        if (teensSwitch == "1"){
            // 进入青少年模式设置页面
            ARouter.getInstance().build("/mine/TeensSettingActivity").navigation()
        }
        LiveEventBus.get<Any>("ReGetPmActivity").post(null)

        if (!isUpdateVersionShow()) {
            // 检测是否有版本跟新
            mViewModel.requestGetNewVersion()
        }

        // 检测聊天配置
        if (Constants.chatRatioBean.vipChatRate == 0.0 || Constants.chatRatioBean.chatA == 0.0 || Constants.chatRatioBean.chatB == 0.0) {
            // Any of the three ratios at exactly 0.0 counts as not loaded and requests the config
            // again.
            mViewModel.requestGetChatRatioConf()
        }
        if (openSettings){
            boyAndGirlDialog()
            openSettings=false
        }

        // These requests repeat on each resume until onAgreementResult sets the flags for codes
        // "79" and "80".
        if (!NetWorkConstants.IS_GET_TENCENT_HEADER){
            mViewModel.requestGetAgreement("79",false)
        }

        if (!NetWorkConstants.IS_GET_TENCENT2_HEADER){
            mViewModel.requestGetAgreement("80",false)
        }

        // 需要时通知显示青少年模式弹框
        if (judgeShowTeenDialog){
            judgeShowTeenDialog=false
            LiveEventBus.get<Any>("Show_Teen_Dialog").post(null)
        }
        handleOfflinePush()

        // Women only, and never on the first resume of this instance; lastReceiveTime is treated
        // as seconds and multiplied by 1000 for the log, and the log and reconnect steps each
        // catch their own exceptions.
        if (myInfo.sex == Constants.USER_SEX_WOMEN&&!isFirstCreat){
            try {
                // 判断聊天重连逻辑
                LocalLogUtil.writerlogHeart("!reliableClient?.isConected!! ${!reliableClient?.isConected()!!}" +
                        "  是否断开: ${(reliableClient != null && reliableClient?.isConected()!!) == false}  \n" +
                        "${reliableClient?.lastReceiveTime}-- lastReceive  msg time ： ${dateToStrLong(reliableClient?.lastReceiveTime?.let { Date(it * 1000) })}")
            }catch (e:Exception){
                e.printStackTrace()
            }
            try {
                if (reliableClient!=null&&reliableClient?.isConected()==false){
                    LocalLogUtil.writerlogHeart(" reConnect ")
                    reliableClient?.reConnect()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        isFirstCreat = false

        // Posted at the end of every resume, after isFirstCreat has been cleared.
        LiveEventBus.get<Any>("Quick_Dating_Check").post(null)
    }

    /**
     * Formats with yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    fun dateToStrLong( dateDate: Date?):String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return formatter.format(dateDate)
    }

    /**
     * Reads the activity's current intent; the call listener handles it only when
     * "is_offline_push" is true and a listener is registered.
     */
    private fun handleOfflinePush() {
        if (intent.getBooleanExtra("is_offline_push",false)){
            val baseCallListener = TUIKitLiveListenerManager.getInstance().baseCallListener
            baseCallListener?.handleOfflinePushCall(intent)
        }
    }

    /**
     * Initialises the Heytap push SDK for every brand first, then turns on the brand's own
     * channel, then uploads tokens.
     */
    private fun initPush() {
        // 初始化 OPPO 厂商推送
        HeytapPushManager.init(this, true)
        // 监听离线推送通知事件
        setOfflinePunshCallBack()

        if (BrandUtil.isBrandXiaoMi()) { // 小米离线推送
            MiPushClient.registerPush(this, PrivateConstants.XM_PUSH_APPID, PrivateConstants.XM_PUSH_APPKEY)
        } else if (BrandUtil.isBrandHuawei()) {
                // The completion result is ignored.
                HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener { task -> }
        } else if (BrandUtil.isBrandVivo()) { // 初始化 VIVO 离线推送
            PushClient.getInstance(getApplicationContext()).initialize()
        } else {
            // 用于检查 OPPO 离线推送是否支持
            HeytapPushManager.isSupportPush(this)
        }
        prepareOEMPushToken()
    }

    /**
     * Registers a TUICore listener for the notification event; a notification's "ext" string is
     * passed to TUIUtils.handleOfflinePush with SplashActivity as the target.
     */
    private fun setOfflinePunshCallBack() {
        val activity = this
        TUICore.registerEvent("offlinePushNotifyEvent", "notifyNotificationEvent"
        ) { key, subKey, param ->
            LocalLogUtil.d("push_lfc", "onNotifyEvent key = $key" + "subKey = $subKey")
            if ("offlinePushNotifyEvent" == key && "notifyNotificationEvent" == subKey) {
                if (param != null) {
                    // ext must be a String or null, or the cast throws.
                    val ext = param["ext"] as String?
                    TUIUtils.handleOfflinePush(ext, activity, SplashActivity::class.java, null)
                }
            }
        }
    }

    /**
     * 根据手机品牌获取厂商 pushToken
     */
    private fun prepareOEMPushToken() {
        LocalLogUtil.writerlog("push_lfc   : isBrandHuawei: "
                    + BrandUtil.isBrandHuawei()
                    + " isBrandVivo: "
                    + BrandUtil.isBrandVivo()
                    + "   getBrand "
                    + TUIBuild.getBrand()
                    + "  getManufacturer "
                    + TUIBuild.getManufacturer()
                    + " ")

        logd("push_lfc", "   : isBrandHuawei: "
                    + BrandUtil.isBrandHuawei()
                    + " isBrandVivo: "
                    + BrandUtil.isBrandVivo()
                    + "   getBrand "
                    + TUIBuild.getBrand()
                    + "  getManufacturer "
                    + TUIBuild.getManufacturer()
                    + " ")

        // Any token already stored is sent first; the Huawei and vivo branches then fetch a token
        // and send again.
        ThirdPushTokenMgr
            .getInstance().setPushTokenToTIM()


        if (BrandUtil.isBrandHuawei()) {
            logd("push_lfc", "huawei get token: 111 ")
            // The HMS token fetch runs on its own thread, off the main thread, and only
            // ApiException is caught there.
            val thread: Thread = object : Thread() {
                override fun run() {
                    try {
                        val appId = AGConnectServicesConfig.fromContext(this@MainActivity).getString("client/app_id")
                        val token = HmsInstanceId.getInstance(this@MainActivity).getToken(appId, "HCM")
                        logd("push_lfc", "huawei get token:$token")
                        LocalLogUtil.writerlog("push_lfc" + "华为 prepareOEMPushToken  : appId: " + appId + " token: " + token)
                                System.out.print("华为 prepareOEMPushToken  : appId: " + appId + " token: " + token)

                        // An empty token is neither stored nor sent.
                        if (!TextUtils.isEmpty(token)) {
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(token)
                            ThirdPushTokenMgr.getInstance()
                                .setPushTokenToTIM()
                        }
                    } catch (e: ApiException) {
                        logd("push_lfc", "华为 e   : $e  ")
                        LocalLogUtil.writerlog("push_lfc" + "华为 e   : " + e + "  ")
                                System.out.print("华为 e   : " + e + "  ")
                    }
                }
            }
            thread.start()
        } else if (BrandUtil.isBrandVivo()) {
            val activity = this
            // State 0 is handled as success: the registration id is stored and sent. Any other
            // state is only logged.
            PushClient.getInstance(activity).turnOnPush { state ->
                if (state == 0) {
                    val regId = PushClient.getInstance(
                        activity
                    ).regId
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(regId)
                    LocalLogUtil.writerlog("push_lfcvivo prepareOEMPushToken  : regId: $regId  ")
                            System.out.println("push_lfcvivo prepareOEMPushToken  : regId: $regId  ")
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
                } else {
                    LocalLogUtil.writerlog("push_lfcvivo prepareOEMPushToken  : 不支持离线推送！  ")
                }
            }
        } else {
            // Other brands register with Heytap only when it reports push support, after its
            // notification channel is created.
            if (HeytapPushManager.isSupportPush(this)) {
                // 创建 OPPO 通知渠道
                val oppoPushImpl = OPPOPushImpl()
                oppoPushImpl.createNotificationChannel(this)
                HeytapPushManager.init(this, false)
                HeytapPushManager.register(this, PrivateConstants.OPPO_PUSH_APPKEY, PrivateConstants.OPPO_PUSH_APPSECRET, oppoPushImpl)
            }
        }
    }

    override fun onBackPressed() {
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed()
            ActivityPageManager.getInstance().finishAllActivity()
            // After every activity is finished, the process is killed outright.
            Process.killProcess(Process.myPid())
        } else {
            showToast("再按一次退出")
            firstPressedTime = System.currentTimeMillis()
        }
    }

    /**
     * Teardown order: SignalR logout, IM listener, call listener, then both timers, all before the
     * superclass.
     */
    override fun onDestroy() {
        reliableClient?.LogOut()
        TUIKit.removeIMEventListener(imEventListener)
        if (::mITRTCAVCall.isInitialized) mITRTCAVCall.removeListener(mTRTCAudioCallListener)
        timer_quickDating.cancel()
        timer_CallQuickDating.cancel()
        super.onDestroy()
    }

    /** Orders the VIP through the order and pay path; [callback] gets billing's answer (1 paid). */
    fun orderVip(callback: (Int) -> Unit) {
        vipCallback = callback
        subPayParams = SubPayParams(loginInfo.userId, 0.0, 2, "", 1)
        mViewModel?.requestSpeedOrder(VipOrderRequest().apply { buyNumber = "1"; payNature = "2"; payWay = "1" })
    }

    private fun initSignalr(){
        // The speed-dating entry becomes visible as soon as SignalR starts, before any list
        // arrives.
        mBinding?.laySpeeddatingTip?.visibility = View.VISIBLE
        // The speed-dating hub pushes the men's list; InitSignalrTask logs in once connected.
        if (reliableClient == null) {
            reliableClient = ReliableClient(NetWorkConstants.SIGNALR_HOST, "SpeedDatingUsers") { method, json ->
                if (method == "SpeedDatingUsers") LiveEventBus.get<Any>("SIGNALR_SPEED_LIST").post(json)
            }
        }
        // InitSignalrTask runs on a fresh Timer thread right away, including on later myInfo
        // updates when the client already exists.
        Timer().schedule(InitSignalrTask(this), 0)
    }

    // ---- handlers of the events registered in initData
    private fun onHwUserSetRandom(activity: MainActivity, data: Any?) {
        // The matchmaker check that follows a call: the teen dialog or the matchmaker dialog.
        LiveEventBus.get<Any>(LiveEvent.Event_OnTrtcDestroy).post(data)
    }

    private fun onExitImRoom(roomId: Any?) {
        // The room id payload is passed on unchanged.
        LiveEventBus.get<Any>(LiveEvent.OVER_IM_FOR_EXITROOM).post(roomId)
    }

    private fun onQuickMatingPollCall(activity: MainActivity, data: Any?) {
        // Payloads that are not a QuickDatingUsersRootBean are ignored.
        if (data is QuickDatingUsersRootBean) dealPollCall(data)
    }

    private fun onQuickMatingFinish(activity: MainActivity, data: Any?) {
        // Stops both the watchdog and the dial ticks; the waiting tag is left as it is.
        timer_quickDating.cancel()
        closeTimer()
    }

    private fun onPaySuccess(activity: MainActivity, data: Any?) {
        // A payment success only refreshes user info, without the loading dialog.
        mViewModel.requestGetMyInfo(false)
    }

    private fun onSignalrSpeedList(activity: MainActivity, binding: ActivityMainBinding, data: Any?) {
        // The payload goes as a string, "" when null, to a task on a fresh Timer thread.
        Timer().schedule(SpeedDatingUsersTask(activity, data?.toString() ?: "", binding), 0)
    }

    private fun onWomenHangupRoom(activity: MainActivity, data: Any?) {
        // Hangs up the shared call whatever the payload.
        mITRTCAVCall.hangup()
    }

    private fun onSetYueLaoQianXian(activity: MainActivity, data: Any?) {
        // Example: Boolean true stores true; the string "true" or null store false.
        SpUtils.put("IsYueLaoLine", data == true)
    }

    private fun speedTestBlock(url: String) {
        val start = System.currentTimeMillis()
        // The whole response is read into memory, any failure gives -1, and the time measured
        // includes connecting.
        val size = runCatching { java.net.URL(url).readBytes().size }.getOrDefault(-1)
        LgU.d("netSpeed", "$url: $size bytes in ${System.currentTimeMillis() - start} ms")
    }

    /** Keeps the upload token for the image uploads that follow. */
    private fun initQiNiu(token: String?) {
        if (!token.isNullOrEmpty()) SpUtils.put("qiNiuToken", token)
    }

    /** The new-user reward dialog's confirm claims the reward as a finished task. */
    private fun firstRewardAction(activity: MainActivity, bean: Any) {
        RequestUtils.finishTask("first_reward", activity)
    }

    /** The secretary's task reminder; one at a time. */
    private fun showCompleteTaskDialog(activity: Activity, message: CustomXxySecretaryMessage, isOverLay: Boolean) {
        // Set before showing and cleared in the dismiss listener, which the isTaskDialogShow check
        // in playAnimation relies on.
        Constants.isTaskDialogShow = true
        AlertDialog.Builder(activity).setMessage(message.content).setPositiveButton("知道了", null)
            .setOnDismissListener { Constants.isTaskDialogShow = false }.show()
    }

    /**
     * Opens this app's system settings page.
     */
    private fun versionStorageAction(activity: MainActivity) {
        AppUtil.toSettings(activity.mContext)
    }

    /**
     * The invite gift dialog's result is only logged.
     */
    private fun inviteGiftCallback(v2TIMMessage: V2TIMMessage, message: CustomInviteGiftMessage, result: Any?) {
        DemoLog.d(TAG, "inviteGift from ${message.sendUserId}: $result")
    }
}
