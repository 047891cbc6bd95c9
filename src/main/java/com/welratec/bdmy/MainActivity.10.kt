package com.welratec.bdmy

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.heytap.msp.push.HeytapPushManager
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.jeremyliao.liveeventbus.LiveEventBus
import com.signalR.ReliableClient
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.util.TUIBuild
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.bdmy.service.OPPOPushImpl
import com.welratec.bdmy.service.ThirdPushTokenMgr
import com.welratec.common.base.BaseActivity
import com.welratec.common.bean.DialogMenuBean
import com.welratec.common.bean.IMSendMsgBean
import com.welratec.common.helper.TUIKitLiveListenerManager
import com.welratec.common.helper.chatTip.CustomChatTipMessage
import com.welratec.common.network.WebClient
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.params.IMSendMsgParams
import com.welratec.common.params.MsgBody
import com.welratec.common.params.MsgContent
import com.welratec.common.support.Constants
import com.welratec.common.support.loginInfo
import com.welratec.common.support.myInfo
import com.welratec.common.support.PrivateConstants
import com.welratec.common.utils.ActivityPageManager
import com.welratec.common.utils.BrandUtil
import com.welratec.common.utils.DemoLog
import com.welratec.common.utils.LocalLogUtil
import com.welratec.common.utils.logd
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.TimeUtils
import com.welratec.common.utils.setUpdateVersionShow
import com.welratec.common.utils.isUpdateVersionShow
import com.welratec.common.utils.push.TUIUtils
import com.welratec.common.widget.dialog.CompleteAuthenticationDialog
import com.welratec.common.widget.dialog.MoreMenuDialog
import com.welratec.common.widget.dialog.NewUploadHeadTipDialog
import com.welratec.common.widget.dialog.OpenPermissionDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import retrofit2.Call

