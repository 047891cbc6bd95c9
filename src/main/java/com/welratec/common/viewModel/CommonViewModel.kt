/*
 * A screen calls a request method, which hands a suspend block to launchRequest. The block runs in
 * viewModelScope on the main thread and calls CommonApi. BaseRepository.executeResp or
 * executeIntCode wraps the answer, and the block sets it on a private MutableLiveData whose
 * read-only twin the screen observes. Requests that need the dialog share the loadingRequests
 * counter, so the dialog opens with the first and closes after the last. Uploads share the cached
 * uploadToken, which is fetched on first use and dropped when an upload errors. Requests are
 * cancelled with the view model, so nothing is posted after it is cleared.
 */
package com.welratec.common.viewModel

import android.app.Activity
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratec.bdmy.VipOrderRequest
import com.welratec.common.api.CommonApi
import com.welratec.common.base.BaseRepository
import com.welratec.common.bean.AVDialBean
import com.welratec.common.bean.AccostedBean
import com.welratec.common.bean.AgreementBean
import com.welratec.common.bean.BalanceGoldBean
import com.welratec.common.bean.BannerBean
import com.welratec.common.bean.BeanProductBean
import com.welratec.common.bean.ChatRatioBean
import com.welratec.common.bean.DataBean
import com.welratec.common.bean.DynamicDetailBean
import com.welratec.common.bean.GoldSetMealItemBean
import com.welratec.common.bean.LoadingInfo
import com.welratec.common.bean.MyInfoBean
import com.welratec.common.bean.MyMountsBean
import com.welratec.common.bean.PositionBean
import com.welratec.common.bean.QiNiuTokenBean
import com.welratec.common.bean.ResultWithRequestBean
import com.welratec.common.bean.RuleProfitBean
import com.welratec.common.bean.SendMsgTMPBean
import com.welratec.common.bean.SigInBean
import com.welratec.common.bean.SingleFileBean
import com.welratec.common.bean.SubPayBean
import com.welratec.common.bean.TaskConfigurationBean
import com.welratec.common.bean.TodayFatePersonBean
import com.welratec.common.bean.TopicItemBean
import com.welratec.common.bean.UploadType
import com.welratec.common.bean.UserBean
import com.welratec.common.bean.VersionBean
import com.welratec.common.network.BaseResp
import com.welratec.common.network.DataState
import com.welratec.common.network.IntCodeResp
import com.welratec.common.network.RetrofitManager
import com.welratec.common.params.AVDialC2CParams
import com.welratec.common.params.BatchSayHelloParams
import com.welratec.common.params.GiftOrderParams
import com.welratec.common.params.RegisterRecordParams
import com.welratec.common.params.RequestParams
import com.welratec.common.params.SciConversationParams
import com.welratec.common.params.SendSmsParams
import com.welratec.common.params.SetRandomParams
import com.welratec.common.params.SubPayParams
import com.welratec.common.params.UploadFileParams
import com.welratec.common.params.UserIdParams
import com.welratec.common.params.WalletCreateOrderParams
import com.welratec.common.support.Constants
import com.welratec.common.support.loginInfo
import com.welratec.common.utils.ToastUtil
import com.welratec.message.bean.QuickDatingUsersRootBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The requests that screens of every module share. Each request runs in viewModelScope (so it may
 * be called from any thread), shows the screen's loading dialog while it runs when it needs one,
 * and posts the server's answer to its LiveData. Requests are made for the signed-in user
 * (loginInfo.userId).
 */
class CommonViewModel : ViewModel() {
    /**
     * One repository serves every request. Its executeResp gives the BaseResp that each block sets
     * on its LiveData.
     */
    private val repository = BaseRepository()
    /**
     * This is a getter, not a stored service, so each request asks RetrofitManager for the service
     * at the moment it runs.
     */
    private val api: CommonApi
        get() = RetrofitManager.initRetrofit().getService(CommonApi::class.java)

    /** How many requests that need the loading dialog are running. */
    private var loadingRequests = 0
    /**
     * Changes only at the edges of the counter: LoadingInfo(true, true) when the count leaves zero
     * and (false, true) when it returns to zero. requestGetSubject also sets it, as its own pair.
     */
    private val _loadingLiveData = MutableLiveData<LoadingInfo>()
    val loadingLiveData: LiveData<LoadingInfo> = _loadingLiveData

