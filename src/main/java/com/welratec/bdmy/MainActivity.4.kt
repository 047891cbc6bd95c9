package com.welratec.bdmy

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.liteav.model.ITRTCAVCall
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.welratec.bdmy.adapter.HomeBannerAdapter
import com.welratec.bdmy.bean.HomeBannerBean
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.common.base.BaseActivity
import com.welratec.common.bean.GoldSetMealItemBean
import com.welratec.common.callback.OnCommonCallBack2
import com.welratec.common.network.AndroidScheduler
import com.welratec.common.network.WebClient
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.params.SubPayParams
import com.welratec.common.support.Constants
import com.welratec.common.support.loginInfo
import com.welratec.common.support.myInfo
import com.welratec.common.utils.ActivityPageManager
import com.welratec.common.utils.DateFormatUtil
import com.welratec.common.utils.DemoLog
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.TencentCloudAPITC3Demo
import com.welratec.common.utils.TimeUtils
import com.welratec.common.widget.dialog.RechargeBeanBottomDialog
import com.welratec.common.widget.dialog.TeenagersAlertDialog
import com.welratec.message.bean.QuickDatingBinderBean
import com.welratec.message.bean.QuickDatingUsersRootBean
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object

    private var mySex = 0
    private var disposable: Disposable? = null
    /**
     * Set in onSubscribe of the poll in dealPollCall; closeTimer disposes it to stop the dialling
     * sequence.
     */
    private lateinit var mITRTCAVCall: ITRTCAVCall
    private var timer_quickDating: Timer
    private var pollCallID: String? = null
    private var rechargeBeanBottomDialog: RechargeBeanBottomDialog? = null
    var subPayParams: SubPayParams? = null

    init {
        disposable = null
        // Created up front so the first cancel() in the quick-dating handlers always has a Timer
        // to act on.
        timer_quickDating = Timer()
    }

    override fun initData() {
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
            requestGetSFI()
        }

        LiveEventBus.get(LiveEvent.Event_MYACCOUNTRESULT).observe(this) {
            Log.d(TAG, "Event_MYACCOUNTRESULT")

            mVMMessage.requestGetSFI()
        }

        LiveEventBus.get(LiveEvent.Event_OnTrtcDestroy).observe(this) { event->
            if (myInfo.sex == 1) {
                if (Constants.channelCode != 2 && Constants.channelCode != 21) {
                    LiveEventBus.get("Show_Teen_Dialog").post(null)
                } else {
                    // 1 and a timestamp from today both lead to the teen dialog. Any other stored
                    // value, including the default 0, shows the maker dialog instead.
                    var timeSpeed = SpUtils.getLong("HW_MatchMaker_Time", 0)

                    if (timeSpeed == 1L || DateFormatUtil.isSameData(System.currentTimeMillis().toString(), timeSpeed.toString())) {
                        LiveEventBus.get("Show_Teen_Dialog").post(null)
                    } else {
                        showMakerDialog()
                    }
                }
            } else {
                LiveEventBus.get("Show_Teen_Dialog").post(null)
            }
        }

        LiveEventBus.get(LiveEvent.Event_CALLPOHONE_SHOW_PRIVACY).observe(this) { event->
            showMakerDialog()
        }

        LiveEventBus.get(LiveEvent.Event_Home_JumpToPage).observe(this, Observer {
            // The payload must be an Int tab index; any other type fails the cast.
            val pos = it
            mBinding?.tabLayout?.tabAt(pos as Int)?.select()
        })

        LiveEventBus?.get("Show_Teen_Dialog")?.observe(this) {
            // The flag is written before the dialog shows, so the teen dialog appears at most once
            // across launches.
            if (SpUtils.getString("HasShowTeenDialog", "0") != "1") {
                SpUtils.put("HasShowTeenDialog", "1")
                TeenagersAlertDialog(this, { }, { }).show()
            }
        }

        mViewModel?.requestSignByHttp()
        mViewModel?.requestBanner(0)
        mViewModel?.requestServiceConfig()
        if (myInfo.sex != Constants.USER_SEX_WOMEN) {
            mViewModel?.requestGoldQueryList(1, 2)
        }
        mViewModel?.requestBeanProduct()

        // The login observer is registered only on channels whose name contains "huawei1".
        // Authorization info is fetched while "Show_Authorization_Tip" is still true, which is its
        // default.
        if (Constants.channelName.contains("huawei1")) {
            LiveEventBus.get("Event_HMS_Login_Success").observe(this) {
                if (SpUtils.getBoolean("Show_Authorization_Tip", true) ) {
                    if(myInfo.sex != Constants.USER_SEX_WOMEN){
                        mViewModel?.getAuthorizationInfo()
                    }
                }
            }
        }
        if(myInfo.sex != Constants.USER_SEX_WOMEN){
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

        if ("HW" == Constants.channelName) {
            LiveEventBus.get("HW_MatchMaker_Result").observe(this, Observer {
                // "Loading" is an interim value; every other payload is cast to Boolean and will
                // throw if it is not one.
                if (it == "Loading") {
                    return@Observer
                }

                val isPass = it as Boolean
                LiveEventBus.get("Show_Teen_Dialog").post(null)

                if (isPass) {
                    LiveEventBus.get("GetQuickMatchMaker").post(null)
                } else {
                    mViewModel?.showToast(getString(R.string.mine_matchmakr_next))
                }
            })
        }

        // Ignored when sex is 1. Otherwise the refresh runs on a Timer thread with no delay.
        LiveEventBus.get("QuickMating_MakerRefresh").observe(this, Observer {
            if (myInfo.sex == 1) {
                return@Observer
            }
            val binding = mBinding ?: return@Observer
            Timer().schedule(ScheduleSpeedInitTask(this, it, binding), 0L)
        })

        LiveEventBus.get<QuickDatingUsersRootBean>("QuickMating_USER")
            .observe(this, Observer { objInfo: QuickDatingUsersRootBean ->
                val listUsers = objInfo.list

                DemoLog.d("xxlfc","listData:"+listUsers.size)
                // An empty list cancels any pending round and waits 60 s (1 * 60 * 1000 ms) before
                // posting state "2" again.
                if(listUsers.isEmpty()){
                    DemoLog.d("xxlfc","非白名单 空页面展示:")
                    timer_quickDating.cancel()
                    timer_quickDating = Timer()
                    timer_quickDating.schedule(EmptyPollTask(this),(1 * 60 * 1000).toLong())
                    return@Observer
                }
                DemoLog.d("xxlfc", "白名单 准备拨打")
                dealPollCall(objInfo)
            })

        LiveEventBus.get("QuickMating_CALL_STATE").observe(this, Observer {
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

        LiveEventBus.get(LiveEvent.Event_Goto_Banner_Detail).observe(this, Observer {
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
                    "", info.setMealBean.id
                )
                mViewModel?.requestWalletCreateOrder(info.setMealBean.id, 1)

            } else if (info.action == "vip") {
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

    private fun showManBanner(strFirstRecharge:String?,firstGoldSetMealItemBean: GoldSetMealItemBean?=null,list: List<GoldSetMealItemBean>?){
        // Only sex 1 gets the man banner; everyone else has the whole block hidden.
        if (mySex != 1) {
            mBinding?.layBannerMan?.visibility = View.GONE
            return
        }

        val listBanners: MutableList<HomeBannerBean> = java.util.ArrayList()

        if (strFirstRecharge == "1") {
            listBanners.add(HomeBannerBean("recharge", 1))
        }

        if(myInfo.lvMember==0){
            //vip开通页面
            listBanners.add(HomeBannerBean("vip", 2))
        }

        Log.d(TAG, "listBanners: $listBanners")
        val banner1 = mBinding?.banner ?: return

        val lastTime = SpUtils.getLong("close_home_banner", 0)
        //是否为同一天
        var isSame = TimeUtils.isToday(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(lastTime)), 2)

        // Visible only when there is at least one entry and the "close_home_banner" time does not
        // fall on today. The outer layout follows the banner's visibility.
        banner1.visibility = if (listBanners.size > 0 && !isSame) View.VISIBLE else View.GONE
        mBinding?.layBannerMan?.visibility = if (banner1.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        banner1.addBannerLifecycleObserver(this) //添加生命周期观察者
        val adapter1 = HomeBannerAdapter(mContext, listBanners)
        adapter1.setCommonCallBack2(object : OnCommonCallBack2 {
            override fun back(index: Int, data: Any, state: Int) {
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
        banner1.setAdapter(adapter1)
        banner1.setIndicator(mBinding?.indicator, false)
        banner1.setIndicatorNormalColor(
            ContextCompat.getColor(
                mContext, R.color.color_C3C7D2
            )
        )
        banner1.setIndicatorSelectedColor(
            ContextCompat.getColor(
                mContext, R.color.color_FF2742
            )
        )
        banner1.setIndicatorWidth(
            banner1.getResources().getDimensionPixelOffset(R.dimen.dp_4),
            banner1.getResources().getDimensionPixelOffset(R.dimen.dp_4)
        )
    }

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
            updateProfile()
        }

        override fun onError(module: String, errCode: Int, errMsg: String) {
            Log.d(TAG, "IM登录失败")
        }
    }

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

    private inner class EmptyPollTask(private val activity: MainActivity) : TimerTask() {
        /**
         * Runs on the Timer thread after the activity may be gone, so it checks isDestroyed before
         * posting.
         */
        override fun run() {
            if (activity.isDestroyed) {
                return
            }
            LiveEventBus.get("QuickMating_CALL_STATE")
                .post(QuickDatingBinderBean("2"))
        }
    }

    private fun dealPollCall(objInfo: QuickDatingUsersRootBean) {
        //停止之前的定时器
        closeTimer()
        val listUsers = objInfo.list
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
                        NetWorkConstants.QUICK_DATING_WATING_TAG="0"
                        LiveEventBus.get<String>("QuickMating_USER").post("")
                        return
                    }
                    val mITRTCAVCall: ITRTCAVCall = this@MainActivity.mITRTCAVCall
                    DemoLog.d("xxlfc", "mITRTCAVCall.roomId : " + mITRTCAVCall.roomId)
                    val resultClassName = ActivityPageManager.getInstance().currentActivity.localClassName
                    //防止进入视频或音频房后误挂断
                    if (!resultClassName.contains("TRTCAudioCallActivity") && !resultClassName.contains("TRTCVideoCallActivity")
                    ) {
                        val indexValue = o.toInt()
                        // Lists shorter than four leave some ticks without a user; those ticks are
                        // skipped, not wrapped around.
                        if (indexValue > listUsers.size - 1) {
                            return
                        }
                        val strUserId = listUsers[indexValue].userId.toString()
                        DemoLog.d("xxlfc", "indexValue: " + o + " 拨打用户id: " + strUserId)
                        call2OtherUser(strUserId, objInfo.callType)
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })

        // A cancelled java.util.Timer cannot schedule again, so a new Timer is created each time.
        // This 60 s watchdog posts state "2" to "QuickMating_CALL_STATE" independently of the Rx
        // ticks.
        timer_quickDating.cancel()
        timer_quickDating = Timer()
        timer_quickDating.schedule(object : TimerTask() {
            override fun run() {
                if (isDestroyed) {
                    return
                }
                LiveEventBus.get("QuickMating_CALL_STATE")
                    .post(QuickDatingBinderBean("2"))
            }
        },  60 * 1000.toLong())
    }
}
