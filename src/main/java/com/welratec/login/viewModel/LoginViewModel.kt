/*
 * Every request goes through launchRequest, which counts the requests that need the loading dialog
 * and writes the result to a LiveData on the main thread. A login result is handed back to the
 * screen, which then passes the account to setLoginInfo. setLoginInfo writes the session to
 * SpUtils, sets the in-memory access token and starts the IM login, whose callback posts the IM
 * user id or a toast. The profile requests change the stored account only through saveLoginInfo,
 * which edits loginInfo and writes it back as JSON, and they post their own responses after doing
 * so.
 */
package com.welratec.login.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.welratec.common.api.CommonApi
import com.welratec.common.base.BaseRepository
import com.welratec.common.bean.DataBean
import com.welratec.common.bean.LoadingInfo
import com.welratec.common.bean.LoginInfoBean
import com.welratec.common.bean.MyInfoBean
import com.welratec.common.network.BaseResp
import com.welratec.common.network.DataState
import com.welratec.common.network.RetrofitManager
import com.welratec.common.params.RequestParams
import com.welratec.common.support.Constants
import com.welratec.common.support.loginInfo
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.ToastUtil
import com.welratec.login.api.LoginApi
import com.welratec.login.bean.ThirdLoginBean
import com.welratec.login.params.BindAccountParams
import com.welratec.login.params.BindMobileParams
import com.welratec.login.params.MobileLoginParams
import com.welratec.login.params.ThirdLoginParams
import com.welratec.login.params.TokenVerifyParams
import com.welratec.login.params.UpdateRegisterInfoParams
import kotlinx.coroutines.launch

/**
 * The requests of the login screens. Each request runs in viewModelScope (so it may be called
 * from any thread), shows the screen's loading dialog while it runs when it needs one, and posts
 * the server's answer to its LiveData. A successful login is handed to [setLoginInfo], which
 * stores the session, logs into IM and then posts lgoinImData.
 */
class LoginViewModel : ViewModel() {
    private val repository = BaseRepository()
    /**
     * A getter, so every access asks RetrofitManager for the service again instead of caching it
     * here.
     */
    private val api: LoginApi
        get() = RetrofitManager.initRetrofit().getService(LoginApi::class.java)
    private val commonApi: CommonApi
        get() = RetrofitManager.initRetrofit().getService(CommonApi::class.java)

    /** How many requests that need the loading dialog are running. */
    private var loadingRequests = 0

    /**
     * The loading dialog's state. Public and mutable: the login screen posts to it while the
     * third-party SDK asks the user.
     */
    val loadingLiveData = MutableLiveData<LoadingInfo>()

    /** Phone, bind and one-click logins. */
    private val _loginLiveData = MutableLiveData<BaseResp<LoginInfoBean>>()
    val loginLiveData: LiveData<BaseResp<LoginInfoBean>> = _loginLiveData

    /** WeChat/QQ logins: isFirst 0 with the login, or 1 when the account must be bound first. */
    private val _thirdPartyData = MutableLiveData<BaseResp<ThirdLoginBean>>()
    val thirdPartyData: LiveData<BaseResp<ThirdLoginBean>> = _thirdPartyData

    /** The IM user id, once the stored login has been logged into IM (from setLoginInfo). */
    private val _lgoinImData = MutableLiveData<String>()
    val lgoinImData: LiveData<String> = _lgoinImData

    /** The signed-in user's profile (requestGetMyInfo). */
    private val _myInfoData = MutableLiveData<BaseResp<MyInfoBean>>()
    val myInfoData: LiveData<BaseResp<MyInfoBean>> = _myInfoData

    /** data: a nickname suggestion (requestGetNewRanNickName). */
    private val _randomNickName = MutableLiveData<BaseResp<DataBean>>()
    val randomNickName: LiveData<BaseResp<DataBean>> = _randomNickName

    /** data: the gold given for completing the profile (requestUpdateRegisterInfo). */
    private val _updateUserData = MutableLiveData<BaseResp<DataBean>>()
    val updateUserData: LiveData<BaseResp<DataBean>> = _updateUserData

    /** Runs [block] in viewModelScope, with the loading dialog up while it runs if [needLoading]. */
    private fun launchRequest(needLoading: Boolean, block: suspend () -> Unit) {
        viewModelScope.launch {
            // The counter keeps one dialog across overlapping requests: the first start goes 0 to
            // 1 and shows it, a second goes 1 to 2 and does nothing. viewModelScope runs on the
            // main thread, so the counter needs no lock.
            if (needLoading && loadingRequests++ == 0) loadingLiveData.value = LoadingInfo(true, true)
            try {
                block()
            } finally {
                // In finally, so the dialog is still hidden when block throws or the scope is
                // cancelled; continuing the example, 2 to 1 keeps it and 1 to 0 hides it.
                if (needLoading && --loadingRequests == 0) loadingLiveData.value = LoadingInfo(false, true)
            }
        }
    }

    // ---- logins ----

    /** Phone login with the SMS [code] sent to [mobile]; into loginLiveData. */
    fun requestMobileLogin(mobile: String, code: String) {
        launchRequest(true) {
            // Setting value directly is allowed because this coroutine runs on the main thread.
            _loginLiveData.value = repository.executeResp {
                api.requestMobileLogin(RequestParams(MobileLoginParams(mobile, code, Constants.channelCode)))
            }
        }
    }