    /**
     * Filled only by requestGetSubject.
     */
    private val _subjectData = MutableLiveData<BaseResp<TopicItemBean>>()
    val subjectData: LiveData<BaseResp<TopicItemBean>> = _subjectData

    /** The id of the man who accepted the running quick-dating call; the main screen sets it. */
    var strQuickDating_Accept_ManID: String = "0"

    /** The last upload token, kept so that further uploads need not ask again. */
    private var uploadToken: String? = null

    /** A prompt for the main screen's result tip (from requestHomeTopData). */
    private val _mPromptMessageLiveData = MutableLiveData<String>()
    val mPromptMessageLiveData: LiveData<String> = _mPromptMessageLiveData

    /**
     * The users waiting for a speed-dating call; the main screen clears it (sets null) before
     * asking again, from a Timer thread, so a value set off the main thread is posted instead.
     */
    val normalSpeedListLiveData: MutableLiveData<BaseResp<QuickDatingUsersRootBean>?> =
        object : MutableLiveData<BaseResp<QuickDatingUsersRootBean>?>() {
            // LiveData.setValue must run on the main thread, so a call from a Timer thread is
            // routed to postValue, which delivers later on the main thread. A main-thread call,
            // such as the one in requestNormalSpeedCallUsers, still delivers at once.
            override fun setValue(value: BaseResp<QuickDatingUsersRootBean>?) {
                if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
            }
        }

    /** Where the user is; code 200 on success. */
    private val _updatePositionLiveData = MutableLiveData<IntCodeResp<PositionBean>>()
    /**
     * An IntCodeResp rather than a BaseResp, because it comes through executeIntCode; a call that
     * throws shows up here as code -1.
     */
    val updatePositionLiveData: LiveData<IntCodeResp<PositionBean>> = _updatePositionLiveData

    /** Batch greeting: STATE_NO_BEAN when the user has too little gold. */
    private val _sayBatchHelloManyTaskData = MutableLiveData<BaseResp<DataBean>>()
    val sayBatchHelloManyTaskData: LiveData<BaseResp<DataBean>> = _sayBatchHelloManyTaskData

    /** The platform rules (from requestServiceConfig). */
    private val _getRuleProfitData = MutableLiveData<BaseResp<List<RuleProfitBean>>>()
    /**
     * Only requestServiceConfig writes it.
     */
    val getRuleProfitData: LiveData<BaseResp<List<RuleProfitBean>>> = _getRuleProfitData

    /** data: the customer service page's address. */
    private val _getCustomerServiceUrl = MutableLiveData<BaseResp<DataBean>>()
    val getCustomerServiceUrl: LiveData<BaseResp<DataBean>> = _getCustomerServiceUrl

    private val _myInfoData = MutableLiveData<BaseResp<MyInfoBean>>()
    /**
     * Filled by requestGetMyInfo for the signed-in user.
     */
    val myInfoData: LiveData<BaseResp<MyInfoBean>> = _myInfoData

    /** Another user, from requestGetUserDetail. */
    private val _userDetailData = MutableLiveData<BaseResp<UserBean>>()
    val userDetailData: LiveData<BaseResp<UserBean>> = _userDetailData

    /** data: the number of the gift order just created. */
    private val _createGiftOrderData = MutableLiveData<BaseResp<DataBean>>()
    /**
     * Only requestCreateGiftOrder writes it; other orders go to walletCreateOrderData.
     */
    val createGiftOrderData: LiveData<BaseResp<DataBean>> = _createGiftOrderData

    private val _sendMsgTMPData = MutableLiveData<BaseResp<List<SendMsgTMPBean>>>()
    val sendMsgTMPData: LiveData<BaseResp<List<SendMsgTMPBean>>> = _sendMsgTMPData

    /** The new-user reward, asked for by requestHomeTopData while Constants.isFirstLogin. */
    private val _taskConfigurationData = MutableLiveData<BaseResp<TaskConfigurationBean>>()
    val taskConfigurationData: LiveData<BaseResp<TaskConfigurationBean>> = _taskConfigurationData

    /** The newest version (requestGetNewVersion) or the channel's forced update (getAppUpdate). */
    private val _versionData = MutableLiveData<BaseResp<VersionBean>>()
    /**
     * Two requests write here, so an observer sees whichever answered last.
     */
    val versionData: LiveData<BaseResp<VersionBean>> = _versionData

