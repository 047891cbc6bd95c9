/*
 * Declares the shared HTTP endpoints as Retrofit suspend functions. No path starts with a slash,
 * so each one is resolved against the client's base URL. GET calls put their arguments in the
 * query string, while POST calls send a RequestParams wrapper as the request body through the
 * client's converter. Almost every call answers a BaseResp<T>, which BaseRepository.executeResp
 * turns into a dataState; requestUpdatePosition and requestSubPay answer an IntCodeResp instead.
 * Because these are suspend functions, an HTTP error status or a network failure surfaces as an
 * exception, which executeResp catches and reports with code -1.
 */
package com.welratec.common.api

import com.welratec.bdmy.VipOrderRequest
import com.welratec.common.bean.AVDialBean
import com.welratec.common.bean.AccostedBean
import com.welratec.common.bean.AgreementBean
import com.welratec.common.bean.BalanceGoldBean
import com.welratec.common.bean.BannerBean
import com.welratec.common.bean.BeanProductBean
import com.welratec.common.bean.ChatRatioBean
import com.welratec.common.bean.DataBean
import com.welratec.common.bean.DynamicDetailBean
import com.welratec.common.bean.FinishTaskBean
import com.welratec.common.bean.GoldSetMealItemBean
import com.welratec.common.bean.MyInfoBean
import com.welratec.common.bean.MyMountsBean
import com.welratec.common.bean.PositionBean
import com.welratec.common.bean.QiNiuTokenBean
import com.welratec.common.bean.RuleProfitBean
import com.welratec.common.bean.SendMsgTMPBean
import com.welratec.common.bean.SigInBean
import com.welratec.common.bean.SingleFileBean
import com.welratec.common.bean.SubPayBean
import com.welratec.common.bean.TaskConfigurationBean
import com.welratec.common.bean.TodayFatePersonBean
import com.welratec.common.bean.TopicItemBean
import com.welratec.common.bean.UserBean
import com.welratec.common.bean.VersionBean
import com.welratec.common.network.BaseResp
import com.welratec.common.network.IntCodeResp
import com.welratec.common.params.AVDialC2CParams
import com.welratec.common.params.BatchSayHelloParams
import com.welratec.common.params.FinishTaskParams
import com.welratec.common.params.GiftOrderParams
import com.welratec.common.params.PlatformDownParams
import com.welratec.common.params.RegisterRecordParams
import com.welratec.common.params.RequestParams
import com.welratec.common.params.SciConversationParams
import com.welratec.common.params.SendSmsParams
import com.welratec.common.params.SetRandomParams
import com.welratec.common.params.SubPayParams
import com.welratec.common.params.UploadFileParams
import com.welratec.common.params.UserIdParams
import com.welratec.common.params.WalletCreateOrderParams
import com.welratec.message.bean.QuickDatingUsersRootBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server endpoints that every module shares.
 */
interface CommonApi {

    /**
     * If the answer's code is 200 but it carries no FinishTaskBean, executeResp reports
     * STATE_NO_BEAN rather than success.
     */
    @POST("api/task/finish")
    suspend fun requestFinishTask(@Body params: RequestParams<FinishTaskParams>): BaseResp<FinishTaskBean>

    /**
     * Sends neither query parameters nor a body.
     */
    @GET("api/ad/vivo/token")
    suspend fun requestGetVivoToken(): BaseResp<DataBean>

    /**
     * PlatformDownParams travels inside the RequestParams wrapper, and the answer is a DataBean,
     * like most write calls here.
     */
    @POST("api/ad/download")
    suspend fun requestDownload(@Body params: RequestParams<PlatformDownParams>): BaseResp<DataBean>

    /**
     * For example, topicId 12 is sent as api/dynamic/subject?topicId=12.
     */
    @GET("api/dynamic/subject")
    suspend fun requestGetSubject(@Query("topicId") topicId: Int): BaseResp<TopicItemBean>

    // ---- user ----

    @GET("api/user/myInfo")
    suspend fun requestGetMyInfo(@Query("userId") userId: Int): BaseResp<MyInfoBean>

    /** [destUserId] as [userId] sees them: profile, text price and whether they follow each other. */
    @GET("api/user/detail")
    suspend fun requestGetUserDetail(
        @Query("userId") userId: Int,
        @Query("destUserId") destUserId: Int
    ): BaseResp<UserBean>