    /** Binds the third-party account [params] to params.mobile with its SMS [code]; into loginLiveData. */
    fun requestBindMobile(params: BindAccountParams, code: String) {
        launchRequest(true) {
            _loginLiveData.value = repository.executeResp {
                api.requestBindMobile(RequestParams(
                    BindMobileParams(params.thirdType, params.thirdId, params.mobile, code, Constants.channelCode)))
            }
        }
    }

    /** One-click login with the carrier's [token]; into loginLiveData. */
    fun requestLoginTokenVerify(token: String, carrier: String, inviteCode: String) {
        launchRequest(true) {
            _loginLiveData.value = repository.executeResp {
                api.requestLoginTokenVerify(RequestParams(TokenVerifyParams(token, carrier, inviteCode, Constants.channelCode)))
            }
        }
    }

    /** QQ login by [openId] (thirdType 1); into thirdPartyData. */
    fun requestQqLogin(openId: String) = thirdLogin(THIRD_TYPE_QQ, openId)

    /** WeChat login by [openId] (thirdType 0); into thirdPartyData. */
    fun requestWeChatLogin(openId: String) = thirdLogin(THIRD_TYPE_WECHAT, openId)

    /**
     * Both third-party logins use this one endpoint and differ only in thirdType.
     */
    private fun thirdLogin(thirdType: Int, openId: String) {
        launchRequest(true) {
            _thirdPartyData.value = repository.executeResp {
                api.requestThirdLogin(RequestParams(ThirdLoginParams(thirdType, openId, Constants.channelCode)))
            }
        }
    }

    /**
     * Signs [info] in: stores it as the signed-in account ("loginInfo", and "userId",
     * "imLoginSign", "token" for the IM login and the requests), logs into IM, and then posts the
     * IM user id to lgoinImData. A null or empty account is ignored; a failed IM login is shown
     * as a toast and posts nothing.
     */
    fun setLoginInfo(info: LoginInfoBean?) {
        // A userId of 0 or less counts as no account, so nothing is stored and IM is not
        // contacted.
        if (info == null || info.userId <= 0) return
        // The whole bean is stored as JSON under "loginInfo", with single fields also stored under
        // their own keys.
        SpUtils.put("loginInfo", Gson().toJson(info))
        SpUtils.put("userId", info.userId)
        SpUtils.put("imLoginSign", info.imSign)
        SpUtils.put("token", info.token)
        // Set in memory as well as stored, so requests sent from now on use the new token without
        // reading storage.
        Constants.accessToken = info.token
        val imUserId = info.userId.toString()
        // The dialog goes up for the IM login; onError takes it down again.
        loadingLiveData.postValue(LoadingInfo(true, true))
        TUIKit.login(imUserId, info.imSign, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                // postValue works from whichever thread the IM callback uses.
                _lgoinImData.postValue(imUserId)
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {
                loadingLiveData.postValue(LoadingInfo(false, true))
                // Launched in viewModelScope so the toast is shown from the main thread.
                viewModelScope.launch { ToastUtil.show("登录失败：$errMsg") }
            }
        })
    }

    // ---- profile ----

    /** A nickname suggestion; into randomNickName. */
    fun requestGetNewRanNickName() {
        // No loading dialog for this request.
        launchRequest(false) {
            _randomNickName.value = repository.executeResp { api.requestRandomNickName(loginInfo.userId) }
        }
    }

    /**
     * Completes the new user's profile; into updateUserData. On success the stored account
     * takes the new nickname and sex and leaves status -2 (profile completed: status 0).
     */
    fun requestUpdateRegisterInfo(params: UpdateRegisterInfoParams) {
        launchRequest(true) {
            val resp = repository.executeResp { api.requestUpdateRegisterInfo(RequestParams(params)) }
            // A success with or without a body updates the stored account; any other state leaves
            // it as it was.
            if (resp.dataState == DataState.STATE_SUCCESS || resp.dataState == DataState.STATE_NO_BEAN) {
                saveLoginInfo {
                    nickName = params.nickName
                    sex = params.sex
                    status = 0
                }
            }
            // Posted after saving, so an observer that reads the stored account sees the new
            // nickname, sex and status.
            _updateUserData.value = resp
        }
    }

    /** The signed-in user's profile; into myInfoData. The stored account takes its status and names. */
    fun requestGetMyInfo() {
        launchRequest(true) {
            val resp = repository.executeResp { commonApi.requestGetMyInfo(loginInfo.userId) }
            // Only a successful response with a non-null result is copied into the stored account;
            // the response is posted either way.
            resp.result?.takeIf { resp.dataState == DataState.STATE_SUCCESS }?.let { my ->
                saveLoginInfo {
                    status = my.status
                    nickName = my.nickName
                    headPortrait = my.headPortrait
                    sex = my.sex
                    lvMember = my.lvMember
                }
            }
            _myInfoData.value = resp
        }
    }

    /** Changes the signed-in account with [change] and stores it; nothing when nobody is signed in. */
    private fun saveLoginInfo(change: LoginInfoBean.() -> Unit) {
        // Takes the current loginInfo, applies change to it and writes it back under the same key
        // setLoginInfo uses.
        val info = loginInfo
        // With no one signed in nothing is changed or written, so an empty account is never
        // stored.
        if (info.userId <= 0) return
        info.change()
        SpUtils.put("loginInfo", Gson().toJson(info))
    }

    companion object {
        /**
         * Sent as ThirdLoginParams.thirdType, with the same values BindAccountParams uses for
         * thirdType.
         */
        const val THIRD_TYPE_WECHAT = 0
        const val THIRD_TYPE_QQ = 1
    }
}