    /**
     * The answer to requestSendSms. A code asked for again within a minute is refused with a msg
     * containing "已经发送成功了哦" (the earlier code is still valid).
     */
    private val _sendSmsLiveData = MutableLiveData<BaseResp<DataBean>>()
    val sendSmsLiveData: LiveData<BaseResp<DataBean>> = _sendSmsLiveData

    private val _dynamicDetailData = MutableLiveData<BaseResp<DynamicDetailBean>>()
    val dynamicDetailData: LiveData<BaseResp<DynamicDetailBean>> = _dynamicDetailData

    private val _nyMountsData = MutableLiveData<BaseResp<MyMountsBean>>()
    /**
     * Filled by requestGetMyMounts.
     */
    val nyMountsData: LiveData<BaseResp<MyMountsBean>> = _nyMountsData

    private val _chatRatioData = MutableLiveData<BaseResp<ChatRatioBean>>()
    /**
     * Filled by requestGetChatRatioConf.
     */
    val chatRatioData: LiveData<BaseResp<ChatRatioBean>> = _chatRatioData

    /**
     * The 7-day sign-in cycle, from requestSignByHttp (read only) and requestSigIn (signs today).
     * headerToken carries the user's access token.
     */
    private val _sigInData = MutableLiveData<BaseResp<List<SigInBean>>>()
    /**
     * Read-only and sign-in answers share this LiveData, so the last one to arrive wins.
     */
    val sigInData: LiveData<BaseResp<List<SigInBean>>> = _sigInData

    /**
     * Set only when a new token is asked for. Returning a cached token posts nothing here.
     */
    private val _qiNiuTokenData = MutableLiveData<BaseResp<QiNiuTokenBean>>()
    val qiNiuTokenData: LiveData<BaseResp<QiNiuTokenBean>> = _qiNiuTokenData

    /** The file just uploaded; null when the upload failed. */
    private val _singleFileData = MutableLiveData<SingleFileBean?>()
    val singleFileData: LiveData<SingleFileBean?> = _singleFileData

    private val _accostedDataData = MutableLiveData<BaseResp<AccostedBean>>()
    /**
     * Filled by SciConversationDetail.
     */
    val accostedDataData: LiveData<BaseResp<AccostedBean>> = _accostedDataData

    /** One agreement per answer; requestGetAgreementList posts each agreement it gets. */
    private val _agreementData = MutableLiveData<BaseResp<AgreementBean>>()
    val agreementData: LiveData<BaseResp<AgreementBean>> = _agreementData

    /** code "8": random matching needs more gold. data: the random flag now set. */
    private val _setRandomData = MutableLiveData<BaseResp<DataBean>>()
    val setRandomData: LiveData<BaseResp<DataBean>> = _setRandomData

    /** Dial answers; aVDialC2CData from requestAVDialC2C. Nothing here fills aVDialC2CData3. */
    private val _aVDialC2CData = MutableLiveData<BaseResp<AVDialBean>>()
    /**
     * Each dial method has its own LiveData, so the observer of one is not triggered by another's
     * answer.
     */
    val aVDialC2CData: LiveData<BaseResp<AVDialBean>> = _aVDialC2CData

    /** The dial of requestAVDialC2C_VM2 (the man who accepted a quick-dating call). */
    private val _aVDialC2CData2 = MutableLiveData<BaseResp<AVDialBean>>()
    val aVDialC2CData2: LiveData<BaseResp<AVDialBean>> = _aVDialC2CData2

    private val _aVDialC2CData3 = MutableLiveData<ResultWithRequestBean<AVDialBean>>()
    val aVDialC2CData3: LiveData<ResultWithRequestBean<AVDialBean>> = _aVDialC2CData3

    /** The dial of requestAVDialC2C_VM4, with its AVDialC2CParams. */
    private val _aVDialC2CData4 = MutableLiveData<ResultWithRequestBean<AVDialBean>>()
    val aVDialC2CData4: LiveData<ResultWithRequestBean<AVDialBean>> = _aVDialC2CData4

    /** The dial of requestAVDialC2C_VM5 (after winning a speed-dating request). */
    private val _aVDialC2CData5 = MutableLiveData<BaseResp<AVDialBean>>()
    val aVDialC2CData5: LiveData<BaseResp<AVDialBean>> = _aVDialC2CData5

