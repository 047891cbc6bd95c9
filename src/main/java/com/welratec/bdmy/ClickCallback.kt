/*
 * Retrofit callback that logs the response body and shows its text as a toast, but only logs the
 * error on failure.
 */
package com.welratec.bdmy

import com.welratec.common.utils.DemoLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// 点击请求回调
class ClickCallback(val activity: MainActivity) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        DemoLog.d("xxlfc", "onResponse:" + response.body())
        // A null body, as Retrofit gives for an error status, shows the text "null".
        activity.showToast(response.body().toString())
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        DemoLog.d("xxlfc", "onFailure:$t")
    }
}