    /**
     * Sends a login code by SMS; data is how many seconds until another may be asked for. Asked
     * again within that time, it is refused with a msg containing "已经发送成功了哦".
     */
    @POST("api/login/sms")
    suspend fun requestSendSms(@Body params: RequestParams<SendSmsParams>): BaseResp<DataBean>

    /** Records the device a user completed registration on; data is the record's id. */
    @POST("api/user/registerRecord")
    suspend fun requestRegisterRecord(@Body params: RequestParams<RegisterRecordParams>): BaseResp<DataBean>

    /** Where the user is, from the address the request comes from. */
    @GET("api/user/position")
    suspend fun requestUpdatePosition(@Query("userId") userId: Int): IntCodeResp<PositionBean>

    /**
     * SetRandomParams travels as the body inside RequestParams; any code other than 200 becomes
     * STATE_ERROR in executeResp.
     */
    @POST("api/user/random")
    suspend fun requestSetRandom(@Body params: RequestParams<SetRandomParams>): BaseResp<DataBean>

    /** data "1" when the account is authorized (has a bound phone), else "0". */
    @GET("api/user/authorization")
    suspend fun requestAuthorizationInfo(@Query("userId") userId: Int): BaseResp<DataBean>

    /**
     * For example, userId 5 gives api/user/mounts?userId=5.
     */
    @GET("api/user/mounts")
    suspend fun requestGetMyMounts(@Query("userId") userId: Int): BaseResp<MyMountsBean>

    // ---- home ----

    /** data is the prompt to show on the main screen, empty when there is none. */
    @GET("api/home/top")
    suspend fun requestHomeTopData(@Query("userId") userId: Int): BaseResp<DataBean>

    /** The new-user reward, once per user; later answers carry no result. */
    @GET("api/task/newUser")
    suspend fun requestTaskConfiguration(@Query("userId") userId: Int): BaseResp<TaskConfigurationBean>

    /**
     * An empty list is still a result, so executeResp reports STATE_SUCCESS for it; STATE_NO_BEAN
     * appears only when the list itself is absent.
     */
    @GET("api/home/todayFate")
    suspend fun requestDayFateData(@Query("userId") userId: Int): BaseResp<List<TodayFatePersonBean>>

    /**
     * Both values go in the query; for example, userId 5 and position 2 give
     * api/banner/list?userId=5&position=2.
     */
    @GET("api/banner/list")
    suspend fun requestBanner(@Query("userId") userId: Int, @Query("position") position: Int): BaseResp<List<BannerBean>>

    /**
     * For example, userId 5 and dynamicId 30 are sent as api/dynamic/detail?userId=5&dynamicId=30.
     */
    @GET("api/dynamic/detail")
    suspend fun requestGetDynamicDetail(
        @Query("userId") userId: Int,
        @Query("dynamicId") dynamicId: Int
    ): BaseResp<DynamicDetailBean>

    // ---- sign-in ----

    /** The 7-day sign-in cycle, without signing. */
    @GET("api/sign/info")
    suspend fun requestSignInfo(@Query("userId") userId: Int): BaseResp<List<SigInBean>>

    /** Signs in for today and answers the 7-day cycle. */
    @POST("api/sign/in")
    suspend fun requestSigIn(@Body params: RequestParams<UserIdParams>): BaseResp<List<SigInBean>>

    // ---- configuration ----

    @GET("api/version/latest")
    suspend fun requestGetNewVersion(@Query("channelCode") channelCode: Int): BaseResp<VersionBean>

    /** The channel's forced update; no result when there is none. */
    @GET("api/version/appUpdate")
    suspend fun requestAppUpdate(@Query("channelCode") channelCode: Int): BaseResp<VersionBean>

    /**
     * An empty rule list counts as STATE_SUCCESS in executeResp, not STATE_NO_BEAN.
     */
    @GET("api/config/rules")
    suspend fun requestServiceConfig(): BaseResp<List<RuleProfitBean>>

    /** data is the customer service page's address. */
    @GET("api/config/customerService")
    suspend fun requestCustomerServiceUrl(@Query("userId") userId: Int): BaseResp<DataBean>

    /**
     * The ratio is fetched per user, through the userId query parameter.
     */
    @GET("api/config/chatRatio")
    suspend fun requestGetChatRatioConf(@Query("userId") userId: Int): BaseResp<ChatRatioBean>