    /** The gold packages on sale (from requestGoldQueryList). */
    private val _goldQueryListDataForMainBanner = MutableLiveData<BaseResp<List<GoldSetMealItemBean>>>()
    val goldQueryListDataForMainBanner: LiveData<BaseResp<List<GoldSetMealItemBean>>> =
        _goldQueryListDataForMainBanner

    /** data: the number of the order just created (gold package or speed dating). */
    private val _walletCreateOrderData = MutableLiveData<BaseResp<DataBean>>()
    val walletCreateOrderData: LiveData<BaseResp<DataBean>> = _walletCreateOrderData

    /** What the payment SDK needs; code 200 when the order can be paid. */
    private val _subPayData = MutableLiveData<IntCodeResp<SubPayBean>>()
    val subPayData: LiveData<IntCodeResp<SubPayBean>> = _subPayData

    private val _dayFateData = MutableLiveData<BaseResp<List<TodayFatePersonBean>>>()
    /**
     * Filled by requestDayFateData.
     */
    val dayFateData: LiveData<BaseResp<List<TodayFatePersonBean>>> = _dayFateData

    private val _bannerData = MutableLiveData<BaseResp<List<BannerBean>>>()
    /**
     * Holds the last banner answer, whatever position was asked; an observer that asks for several
     * positions sees them one after another here.
     */
    val bannerData: LiveData<BaseResp<List<BannerBean>>> = _bannerData

    private val _beanProductData = MutableLiveData<BaseResp<List<BeanProductBean>>>()
    /**
     * Filled by requestBeanProduct.
     */
    val beanProductData: LiveData<BaseResp<List<BeanProductBean>>> = _beanProductData

    /** data "1" when the account is authorized, else "0". */
    private val _authorizationInfoData = MutableLiveData<BaseResp<DataBean>>()
    val authorizationInfoData: LiveData<BaseResp<DataBean>> = _authorizationInfoData

    private val _balanceGoldData = MutableLiveData<BaseResp<BalanceGoldBean>>()
    /**
     * Filled by requestCheckBalanceGold.
     */
    val balanceGoldData: LiveData<BaseResp<BalanceGoldBean>> = _balanceGoldData

    /** Runs [block] in viewModelScope, with the loading dialog up while it runs if [needLoading]. */
    private fun launchRequest(needLoading: Boolean, block: suspend () -> Unit) {
        viewModelScope.launch {
            // The counter is only touched on the main thread, viewModelScope's dispatcher, so it
            // needs no lock. For example, two loading requests start: the first takes the count
            // from 0 to 1 and shows the dialog, and the second takes it from 1 to 2 and changes
            // nothing. Finishing takes it from 2 to 1, then from 1 to 0, which hides the dialog.
            if (needLoading && loadingRequests++ == 0) _loadingLiveData.value = LoadingInfo(true, true)
            try {
                block()
            } finally {
                // This is in finally, so a block that throws or is cancelled still lowers the
                // count; otherwise the dialog would stay up for good.
                if (needLoading && --loadingRequests == 0) _loadingLiveData.value = LoadingInfo(false, true)
            }
        }
    }

    /** Like BaseRepository.executeResp, for the endpoints that answer a numeric code. */
    private suspend fun <T> executeIntCode(block: suspend () -> IntCodeResp<T>): IntCodeResp<T> =
        try {
            // Cancellation is rethrown so that cancelling viewModelScope still stops the
            // coroutine. Any other exception becomes code -1 carrying the exception's message, or
            // its toString when the message is null.
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            IntCodeResp(code = -1, msg = e.message ?: e.toString())
        }

    /** Safe to call from any thread: the request runs in viewModelScope on the main thread. */
    fun requestGetSubject(topicId: Int) {
        viewModelScope.launch {
            _loadingLiveData.value = LoadingInfo(true, true)
            // The dialog is hidden only after subjectData is set, so observers get the answer
            // while it is still shown.
            _subjectData.value = repository.executeResp { api.requestGetSubject(topicId) }
            _loadingLiveData.value = LoadingInfo(false, true)
        }
    }

    /** Shows [msg] as a toast, from any thread. */
    fun showToast(msg: String) {
        // Launched so that ToastUtil.show runs on the main thread even when this is called from a
        // background thread.
        viewModelScope.launch { ToastUtil.show(msg) }
    }

