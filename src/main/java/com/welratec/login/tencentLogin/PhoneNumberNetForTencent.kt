/*
 * Sets up a single listener, then getPhoneNumber sends the token and carrier to the server in a
 * coroutine on the main thread. Any exception is turned into a response with code "-1" and the
 * exception text as its message. The listener hears onPhoneNumberSuccess only for code "200" with
 * a non-empty number; every other outcome goes to onPhoneNumberFailure with the response message.
 */
package com.welratec.login.tencentLogin

import android.content.Context
import com.welratec.common.bean.DataBean
import com.welratec.common.network.BaseResp
import com.welratec.common.network.RetrofitManager
import com.welratec.common.params.RequestParams
import com.welratec.login.api.LoginApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Asks the server which phone number a one-click token stands for, without logging in with it.
 */
class PhoneNumberNetForTencent(private val context: Context) {
    /**
     * Only one listener is held; if none is set when the reply arrives, the result is dropped.
     */
    private var listener: OnPhoneNumberListener? = null

    interface OnPhoneNumberListener {
        fun onPhoneNumberSuccess(phoneNumber: String)
        fun onPhoneNumberFailure(error: String)
    }

    fun setOnPhoneNumberListener(listener: OnPhoneNumberListener) {
        this.listener = listener
    }

    fun getPhoneNumber(token: String, carrier: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val resp: BaseResp<DataBean> = try {
                RetrofitManager.initRetrofit().getService(LoginApi::class.java)
                    .requestTokenPhone(RequestParams(mapOf("token" to token, "carrier" to carrier)))
            } catch (e: Exception) {
                BaseResp(code = "-1", msg = e.toString())
            }
            val number = resp.result?.data
            // For example, code "200" with a null or empty data still counts as a failure.
            if (resp.code == "200" && !number.isNullOrEmpty()) listener?.onPhoneNumberSuccess(number)
            else listener?.onPhoneNumberFailure(resp.msg)
        }
    }
}
