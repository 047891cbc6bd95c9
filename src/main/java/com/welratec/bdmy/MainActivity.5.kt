package com.welratec.bdmy

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.login.UserModel
import com.tencent.liteav.model.CallModel
import com.tencent.liteav.model.ITRTCAVCall
import com.tencent.liteav.model.TRTCAVCallImpl
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean
import com.welratec.bdmy.bean.GtServicePayloadBean
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.common.base.BaseActivity
import com.welratec.common.bean.AVCallBean
import com.welratec.common.helper.TUIKitLiveListenerManager
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.support.Constants
import com.welratec.common.support.myInfo
import com.welratec.common.utils.BrandUtil
import com.welratec.common.utils.Constents
import com.welratec.common.utils.DemoLog
import com.welratec.common.utils.LocalLogUtil
import com.welratec.common.utils.loge
import com.welratec.common.widget.dialog.OpenPermissionDialog
import pub.devrel.easypermissions.EasyPermissions

class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object
    private var isNewIntent = false
    private lateinit var mITRTCAVCall: ITRTCAVCall
    private var mySex = 0
    var pollCallUserID:Int = 0
    var pollCallType:Int = 0
    var pollCallID:String = ""

    private fun call2OtherUser(strOtherID:String, callType:Int) {
        // The current call is hung up first, so only one outgoing call is active when the next
        // user is dialed.
        mITRTCAVCall.hangup()
        mITRTCAVCall.call(strOtherID,callType)
        com.welratec.common.utils.DemoLog.d( "xxlfc","轮询拨打 call2OtherUser 1  roomId: "+mITRTCAVCall.getRoomId()+"  callType "+callType)

        // strOtherID must be numeric, or toInt throws NumberFormatException after the call has
        // already been placed.
        pollCallUserID = strOtherID.toInt()
        pollCallType = callType
        // The call id is read after call() so it belongs to this call; if it is null, an empty
        // string is stored.
        pollCallID = mITRTCAVCall.getCallId() ?: ""
        mViewModel.requestAVDialC2C_VM4(pollCallUserID,pollCallType, 2,mITRTCAVCall.getRoomId())
    }

    private fun dealCreatRoomRequest(strID:String?, callType:Int, cardCount:Int, roomID:Int) {
        // A null strID becomes "", and "".toInt() throws NumberFormatException, so callers must
        // pass a numeric id.
        mVMMessage.requestCreateRoomEvent(myInfo.userId, cardCount, callType, (strID ?: "").toInt(), roomID)
    }
    var selectData:Int = 0
    private fun showCallDialog(result: AVCallBean) {
        LocalLogUtil.writerlog("showCallDialog--- Constents.isShow :"+Constents.isShow)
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
                        "音视频通话需要读取储存卡、相机、录音权限"
                    ) {
                        // Let the user grant the permissions on the app's settings page
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                    }.show()
                }
            }

        }, 800)
    }

    private fun jump2CallAct(result: AVCallBean) {
        ARouter.getInstance().build("/message/CallActivity").withSerializable("result", result.userModel)
            .withInt("type", result.callType).withInt("CallRoomID", result.roomID).navigation()
    }

    private val PERMISSIONS_REQUEST_CODE = 11025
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
                this.getSerializable("chatInfo")?.apply {
                    ARouter.getInstance().build("/message/ChatActivity")
                        .withSerializable("chatInfo", this)
                        .navigation()
                }
            }
        }
        intent?.extras?.apply {
            this.getSerializable("result")?.apply {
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
                                val model = UserModel()
                                model.userId = info.sender
                                model.userName = info.nickname
                                model.userAvatar = info.faceUrl
                                loge("notication_lfc", "showCallDialog：showCallDialog")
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
                                mContext, "音视频通话需要读取储存卡、相机、录音权限"
                            ) {
                                // Let the user grant the permissions on the app's settings page
                                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                            }.show()
                        }
                    }
            }
        }
        intent?.extras?.apply {
            this.getSerializable("pushBean")?.apply {
                // The "pushBean" extra must be a GtServicePayloadBean, or the cast throws
                // ClassCastException.
                val pushBean = this as GtServicePayloadBean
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

                    1001 -> LiveEventBus.get("pushToNearby").post(null)

                    241 -> {
                        LiveEventBus.get("vipExpire").post(null)
                    }
                    261,
                    271 -> {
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

}
