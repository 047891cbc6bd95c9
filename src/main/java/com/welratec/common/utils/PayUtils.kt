/*
 * Starts app payments through the WeChat and Alipay SDKs and reports the outcome on LiveEventBus
 * as "paySuccess" or "payFail".
 */
package com.welratec.common.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welratec.common.support.PrivateConstants

/**
 * Starts a WeChat payment of an order the backend has prepared. WeChat answers through the
 * app's WXPayEntryActivity, which posts "paySuccess" or "payFail".
 */
fun Context.wxPay(partnerId: String, prepayId: String, nonceStr: String, timeStamp: String, sign: String) {
    val appId = PrivateConstants.WX_APP_ID
    val api = WXAPIFactory.createWXAPI(this, appId)
    // Without the WeChat app the payment cannot start, so a toast shows and "payFail" is posted at
    // once.
    if (!api.isWXAppInstalled) {
        ToastUtil.show("请先安装微信")
        LiveEventBus.get<Any>("payFail").post(null)
        return
    }
    // The app id is registered with the SDK before the request that names it is sent.
    api.registerApp(appId)
    val req = PayReq()
    req.appId = appId
    req.partnerId = partnerId
    req.prepayId = prepayId
    req.packageValue = "Sign=WXPay"
    req.nonceStr = nonceStr
    req.timeStamp = timeStamp
    req.sign = sign
    api.sendReq(req)
}

/**
 * Pays the Alipay order [orderInfo] (the signed order string from the backend), then posts
 * "paySuccess" when Alipay reports success (resultStatus 9000) and "payFail" otherwise.
 */
fun Activity.alipayPay(orderInfo: String) {
    val activity = this
    // payV2 blocks until the user leaves the Alipay screen, so it runs on its own thread and the
    // outcome is posted back to the main thread.
    Thread {
        val status = try {
            // A thrown error, a null result or a missing status all leave status null and end as
            // "payFail".
            PayTask(activity).payV2(orderInfo, true)?.get("resultStatus")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        Handler(Looper.getMainLooper()).post {
            if (status == "9000") {
                ToastUtil.show("支付成功")
                LiveEventBus.get<Any>("paySuccess").post(null)
            } else {
                // Status 6001 gets its own toast text but still counts as a failure.
                ToastUtil.show(if (status == "6001") "支付已取消" else "支付失败")
                LiveEventBus.get<Any>("payFail").post(null)
            }
        }
    }.start()
}