    // ---- user ----

    fun requestGetMyInfo(needLoading: Boolean) {
        // needLoading decides whether this call takes part in the loading-dialog counter.
        launchRequest(needLoading) {
            _myInfoData.value = repository.executeResp { api.requestGetMyInfo(loginInfo.userId) }
        }
    }

    /** [destUserId]'s profile as the signed-in user sees it; into userDetailData. */
    fun requestGetUserDetail(destUserId: Int) {
        launchRequest(false) {
            // Sends the viewer's id first, then the id of the profile asked for; runs without the
            // dialog.
            _userDetailData.value = repository.executeResp { api.requestGetUserDetail(loginInfo.userId, destUserId) }
        }
    }

    /** Asks for a login code by SMS to [mobile]; into sendSmsLiveData. */
    fun requestSendSms(mobile: String) {
        launchRequest(true) {
            // Refusals and successes arrive through the same LiveData; observers tell them apart
            // by the answer itself.
            _sendSmsLiveData.value = repository.executeResp { api.requestSendSms(RequestParams(SendSmsParams(mobile))) }
        }
    }

    /** Reports the device the signed-in user completed registration on; the answer is not kept. */
    fun requestRegisterRecord(deviceIds: String, channelCode: Int, mobile: String?, brand: String, model: String) {
        launchRequest(false) {
            // The BaseResp is thrown away, so neither success nor failure reaches any screen.
            repository.executeResp {
                // A null mobile is sent as an empty string.
                api.requestRegisterRecord(RequestParams(
                    RegisterRecordParams(loginInfo.userId, deviceIds, channelCode, mobile ?: "", brand, model)))
            }
        }
    }

    fun requestUpdatePosition() {
        launchRequest(false) {
            // Goes through executeIntCode, so a thrown failure arrives as code -1 instead of being
            // lost.
            _updatePositionLiveData.value = executeIntCode { api.requestUpdatePosition(loginInfo.userId) }
        }
    }

    /** Turns random matching on ([random] 1) or off (0). */
    fun SetRandom(random: Int, type: Int) {
        launchRequest(true) {
            // [type] is passed to the server unchanged. The dialog stays up until setRandomData
            // holds the answer, including a code "8" refusal.
            _setRandomData.value = repository.executeResp {
                api.requestSetRandom(RequestParams(SetRandomParams(loginInfo.userId, random, type)))
            }
        }
    }

    fun getAuthorizationInfo() {
        launchRequest(false) {
            // Runs without the dialog; observers read the "1" or "0" from data.
            _authorizationInfoData.value = repository.executeResp { api.requestAuthorizationInfo(loginInfo.userId) }
        }
    }

    fun requestGetMyMounts() {
        launchRequest(false) {
            _nyMountsData.value = repository.executeResp { api.requestGetMyMounts(loginInfo.userId) }
        }
    }

    // ---- home ----

    /**
     * Posts the server's prompt to mPromptMessageLiveData when there is one, and while
     * Constants.isFirstLogin also asks for the new-user reward (taskConfigurationData).
     */
    fun requestHomeTopData() {
        launchRequest(false) {
            // The prompt is posted only when data is a non-empty string. A failed or empty answer
            // leaves mPromptMessageLiveData as it was.
            val top = repository.executeResp { api.requestHomeTopData(loginInfo.userId) }
            top.result?.data?.takeIf { it.isNotEmpty() }?.let { _mPromptMessageLiveData.value = it }
            // Checked after the first call returns and whatever its outcome, so the reward is
            // asked for even when the prompt request failed.
            if (Constants.isFirstLogin) {
                _taskConfigurationData.value = repository.executeResp { api.requestTaskConfiguration(loginInfo.userId) }
            }
        }
    }

    fun requestDayFateData() {
        launchRequest(false) {
            // Filled for the signed-in user, without the dialog.
            _dayFateData.value = repository.executeResp { api.requestDayFateData(loginInfo.userId) }
        }
    }

    fun requestBanner(position: Int) {
        launchRequest(false) {
            _bannerData.value = repository.executeResp { api.requestBanner(loginInfo.userId, position) }
        }
    }

