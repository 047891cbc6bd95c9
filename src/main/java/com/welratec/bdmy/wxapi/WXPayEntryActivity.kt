/*
 * Handles WeChat SDK callbacks for payments. The activity builds an IWXAPI from the app id and
 * hands the launching intent, or any later one, to it, and the SDK then calls onReq or onResp on
 * this handler. onResp turns the error code into a toast message and posts "paySuccess" or
 * "payFail" on LiveEventBus. On success it may also report the stored order amount through
 * OaidUtils, then clears that amount. Both callbacks finish the activity, so it closes once the
 * result is handled.
 */
package com.welratec.bdmy.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welratec.bdmy.R
import com.welratec.common.support.PrivateConstants
import com.welratec.common.support.myInfo
import com.welratec.common.utils.OaidUtils
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.TimeUtils
import com.welratec.common.utils.ToastUtil
import com.welratec.common.utils.logd

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onNewIntent reuses this instance, and its safe call skips handling if api was never set.
        api = WXAPIFactory.createWXAPI(this, PrivateConstants.WX_APP_ID)
        // If handleIntent throws, the error is only printed; neither callback runs, so the
        // activity stays open, since finish is called only from them.
        try {
            api?.handleIntent(intent, this)
        } catch (it: Exception) {
            it.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the intent now handed to the SDK.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        logd("--onPayFinish, errCode", "onPayFinish, errCode = ${req.type}")
        finish()
    }

    //成功接收向微信发送的消息回传（支付发起、支付成功、授权、分享等等消息）
    override fun onResp(resp: BaseResp) {
        logd("--onPayFinish  onResp , errCode", "onPayFinish, errCode = ${resp.errCode}")

        // Every branch below assigns result exactly once, which lets it be a val without an
        // initializer.
        val result: Int
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                result = R.string.paycode_success
                LiveEventBus.get<Any>("paySuccess").post(null)
                val orderMoney = SpUtils.getFloat("Order_Pay_Money")
                // A missing flag counts as "0", which passes the != "1" check below.
                val strISPay = SpUtils.getString("PayAfterRegister") ?: "0"
                var creatTime = myInfo.createTime?:""
                // A date and time joined by "T" become space-separated before isToday parses them,
                // and a null createTime becomes an empty string.
                creatTime = creatTime.replace("T"," ")
                val isTodayPay = TimeUtils.isToday(creatTime)
                Log.d("xxlfc","handleMessage--creatTime: $creatTime isToday: $isTodayPay strISPay: $strISPay")
                // The amount is reported only when it is positive, the account was created today
                // and the flag is not "1". For example, 30.0 with flag "0" on the creation day is
                // sent as "30.0".
                if (orderMoney > 0  && isTodayPay && strISPay != "1") {
                    // Zeroing the amount before reporting means a repeated success callback reads
                    // 0 and skips the report.
                    SpUtils.put("Order_Pay_Money",0f)
                    OaidUtils.toUpdate(7,"${orderMoney}")
                    Log.d("xxlfc","handleMessage--orderMoney: $orderMoney 回传数据")
                }else{
                    Log.d("xxlfc","handleMessage-- orderMoney: $orderMoney 不用回传数据")
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                result = R.string.paycode_cancel
                LiveEventBus.get<Any>("payFail").post(null)
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                result = R.string.paycode_deny
                LiveEventBus.get<Any>("payFail").post(null)
            }
            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                result = R.string.paycode_unsupported
                LiveEventBus.get<Any>("payFail").post(null)
            }
            else -> {
                result = R.string.paycode_unknown
                LiveEventBus.get<Any>("payFail").post(null)
            }
        }
        ToastUtil.show(resources.getString(result))
        finish()
    }
}