    /**
     * code names one agreement, while requestGetAgreementList fetches several in one call.
     */
    @GET("api/agreement")
    suspend fun requestGetAgreement(@Query("code") code: String): BaseResp<AgreementBean>

    /** [codes] is a comma-separated list of agreement codes. */
    @GET("api/agreement/list")
    suspend fun requestGetAgreementList(@Query("codes") codes: String): BaseResp<List<AgreementBean>>

    /**
     * For example, userId 5 and type 1 give api/msg/template?userId=5&type=1.
     */
    @GET("api/msg/template")
    suspend fun requestGetSendMsgTMP(
        @Query("userId") userId: Int,
        @Query("type") type: Int
    ): BaseResp<List<SendMsgTMPBean>>

    // ---- gold, orders and payment ----

    @GET("api/gold/setMeal/list")
    suspend fun requestGoldQueryList(
        @Query("userId") userId: Int,
        @Query("type") type: Int,
        @Query("source") source: Int
    ): BaseResp<List<GoldSetMealItemBean>>

    /**
     * Same shape as requestGoldQueryList, but only the user id goes in the query.
     */
    @GET("api/bean/product/list")
    suspend fun requestBeanProduct(@Query("userId") userId: Int): BaseResp<List<BeanProductBean>>

    /**
     * Answers a single BalanceGoldBean, so if the balance is missing, callers see STATE_NO_BEAN.
     */
    @GET("api/wallet/balance")
    suspend fun requestCheckBalanceGold(@Query("userId") userId: Int): BaseResp<BalanceGoldBean>

    /** data is the new order's number; the order stays unpaid until the payment is confirmed. */
    @POST("api/wallet/order/create")
    suspend fun requestWalletCreateOrder(@Body params: RequestParams<WalletCreateOrderParams>): BaseResp<DataBean>

    /** data is the new speed-dating order's number. */
    @POST("api/vip/speed/order")
    suspend fun requestSpeedOrder(
        @Query("userId") userId: Int,
        @Body params: RequestParams<VipOrderRequest>
    ): BaseResp<DataBean>

    /** data is the new gift order's number; the order stays unpaid until the payment is confirmed. */
    @POST("api/gift/order/create")
    suspend fun requestCreateGiftOrder(@Body params: RequestParams<GiftOrderParams>): BaseResp<DataBean>

    /** What the payment SDK needs to pay an order; code 200 when the order can be paid. */
    @POST("api/wallet/order/pay")
    suspend fun requestSubPay(@Body params: RequestParams<SubPayParams>): IntCodeResp<SubPayBean>

    // ---- calls, greetings, speed dating ----

    /** BaseResp.status repeats the answer's status (1 may call, 2 too little gold). */
    @POST("api/call/dial")
    suspend fun requestAVDialC2C(@Body params: RequestParams<AVDialC2CParams>): BaseResp<AVDialBean>

    /** No result when the user has too little gold to greet them all. */
    @POST("api/greet/batch")
    suspend fun requestBatchManSayHello(@Body params: RequestParams<BatchSayHelloParams>): BaseResp<DataBean>

    @POST("api/accost/detail")
    suspend fun requestSciConversationDetail(@Body params: RequestParams<SciConversationParams>): BaseResp<AccostedBean>

    /**
     * The users come wrapped in a QuickDatingUsersRootBean rather than a bare list, so
     * executeResp's null check applies to that wrapper.
     */
    @GET("api/speed/normal/users")
    suspend fun requestNormalSpeedCallUsers(@Query("userId") userId: Int): BaseResp<QuickDatingUsersRootBean>

    // ---- files ----

    @GET("api/upload/token")
    suspend fun requestUploadToken(@Query("userId") userId: Int): BaseResp<QiNiuTokenBean>

    /**
     * Answers one SingleFileBean per call, so several files need several calls.
     */
    @POST("api/upload/single")
    suspend fun requestUploadFile(@Body params: RequestParams<UploadFileParams>): BaseResp<SingleFileBean>

    /**
     * The body is a free-form string map, and BaseResp<Any> leaves the result untyped, so callers
     * can rely only on code and msg.
     */
    @POST("api/statistics/upload")
    suspend fun requestUploadStatistics(@Body params: RequestParams<Map<String, String>>): BaseResp<Any>
}