    fun requestGetDynamicDetail(dynamicId: Int, needLoading: Boolean) {
        launchRequest(needLoading) {
            // needLoading lets the caller choose whether the dialog covers this call.
            _dynamicDetailData.value = repository.executeResp { api.requestGetDynamicDetail(loginInfo.userId, dynamicId) }
        }
    }

    // ---- sign-in ----

    /** Reads the sign-in cycle without signing in. */
    fun requestSignByHttp() {
        launchRequest(false) {
            // Same LiveData as requestSigIn; only the endpoint differs.
            _sigInData.value = repository.executeResp { api.requestSignInfo(loginInfo.userId) }
        }
    }

    /** Signs in for today. */
    fun requestSigIn() {
        launchRequest(false) {
            // The user id is sent in a JSON body here, while the read-only call passes it as an
            // argument.
            _sigInData.value = repository.executeResp { api.requestSigIn(RequestParams(UserIdParams(loginInfo.userId))) }
        }
    }

    // ---- configuration ----

    fun requestGetNewVersion() {
        launchRequest(false) {
            // The app's Constants.channelCode picks which channel's version is returned.
            _versionData.value = repository.executeResp { api.requestGetNewVersion(Constants.channelCode) }
        }
    }

    /** The channel's forced update, into versionData (STATE_NO_BEAN when there is none). */
    fun getAppUpdate() {
        launchRequest(false) {
            // Writes the same LiveData as requestGetNewVersion.
            _versionData.value = repository.executeResp { api.requestAppUpdate(Constants.channelCode) }
        }
    }

    /** The platform rules, into getRuleProfitData. */
    fun requestServiceConfig() {
        launchRequest(false) {
            // Needs no user id; the rules are the same for every user.
            _getRuleProfitData.value = repository.executeResp { api.requestServiceConfig() }
        }
    }

    fun GetCustomerServiceUrl() {
        launchRequest(false) {
            // Runs without the dialog; the address comes back in data.
            _getCustomerServiceUrl.value = repository.executeResp { api.requestCustomerServiceUrl(loginInfo.userId) }
        }
    }

    fun requestGetChatRatioConf() {
        launchRequest(false) {
            // Filled for the signed-in user, without the dialog.
            _chatRatioData.value = repository.executeResp { api.requestGetChatRatioConf(loginInfo.userId) }
        }
    }

    fun requestGetAgreement(code: String, needLoading: Boolean = true) {
        launchRequest(needLoading) {
            // Shows the dialog unless told otherwise; the answer is a single agreement, the same
            // shape requestGetAgreementList posts per item.
            _agreementData.value = repository.executeResp { api.requestGetAgreement(code) }
        }
    }

    /**
     * Asks for several agreements ([codes] comma-separated) and posts each one to agreementData
     * as an answer of its own; a failure is posted once as it is.
     */
    fun requestGetAgreementList(codes: String) {
        launchRequest(false) {
            val resp = repository.executeResp { api.requestGetAgreementList(codes) }
            val list = resp.result
            // Both failure and an empty list end here with one answer whose result is null. A
            // successful but empty answer is marked STATE_NO_BEAN, and any other state is passed
            // on as it is.
            if (resp.dataState != DataState.STATE_SUCCESS || list.isNullOrEmpty()) {
                _agreementData.value = BaseResp<AgreementBean>(resp.code, resp.msg, resp.status, null,
                    resp.headerToken, if (resp.dataState == DataState.STATE_SUCCESS) DataState.STATE_NO_BEAN else resp.dataState)
                return@launchRequest
            }
            for (agreement in list) {
                // setValue delivers to active observers at once, so each active observer gets
                // every agreement in order. An observer that is inactive at that moment sees only
                // the last.
                _agreementData.value = BaseResp(resp.code, resp.msg, resp.status, agreement,
                    resp.headerToken, DataState.STATE_SUCCESS)
            }
        }
    }

    fun requestGetSendMsgTMP(type: Int, needLoading: Boolean) {
        launchRequest(needLoading) {
            // [type] is passed to the server unchanged, and the whole list for that type goes to
            // sendMsgTMPData.
            _sendMsgTMPData.value = repository.executeResp { api.requestGetSendMsgTMP(loginInfo.userId, type) }
        }
    }

    // ---- gold, orders and payment ----

