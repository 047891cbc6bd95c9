package com.welratec.bdmy

import android.os.Handler
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.liteav.login.ProfileManager
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.common.base.BaseActivity
import com.welratec.common.bean.AVDialBean
import com.welratec.common.bean.AgreementBean
import com.welratec.common.bean.CancelQuickDatingBean
import com.welratec.common.bean.DataBean
import com.welratec.common.bean.GoldSetMealItemBean
import com.welratec.common.bean.LoadingInfo
import com.welratec.common.bean.ResultWithRequestBean
import com.welratec.common.bean.SigInBean
import com.welratec.common.bean.SubPayBean
import com.welratec.common.bean.TodayFatePersonBean
import com.welratec.common.bean.UploadType
import com.welratec.common.network.BaseResp
import com.welratec.common.network.DataState
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.params.AVDialC2CParams
import com.welratec.common.params.SubPayParams
import com.welratec.common.support.Constants
import com.welratec.common.support.WechatPay
import com.welratec.common.utils.DemoLog
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.alipayPay
import com.welratec.common.utils.qiNiu.QiNiuInfo
import com.welratec.common.utils.wxPay
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.common.widget.dialog.CompleteAuthenticationDialog
import com.welratec.common.widget.dialog.SignDialog
import com.welratec.message.viewModel.MessageViewModel
import com.welratec.mine.viewModel.MineViewModel
import java.text.SimpleDateFormat
import java.util.Date

class MainActivity : BaseActivity<ActivityMainBinding>() {

    lateinit var subPayParams: SubPayParams
    var imagePath = ""
    private var mySex = 0



    companion object {
    }

    //签到信息
    private fun onSignInResult(activity: MainActivity, t: BaseResp<*>) {
        // Every path through this method posts "firstSignOpenGuide" exactly once: immediately on
        // failure or when the dialog is skipped, otherwise when the sign dialog's callback runs.
        if (t.dataState == DataState.STATE_SUCCESS) {
            DemoLog.d("xxlfc", "sigInData 11  " + t.result)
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

                val sdf1 = SimpleDateFormat("yyyy-MM-dd")
                val creatTime3 = sdf1.format(Date())
                // Today's date is stored before deciding whether to show the dialog, so it is
                // recorded even when the dialog is skipped.
                SpUtils.put("lastLoginTimeSign", creatTime3)
                // The dialog is skipped only when no day is unsigned and the day-7 time does not
                // contain today's yyyy-MM-dd string. contains() is a substring match, so a day-7
                // time that includes a clock part still matches.
                if (weizhiqiandaoSize <= 0 && !singInTime7.contains(creatTime3)) {
                    DemoLog.d("xxlfc", "发送请求今日缘分2")
                    LiveEventBus.get("firstSignOpenGuide")
                        .post(null)
                    return
                }
                val mSignDialog = SignDialog(activity.mContext, sigInData) {
                    // When day 2 is unsigned and day 1 has a sign-in time, this posts and returns
                    // early. Every other case falls through and posts the same event.
                    if (state2 == 0) {
                        if (singInTime1.isNotEmpty()) {
                            LiveEventBus.get("firstSignOpenGuide")
                                .post(null)
                            return@SignDialog
                        }
                    }
                    DemoLog.d("xxlfc", "发送请求今日缘分1")
                    LiveEventBus.get("firstSignOpenGuide")
                        .post(null)
                }
                mSignDialog.show()
            }
        } else {
            DemoLog.d("xxlfc", "发送请求今日缘分02")
            LiveEventBus.get("firstSignOpenGuide").post(null)
        }
    }

    //上传七牛
    private fun onQiNiuTokenResult(mViewModel: CommonViewModel, activity: MainActivity, t: BaseResp<*>) {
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
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val creatTime3 = sdf.format(Date())
        SpUtils.put("lastLoginTimeTodayFate", creatTime3)
        if (t.dataState == DataState.STATE_SUCCESS) {
            val result = t.result as? List<TodayFatePersonBean>
            // A failed request, a null result and an empty list all lead to "HW_User_SetRandom"
            // instead of the dialog.
            if (result != null && result.size > 0) {
                activity.showAccostedDialog(result)
            } else {
                DemoLog.d("mainlfc", "数据为空")
                LiveEventBus.get("HW_User_SetRandom").post(null)
            }
        } else {
            DemoLog.d("mainlfc", "数据为空")
            LiveEventBus.get("HW_User_SetRandom").post(null)
        }
    }

    //协议列表
    private fun onAgreementResult(activity: MainActivity, t: BaseResp<*>) {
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
                            AccostedUserInfoCallback(activity, avDialBean)
                        )
                    }
                }
            }
        }
    }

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
                            ManUserInfoCallback(activity, avDialBean)
                        )
                    }
                }
            }

        }
    }

    private fun onAVDialResultEmpty(it: BaseResp<*>) {
        if (it.dataState == DataState.STATE_SUCCESS) {
            val avDialBean = it.result as? AVDialBean
        }
    }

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
                val cardCount =
                    (it.result.result as? AVDialBean)?.cardCount ?: 0
                val roomId = avDialParam.enterRoomID
                activity.dealCreatRoomRequest(userId, callType, cardCount, roomId)
            }
        }
    }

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
                                id, VipEnterUserInfoCallback(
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
                mViewModel.requestSubPay(
                    activity.subPayParams
                )
            }
        }
    }

    //发起支付
    private fun onSubPayResult(activity: MainActivity, it: BaseResp<*>) {
        if (it.dataState == DataState.STATE_SUCCESS) {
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
            LiveEventBus.get("updateUserDetails")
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

    private fun onQuickDatingResult(mVMMessage: MessageViewModel, activity: MainActivity, t: BaseResp<*>) {
        if (t.dataState == DataState.STATE_SUCCESS) {
            // toInt() throws if the tag is not numeric. The tag is reset to "0" right after it is
            // read.
            val destUserId: Int = NetWorkConstants.QUICK_DATING_WATING_TAG.toInt()
            NetWorkConstants.QUICK_DATING_WATING_TAG = "0"
            val cancelQuickDatingBean = CancelQuickDatingBean(destUserId, "1")
            // "QuickMating_FINISH" is posted before the id check, so the waiting state ends even
            // when entering the chat fails.
            LiveEventBus.get("QuickMating_FINISH")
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
}
