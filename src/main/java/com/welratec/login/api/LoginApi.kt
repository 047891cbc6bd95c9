/*
 * Declares the Retrofit service behind the login screens. Each suspend function is one HTTP call,
 * so it must be called from a coroutine, and Retrofit builds the implementation from the
 * annotations. POST bodies travel wrapped in RequestParams<T>, while the random-nickname GET sends
 * only userId as a query parameter; every reply comes back wrapped in BaseResp<T>. Three calls log
 * in and return LoginInfoBean. The third-party call instead returns ThirdLoginBean, whose isFirst
 * 1 leads on to requestBindMobile before any LoginInfoBean exists.
 */
package com.welratec.login.api

import com.welratec.common.bean.DataBean
import com.welratec.common.bean.LoginInfoBean
import com.welratec.common.network.BaseResp
import com.welratec.common.params.RequestParams
import com.welratec.login.bean.ThirdLoginBean
import com.welratec.login.params.BindMobileParams
import com.welratec.login.params.MobileLoginParams
import com.welratec.login.params.ThirdLoginParams
import com.welratec.login.params.TokenVerifyParams
import com.welratec.login.params.UpdateRegisterInfoParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server endpoints of the login screens. A login answers the account with its session
 * (token, imSign); a new account has status -2 until its profile is completed.
 */
interface LoginApi {

    /** Phone login with the SMS code (CommonApi.requestSendSms); a new number makes a new account. */
    @POST("api/login/mobile")
    suspend fun requestMobileLogin(@Body params: RequestParams<MobileLoginParams>): BaseResp<LoginInfoBean>

    /** WeChat/QQ login by openid: isFirst 1 when the account is not bound to a phone number yet. */
    @POST("api/login/third")
    suspend fun requestThirdLogin(@Body params: RequestParams<ThirdLoginParams>): BaseResp<ThirdLoginBean>

    /** Binds a WeChat/QQ account to a phone number (proven by its SMS code) and logs in. */
    @POST("api/login/bind")
    suspend fun requestBindMobile(@Body params: RequestParams<BindMobileParams>): BaseResp<LoginInfoBean>

    /** One-click login: the carrier's token names the phone number. */
    @POST("api/login/tokenVerify")
    suspend fun requestLoginTokenVerify(@Body params: RequestParams<TokenVerifyParams>): BaseResp<LoginInfoBean>

    /** data is a nickname suggestion, a different one on each call. */
    @GET("api/user/randomNickName")
    suspend fun requestRandomNickName(@Query("userId") userId: Int): BaseResp<DataBean>

    /** Completes a new user's profile; data is the gold given for it ("0" when none). */
    @POST("api/user/registerInfo")
    suspend fun requestUpdateRegisterInfo(@Body params: RequestParams<UpdateRegisterInfoParams>): BaseResp<DataBean>

    /**
     * The body is a plain string map rather than a typed params class, so its keys and values are
     * not checked by type; the reply data arrives as a DataBean.
     */
    @POST("api/login/tokenPhone")
    suspend fun requestTokenPhone(@Body params: RequestParams<Map<String, String>>): BaseResp<DataBean>
}