    /** The gold packages of [type], into goldQueryListDataForMainBanner. */
    fun requestGoldQueryList(type: Int, source: Int = 1) {
        launchRequest(false) {
            // The list goes to goldQueryListDataForMainBanner whatever [type] and [source] are;
            // [source] is 1 when the caller gives none.
            _goldQueryListDataForMainBanner.value = repository.executeResp {
                api.requestGoldQueryList(loginInfo.userId, type, source)
            }
        }
    }

    fun requestBeanProduct() {
        launchRequest(false) {
            // Filled for the signed-in user, without the dialog.
            _beanProductData.value = repository.executeResp { api.requestBeanProduct(loginInfo.userId) }
        }
    }

    fun requestCheckBalanceGold() {
        launchRequest(false) {
            // Filled for the signed-in user, without the dialog.
            _balanceGoldData.value = repository.executeResp { api.requestCheckBalanceGold(loginInfo.userId) }
        }
    }

    /** Orders the gold package [setMealId]; the order number goes to walletCreateOrderData. */
    fun requestWalletCreateOrder(setMealId: Int, payWay: Int) {
        launchRequest(true) {
            // Shares walletCreateOrderData with requestSpeedOrder, so an observer sees the last
            // order created of either kind.
            _walletCreateOrderData.value = repository.executeResp {
                api.requestWalletCreateOrder(RequestParams(WalletCreateOrderParams(loginInfo.userId, setMealId, payWay)))
            }
        }
    }

    /** Orders speed dating; the order number goes to walletCreateOrderData. */
    fun requestSpeedOrder(request: VipOrderRequest) {
        launchRequest(true) {
            _walletCreateOrderData.value = repository.executeResp {
                // The user id goes as its own argument next to the wrapped request, not inside it.
                api.requestSpeedOrder(loginInfo.userId, RequestParams(request))
            }
        }
    }

    /** Orders a gift for [toUserId] ([price] gold in all); the order number goes to createGiftOrderData. */
    fun requestCreateGiftOrder(toUserId: Int, giftNum: Int, price: Double, payType: Int, giftId: Int, chatType: Int) {
        launchRequest(true) {
            // The dialog stays up until createGiftOrderData holds the order answer.
            _createGiftOrderData.value = repository.executeResp {
                api.requestCreateGiftOrder(RequestParams(
                    GiftOrderParams(loginInfo.userId, toUserId, giftNum, price, payType, giftId, chatType)))
            }
        }
    }

    /** Asks how to pay the order params.merchantOrderNo, into subPayData. */
    fun requestSubPay(params: SubPayParams) {
        launchRequest(true) {
            // Goes through executeIntCode; a thrown failure gives code -1, so anything but 200
            // means the order cannot be paid.
            _subPayData.value = executeIntCode { api.requestSubPay(RequestParams(params)) }
        }
    }

    // ---- calls, greetings, speed dating ----

    private suspend fun dial(params: AVDialC2CParams): BaseResp<AVDialBean> =
        repository.executeResp { api.requestAVDialC2C(RequestParams(params)) }

    /** Calls [destUserId] directly with call [type] (1 voice, 2 video); into aVDialC2CData. */
    fun requestAVDialC2C(destUserId: Int, type: Int) {
        launchRequest(true) {
            // Sends enter type 1 with no room id, as VM2 and VM5 also do; only VM4 chooses both.
            _aVDialC2CData.value = dial(AVDialC2CParams(loginInfo.userId, destUserId, type, 1))
        }
    }

    /** Dials the man [destUserId] who accepted a quick-dating call; into aVDialC2CData2. */
    fun requestAVDialC2C_VM2(destUserId: Int, type: Int) {
        launchRequest(false) {
            // Runs without the dialog, unlike requestAVDialC2C.
            _aVDialC2CData2.value = dial(AVDialC2CParams(loginInfo.userId, destUserId, type, 1))
        }
    }

    /** Dials [destUserId] into [roomId]; into aVDialC2CData4 with the request. */
    fun requestAVDialC2C_VM4(destUserId: Int, type: Int, enterType: Int, roomId: Int) {
        launchRequest(false) {
            // The params are built once and kept, so the observer gets the exact request behind
            // the answer, such as the roomId that was dialed.
            val params = AVDialC2CParams(loginInfo.userId, destUserId, type, enterType, roomId)
            _aVDialC2CData4.value = ResultWithRequestBean(dial(params), params)
        }
    }

