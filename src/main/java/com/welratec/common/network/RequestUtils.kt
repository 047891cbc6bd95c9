/*
 * Sends three requests, each in a coroutine launched on the main dispatcher, and acts on the reply
 * only when executeResp gives a non-null result. Each one first calls initRetrofit, which rebuilds
 * the client only if the host has changed, and then calls getService. finishTask reports a
 * finished task and shows reward dialogs over the given activity. getVivoToken passes the returned
 * token to OaidUtils once for each device id that is set. requestDownload parses the returned data
 * as a Long, saves it and reports it through the callback.
 */
package com.welratec.common.network

import android.app.Activity
import com.welratec.common.api.CommonApi
import com.welratec.common.base.BaseRepository
import com.welratec.common.bean.SignInBean
import com.welratec.common.callback.OnCommonCallBack2
import com.welratec.common.params.FinishTaskParams
import com.welratec.common.params.PlatformDownParams
import com.welratec.common.params.RequestParams
import com.welratec.common.support.Constants
import com.welratec.common.support.loginInfo
import com.welratec.common.utils.OaidUtils
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.deviceBrand
import com.welratec.common.utils.deviceIds
import com.welratec.common.utils.deviceModel
import com.welratec.common.widget.LoadingDialog
import com.welratec.common.widget.dialog.SignPrizeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RequestUtils : BaseRepository() {

    /** The dialog of the latest finishTask call; each call shows and dismisses its own. */
    private var mLoadingDialog : LoadingDialog? = null


    fun finishTask(taskKey: String, activity: Activity) {
        mLoadingDialog = LoadingDialog(activity, false, "加载中")
        // The coroutine holds this local copy, so it dismisses its own dialog even if a later call
        // has replaced mLoadingDialog.
        val loadingDialog = mLoadingDialog
        GlobalScope.launch(Dispatchers.Main) {
            loadingDialog?.showDialog(activity, false, "加载中")
            val apiService =
                RetrofitManager.initRetrofit().getService(CommonApi::class.java)
            val result = executeResp { apiService.requestFinishTask(RequestParams(FinishTaskParams(loginInfo.userId, taskKey))) }
            val finishTaskBean = result.result
            finishTaskBean?.run {
                // An id of 0 shows no reward dialog, but the loading dialog is still dismissed.
                if (this.id != 0){
                    // The request can outlast the activity, so no dialog is shown over one that is
                    // finishing or destroyed. return@run still reaches the dismiss below.
                    if (activity.isDestroyed || activity.isFinishing)return@run
                    // This maps currencyType to the second SignInBean value. For example, 3 gives
                    // 12, 1 gives 11, and anything else gives 1.
                    val showPrice = when (currencyType) {
                        3 -> 12
                        1 -> 11
                        else -> 1
                    }
                    SignPrizeDialog(
                        activity,
                        signInBean = SignInBean(1,showPrice, finishTaskBean.rewardsGold.toInt()),
                        {
                            // The follow-up dialog is built only inside the first dialog's lambda.
                            // It uses 6 as the second value and rewardType as the third.
                            if (rewardType >= 1){
                                SignPrizeDialog(activity, signInBean = SignInBean(1,6, rewardType), {

                                }).show()
                            }
                        }
                    ).show()
                }
            }
            loadingDialog?.dismissDialog()
        }
    }


    fun getVivoToken(
        dataType: Int = 1,
        moneyValue: String
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val apiService = RetrofitManager.initRetrofit().getService(CommonApi::class.java)
            val result = executeResp { apiService.requestGetVivoToken() }
            val dataBody = result.result
            dataBody?.run {
                // The oaid and imei checks are independent, so with both set the token is sent
                // twice. With neither set, nothing is sent.
                if (!Constants.oaid.isNullOrEmpty()) {
                    OaidUtils.toVivoOaid(
                        dataBody.data,
                        dataType = dataType,
                        moneyValue
                    )
                }
                if (!Constants.imei.isNullOrEmpty()) {
                    OaidUtils.toVivoImei(
                        dataBody.data,
                        dataType = dataType,
                        moneyValue
                    )
                }

            }
        }
    }

    fun requestDownload(callBack: OnCommonCallBack2? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            val apiService =
                RetrofitManager.initRetrofit().getService(CommonApi::class.java)
            val result = executeResp { apiService.requestDownload(
                RequestParams(
                    PlatformDownParams(
                        deviceIds,
                        Constants.channelCode,
                        packageName = "",
                        deviceBrand,
                        deviceModel
                    )
                )
            ) }
            val dataBody = result.result
            dataBody?.run {
                println("ovtag--- requestDownload adidValue: $this")
                // A null data becomes "0", so 0 is stored and reported. A non-numeric value such
                // as "abc" throws and falls back to -10086, which the check below then skips.
                val adidValue = try {
                    (this.data ?: "0").toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                    -10086L
                }
                println("ovtag--- requestDownload adidValue: $adidValue")
                if (adidValue != -10086L){
                    // A value such as "12345" is stored as 12345L under "oppo_adId" before the
                    // callback gets it.
                    SpUtils.put("oppo_adId", adidValue)
                    callBack?.onAchieve(adId = adidValue)
                }
            }
        }
    }
}
