package com.welratec.bdmy

import android.Manifest
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.signalR.SpeedDatingUsersItemData
import com.tbruyelle.rxpermissions3.RxPermissions
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.common.base.BaseActivity
import com.welratec.common.bean.LocationInfo
import com.welratec.common.bean.MyInfoBean
import com.welratec.common.network.DataState
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.params.MatchmakerDialog
import com.welratec.common.support.Constants
import com.welratec.common.support.locaInfo
import com.welratec.common.support.logInfo
import com.welratec.common.support.loginInfo
import com.welratec.common.support.myInfo
import com.welratec.common.utils.ActivityPageManager
import com.welratec.common.utils.LgU
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.getVersion
import com.welratec.common.utils.updateVersionShow
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.home.ui.dialog.FirstRewardDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity: BaseActivity<ActivityMainBinding>() {

    companion object

    /**
     * This stays 0 until the first successful myInfoData result sets it from bean.sex.
     */
    private var mySex = 0//我的性别

    /**
     * This starts empty, so the speed dating dialog receives an empty list until it is assigned.
     */
    private var listUsers: List<SpeedDatingUsersItemData> = arrayListOf()

    //首次充值提示弹窗
    var isFirstShowGlodBuy = false

    override fun click(view: View) {
        val isOpenSpeedDating = SpUtils.getString("permission_request","0") == "1"
        mBinding?.run {
            when(view){
                laySpeeddatingTip -> {
                    val rxPermissions = RxPermissions(this@MainActivity)
                    // RxPermissions emits true only when all four permissions are granted. The
                    // speed dating dialog opens whatever the result.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                        .subscribe {
                            if (it) {
                                LiveEventBus.get("getSDPermission").post(null)
                            }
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
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        LiveEventBus.get("HW_User_SetRandom").post(null)
                    } else {
                        if (it.dataState == DataState.STATE_NO_BEAN) {
                            // Only the first no-bean failure after the flag is set posts the
                            // recharge dialog. The flag is then cleared, so later failures fall
                            // through to HW_User_SetRandom like every other non-success state.
                            if (isFirstShowGlodBuy) {
                                //弹首冲界面
                                isFirstShowGlodBuy = false
                                LiveEventBus.get("showRechargeDialog").post(1)
                            } else
                                LiveEventBus.get("HW_User_SetRandom").post(null)
                        } else
                            LiveEventBus.get("HW_User_SetRandom").post(null)
                    }
                }
                //平台规则数据
                getRuleProfitData.observe(this@MainActivity, Observer {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { list ->
                            Constants.platformMap.clear()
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
                                SpUtils.put("myInfo", Gson().toJson(bean))
                            }

                            // This checks the shared myInfo, not the sex in the bean just
                            // received.
                            if (myInfo.sex == 2) {
                                //开启长连接
                                initSignalr()
                            }
                            loginInfo.status = bean.status
                            loginInfo.headPortrait = bean.headPortrait
                            loginInfo.nickName = bean.nickName
                            loginInfo.sex = bean.sex
                            loginInfo.lvMember = bean.lvMember
                            mySex = bean.sex
                            SpUtils.put("loginInfo", Gson().toJson(loginInfo))
                            // logInfo is cleared after loginInfo has been rebuilt and saved from
                            // the fresh bean.
                            logInfo = null
                            SpUtils.put("lvMember", bean.lvMember)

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
                            FirstRewardDialog(mContext) {
                                firstRewardAction(this@MainActivity, bean)
                            }.show()
                        }
                    }
                })
                //获取软件更新版本
                versionData.observe(this@MainActivity, Observer {
                    if(it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            updateVersionShow = true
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
                                Constants.accessToken = it.headerToken
                                initQiNiu(it.headerToken)
                            }
                            UIUtils.checkNetWorkSOrTimeOut(mContext, it.code)
                        }
                    }
                }

                qiNiuTokenData.observe(this@MainActivity) {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            val token = bean.upToken
                            Constants.qiNiuToken = token
                            initQiNiu(token)
                        }
                    }
                }

                singleFileData.observe(this@MainActivity) {
                    if(it != null) {
                        GlideUtils.showImg(mContext, it.url)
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
                })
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
                }
                // observeForever registrations are not tied to this activity's lifecycle and stay
                // until removed.
                aVDialC2CData2.observeForever{
                    if (it!=null) {
                    }
                }
                aVDialC2CData3.observeForever {
                }
                aVDialC2CData4.observeForever {
                    if (it!=null) {
                    }
                }
                aVDialC2CData5.observeForever {
                    if (it!=null) {
                    }
                }
                goldQueryListDataForMainBanner.observe(this@MainActivity) {
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        // Only code "8" triggers the refresh with type 15. Other success codes do
                        // nothing here.
                        if ("8" == it.code) {
                            mViewModel.requestGoldQueryList(15)
                        } else {

                        }
                    }
                }
                walletCreateOrderData.observe(this@MainActivity){
                    UIUtils.watchPay(it)
                }
                subPayData.observe(this@MainActivity) {
                    // The if has no braces, so only the goldChange post depends on code 200;
                    // HW_Recharge_Success is posted on every subPayData update, with a null type
                    // when result is null.
                    if(it.code == 200)
                        LiveEventBus.get("goldChange").post(null)
                        LiveEventBus.get("HW_Recharge_Success").post(it.result?.type)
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
                            LiveEventBus.get("changMineNum").post(null)
                        }
                    }
                })
            }
            mVMMessage.apply {
                quickLoot.observe(this@MainActivity, Observer { res ->
                    versionData(res)
                })
                //动态创建时的位置
                creatRoomData.observe(this@MainActivity){
                    if (it.dataState == DataState.STATE_SUCCESS) {
                        it.result?.let { bean ->
                            SpUtils.put("creatRoomInfo", Gson().toJson(bean))
                            LiveEventBus.get("RoomMyInfoBean", MyInfoBean::class.java).post(Constants.roomMyInfoBean)
                            LiveEventBus.get("RoomCreateRsp").post(null)
                        }
                    }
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
}