    /** Dials the user whose speed-dating request was won; into aVDialC2CData5. */
    fun requestAVDialC2C_VM5(destUserId: Int, roomType: Int) {
        launchRequest(false) {
            // [roomType] is sent in the call-type position.
            _aVDialC2CData5.value = dial(AVDialC2CParams(loginInfo.userId, destUserId, roomType, 1))
        }
    }

    /** Greets all of [userIds]; into sayBatchHelloManyTaskData. */
    fun requestBatchManSayHello(userIds: List<Int>) {
        launchRequest(true) {
            _sayBatchHelloManyTaskData.value = repository.executeResp {
                // All of [userIds] go in one request, under the dialog.
                api.requestBatchManSayHello(RequestParams(BatchSayHelloParams(loginInfo.userId, userIds)))
            }
        }
    }

    /** Starts an accost ([accostType] "1" video, "8" phone); into accostedDataData. */
    fun SciConversationDetail(
        accostType: String,
        msgId: String,
        callType: String,
        count: String,
        source: String,
        needLoading: Boolean = true
    ) {
        launchRequest(needLoading) {
            // Every argument is passed on as the string it was given; needLoading is true unless
            // the caller says otherwise.
            _accostedDataData.value = repository.executeResp {
                api.requestSciConversationDetail(RequestParams(
                    SciConversationParams(loginInfo.userId, accostType, msgId, callType, count, source)))
            }
        }
    }

    fun requestNormalSpeedCallUsers() {
        launchRequest(false) {
            // Set from the main thread here, so the override delivers at once rather than posting.
            normalSpeedListLiveData.value = repository.executeResp { api.requestNormalSpeedCallUsers(loginInfo.userId) }
        }
    }

    // ---- files ----

    /** The upload token: the one kept from before, or a new one (also posted to qiNiuTokenData). */
    private suspend fun uploadTokenOrRequest(): String? {
        // A cached token is returned without any request.
        uploadToken?.let { return it }
        val resp = repository.executeResp { api.requestUploadToken(loginInfo.userId) }
        _qiNiuTokenData.value = resp
        // An empty or missing token is not cached: uploadToken becomes null, the upload is
        // abandoned, and the next upload asks again.
        uploadToken = resp.result?.upToken?.takeIf { it.isNotEmpty() }
        return uploadToken
    }

    /** Uploads the file at [path]; its address (or null on failure) goes to singleFileData. */
    private suspend fun upload(path: String, type: UploadType, isWanted: () -> Boolean) {
        val token = uploadTokenOrRequest()
        // isWanted is checked after the token has been obtained, so a screen that closed in the
        // meantime gets null rather than an upload.
        if (token == null || !isWanted()) {
            _singleFileData.value = null
            return
        }
        val file = File(path)
        val content = try {
            // Read and encoded on the IO dispatcher so the main thread does not block. NO_WRAP
            // keeps the base64 on one line. A missing or unreadable file posts null and keeps the
            // token.
            withContext(Dispatchers.IO) { Base64.encodeToString(file.readBytes(), Base64.NO_WRAP) }
        } catch (e: Exception) {
            _singleFileData.value = null
            return
        }
        val resp = repository.executeResp {
            // The server is given the token, the folder of [type], the file's own name and the
            // encoded content.
            api.requestUploadFile(RequestParams(UploadFileParams(loginInfo.userId, token, type.folder, file.name, content)))
        }
        // A refused token is dropped, so that the next upload asks for a new one.
        if (resp.dataState == DataState.STATE_ERROR) uploadToken = null
        // Every path through upload sets singleFileData exactly once, so each call gives its
        // observer one value; here that is the answer's result, which is null when the answer
        // carries none.
        _singleFileData.value = resp.result
    }

    fun uploadImage(path: String, type: UploadType) {
        // Always uploads; the dialog covers getting the token, reading the file and sending it.
        launchRequest(true) { upload(path, type) { true } }
    }

    /** Like uploadImage, but nothing is uploaded once [activity] is closing. */
    fun uploadImage2(activity: Activity, path: String, type: UploadType, needLoading: Boolean) {
        launchRequest(needLoading) {
            // The lambda holds [activity] until the upload coroutine ends, and checks it once,
            // after the token.
            upload(path, type) { !activity.isFinishing && !activity.isDestroyed }
        }
    }
}