class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
    }

    private var reliableClient: ReliableClient? = null
    private var firstPressedTime = 0L
    private var firstGetVersion = true
    private var isFirstCreat = true
    var openSettings = false
    // 是否弹出青少年模式
    var judgeShowTeenDialog = false

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    private fun sendChatTip(message: String, userId: String, strIDFrom: String = loginInfo.userId.toString(),strType: String = "1",integral: String = "",strTime: String = ""){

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

        val content = MsgContent(chatTipContent, "", strTime, "")
        val msgbody = MsgBody(content, "TIMCustomElem")
        val arry = arrayListOf(msgbody)
        val seqno = Random().nextInt(99999999)

        var request = WebClient.getInstance()
        var call: Call<IMSendMsgBean>? = null

        if (request != null) {
            val url = "https://console.tim.qq.com/v4/openim/sendmsg" + NetWorkConstants.IM_API_SUFFIX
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
        DemoLog.d("xxlfc", "sigInData 01  $firstGetVersion")
        if (firstGetVersion) {
            firstGetVersion=false
            setUpdateVersionShow(false)
            DemoLog.d("xxlfc", "sigInData 02   ")
            // 当天第一次执行
            if (TimeUtils.isTodayFirstSignOrHead()) {
                DemoLog.d("xxlfc", "sigInData 04")
                if (myInfo.sex == 1) {
                    DemoLog.d("xxlfc", "sigInData 05")
                    mViewModel.requestSigIn()
                } else {
                    val logMformat = SimpleDateFormat("yyyy-MM-dd")
                    SpUtils.put("lastLoginTimeSign", logMformat.format(Date()))
                    if (myInfo.headPortrait.isNullOrEmpty() || myInfo.headPortrait.contains("man.jpg")) {
                        NewUploadHeadTipDialog(mContext, {
                            RxPermissions(this).request(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                            ).subscribe {
                                // 权限申请成功才会执行下一步操作
                                if (it!!) {
                                    LiveEventBus.get("getSDPermission").post(null)
                                    MoreMenuDialog(
                                        mContext,
                                        arrayListOf(
                                            DialogMenuBean(
                                                "拍照上传",
                                                type = 1
                                            ),
                                            DialogMenuBean(
                                                "从相册选择",
                                                type = 2
                                            )
                                        ),
                                        handler = MoreMenuPickHandler(this)
                                    ).show()
                                } else {
                                    OpenPermissionDialog(
                                        mContext,
                                        "选择头像需要读取储存卡、相机权限",
                                        handler = OpenPermissionHandler(this)
                                    ).show()
                                }
                            }
                        }, handler = NewUploadHeadTipCancelHandler).show()
                    } else {
                        if (myInfo.isReal == 1 && myInfo.status==2){
                            LiveEventBus.get("firstSignOpenGuide").post(null)
                        }else {
                            CompleteAuthenticationDialog(mContext, handler = { tag ->
                                when (tag) {
                                    1 -> {
                                        judgeShowTeenDialog
                                        // 进入真人认证页面
                                        ARouter.getInstance().build("/mine/RealPeopleAuthenticationActivity").navigation()
                                    }
                                    2 -> {
                                        if (myInfo.isReal==1){
                                            // 进入个人信息页面
                                            judgeShowTeenDialog=true
                                            ARouter.getInstance().build("/mine/PersonalAuthenticationActivity").navigation()
                                        }else{
                                            showToast("请先进行真人认证")
                                            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                                LiveEventBus.get("firstSignOpenGuide").post(null)
                                            },1500)
                                        }
                                    }
                                    3 -> {
                                        LiveEventBus.get("HW_User_SetRandom").post(null)
                                    }
                                }
                            }).show()
                        }

                    }
                }
            } else {
                LiveEventBus.get("HW_User_SetRandom").post(null)
            }

        } else {
            LiveEventBus.get("HW_User_SetRandom").post(null)
        }
    }

    override fun onResume() {
        super.onResume()
        val teensSwitch = SpUtils.getString("teens_switch", "2")
        if (teensSwitch == "1"){
            // 进入青少年模式设置页面
            ARouter.getInstance().build("/mine/TeensSettingActivity").navigation()
        }
        LiveEventBus.get("ReGetPmActivity").post(null)

        if (!isUpdateVersionShow()) {
            // 检测是否有版本跟新
            mViewModel.requestGetNewVersion()
        }

        // 检测聊天配置
        if (Constants.chatRatioBean.vipChatRate == 0.0 || Constants.chatRatioBean.chatA == 0.0 || Constants.chatRatioBean.chatB == 0.0) {
            mViewModel.requestGetChatRatioConf()
        }
        if (openSettings){
            boyAndGirlDialog()
            openSettings=false
        }

        if (!NetWorkConstants.IS_GET_TENCENT_HEADER){
            mViewModel.requestGetAgreement("79",false)
        }

        if (!NetWorkConstants.IS_GET_TENCENT2_HEADER){
            mViewModel.requestGetAgreement("80",false)
        }

        // 需要时通知显示青少年模式弹框
        if (judgeShowTeenDialog){
            judgeShowTeenDialog=false
            LiveEventBus.get("Show_Teen_Dialog").post(null)
        }
        handleOfflinePush()

        if (myInfo.sex == 2&&!isFirstCreat){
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

        LiveEventBus.get("Quick_Dating_Check").post(null)
    }

    fun dateToStrLong( dateDate: Date?):String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return formatter.format(dateDate)
    }

    private fun handleOfflinePush() {
        if (intent.getBooleanExtra("is_offline_push",false)){
            val baseCallListener = TUIKitLiveListenerManager.getInstance().baseCallListener
            baseCallListener?.handleOfflinePushCall(intent)
        }
    }

    private fun initPush() {
        // 初始化 OPPO 厂商推送
        HeytapPushManager.init(this, true)
        // 监听离线推送通知事件
        setOfflinePunshCallBack()

        if (BrandUtil.isBrandXiaoMi()) { // 小米离线推送
            MiPushClient.registerPush(this, PrivateConstants.XM_PUSH_APPID, PrivateConstants.XM_PUSH_APPKEY)
        } else if (BrandUtil.isBrandHuawei()) {
                HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener { task -> }
        } else if (BrandUtil.isBrandVivo()) { // 初始化 VIVO 离线推送
            PushClient.getInstance(getApplicationContext()).initialize()
        } else {
            // 用于检查 OPPO 离线推送是否支持
            HeytapPushManager.isSupportPush(this)
        }
        prepareOEMPushToken()
    }

    private fun setOfflinePunshCallBack() {
        val activity = this
        TUICore.registerEvent("offlinePushNotifyEvent", "notifyNotificationEvent"
        ) { key, subKey, param ->
            LocalLogUtil.d("push_lfc", "onNotifyEvent key = $key" + "subKey = $subKey")
            if ("offlinePushNotifyEvent" == key && "notifyNotificationEvent" == subKey) {
                if (param != null) {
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

        ThirdPushTokenMgr
            .getInstance().setPushTokenToTIM()


        if (BrandUtil.isBrandHuawei()) {
            logd("push_lfc", "huawei get token: 111 ")
            val thread: Thread = object : Thread() {
                override fun run() {
                    try {
                        val appId = AGConnectServicesConfig.fromContext(this@MainActivity).getString("client/app_id")
                        val token = HmsInstanceId.getInstance(this@MainActivity).getToken(appId, "HCM")
                        logd("push_lfc", "huawei get token:$token")
                        LocalLogUtil.writerlog("push_lfc" + "华为 prepareOEMPushToken  : appId: " + appId + " token: " + token)
                                System.out.print("华为 prepareOEMPushToken  : appId: " + appId + " token: " + token)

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
            Process.killProcess(Process.myPid())
        } else {
            showToast("再按一次退出")
            firstPressedTime = System.currentTimeMillis()
        }
    }

    override fun onDestroy() {
        reliableClient?.LogOut()
        super.onDestroy()
    }

    private fun initSignalr(){
    }
}
