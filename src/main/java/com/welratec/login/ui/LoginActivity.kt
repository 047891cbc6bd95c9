/*
 * Runs the login screen, with three ways in: a phone number plus an accepted agreement leads to an
 * SMS code request; a thirdLogin bus event starts authorization through UMShareAPI; and a RichAuth
 * carrier one-tap flow is configured by showEloogin, getToken and getNotCustomElementBuilder.
 * Results come back as LiveData from LoginViewModel and CommonViewModel, observed in
 * initViewModel, which route with ARouter to the SMS, bind-mobile, profile-completion or main
 * screen. bindAccountParams and name are shared state: the SMS click and the third-party callback
 * overwrite them before their requests, and the observers read them when navigating. A
 * loginSuccess bus event from any screen, including this one, closes the activity.
 */
package com.welratec.login.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.cmic.gen.sdk.view.AuthLoginCallBack
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rich.oauth.callback.AuthLoginClickListener
import com.rich.oauth.callback.PreLoginCallback
import com.rich.oauth.callback.PressBackListener
import com.rich.oauth.callback.TokenCallback
import com.rich.oauth.core.RichAuth
import com.rich.oauth.core.UIConfigBuild
import com.rich.oauth.util.AuthConstants
import com.rich.oauth.util.MobileParmUtil
import com.rich.oauth.util.RichLogUtil
import com.tbruyelle.rxpermissions3.RxPermissions
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.welratec.common.base.BaseActivity
import com.welratec.common.bean.LoadingInfo
import com.welratec.common.bean.LoginInfoBean
import com.welratec.common.network.DataState
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.support.loginInfo
import com.welratec.common.utils.AppUtil
import com.welratec.common.utils.DemoLog
import com.welratec.common.utils.OaidUtils
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.getVersion
import com.welratec.common.utils.isUpdateVersionShow
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.login.R
import com.welratec.login.databinding.ActivityLoginBinding
import com.welratec.login.params.BindAccountParams
import com.welratec.login.tencentLogin.ResultDialog
import com.welratec.login.ui.dialog.AgreementLoginDialog
import com.welratec.login.viewModel.LoginViewModel

import me.gujun.android.span.span

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The generic ActivityLoginBinding supplies mBinding. Every setup and click method reaches it
 * through a null-safe call or an explicit null check, so while it is null no listener, span or
 * observer is attached.
 */
class LoginActivity: BaseActivity<ActivityLoginBinding>() {

    /**
     * Starts false. The ivAgreement toggle flips it, and the AgreementLoginDialog callback sets it
     * to true. The flSendSms branch of click sends the SMS request only while it is true.
     */
    private var agreement = false
    var mResultDialog: ResultDialog? = null
    /**
     * Holds the dialog most recently built by showPrivacyAlertDialog, so the button listeners can
     * dismiss it; each call replaces it with a new instance.
     */
    private var privacyAlertDialog: AlertDialog? = null
    /**
     * Within this class it is only cancelled and cleared, in onDestroy.
     */
    private var mAnimator: ObjectAnimator? = null

    /**
     * Both view models are resolved lazily through Koin on first access, which happens in
     * initViewModel, click and the auth callbacks.
     */
    private val mViewModel by viewModel<LoginViewModel>()
    private val mCommonViewModel by viewModel<CommonViewModel>()

    /**
     * Set by the third-party callback and passed with every route below; the SMS path clears it.
     */
    private var name = ""
    /**
     * Passed under the key commitLogin_info to the SMS and bind-mobile routes. The SMS click sets
     * thirdType to -1 with a blank thirdId and fills mobile. A third-party callback sets thirdType
     * to 1 for SHARE_MEDIA.QQ or 0 for SHARE_MEDIA.WEIXIN, together with the returned openid.
     */
    private var bindAccountParams = BindAccountParams()

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * Makes the status bar follow the keyboard and uses the toolbar as its title bar, hiding the
     * toolbar's divider line. It then runs the first-launch OAID setup.
     */
    override fun init() {
        initImmersionBar()
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .apply {
                mBinding?.toolbarLayout?.let {
                    titleBar(it.clToolbar)
                    it.toolbarLine.visibility = View.GONE
                }
            }
            .init()
        initConfigFromSplalsh()
    }

    private fun initConfigFromSplalsh(){
            // The stored flag defaults to "true", so on the first run it is written as "false"
            // before registering, and every later run skips the whole block.
            if (SpUtils.getString("firstGetOAIDInfoApp", "true") == "true") {
                SpUtils.put("firstGetOAIDInfoApp", "false");
                DeviceIdentifier.register(application);
                // The OAID read runs 1000 ms later on the main looper, after
                // DeviceIdentifier.register has been called.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        OaidUtils.getOaid(mContext)
                    }, 1000
                )
            }
    }
    override fun initView() {
        mBinding?.run {
            NetWorkConstants.isDeBug()
            setActivity(this@LoginActivity)
            // Builds the agreement sentence from coloured spans. Each of the three bracketed
            // titles opens its document under HTTP_HOST through an ACTION_VIEW intent.
            tvAgreement.text = span {

                span("使用手机号码登录并同意") {
                    textColor = Color.parseColor("#99999A")
                }
                span("《用户服务协议》") {
                    textColor = Color.parseColor("#FF7A3E")
                    onClick = {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NetWorkConstants.HTTP_HOST + "share/common.html?id=30001")))
                    }
                }
                span("和") {
                    textColor = Color.parseColor("#99999A")
                }
                span("《隐私政策》") {
                    textColor = Color.parseColor("#FF7A3E")
                    onClick = {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NetWorkConstants.HTTP_HOST + "share/common.html?id=30002")))
                    }
                }
                span("《金币充值协议》") {
                    textColor = Color.parseColor("#FF7A3E")
                    onClick = {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NetWorkConstants.HTTP_HOST + "share/common.html?id=30003")))
                    }
                }
            }
            // Without LinkMovementMethod the TextView does not dispatch taps to the spans, so the
            // onClick handlers above would never run.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()


            etMobile.setButtonPadding(10f)
        }

    }

    override fun initListener() {
        mBinding?.run {
            etMobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The button is selected at exactly 11 characters; for example, 10 or 12
                    // characters leave it unselected. This only changes its look: click still
                    // checks the length, the first digit and the agreement.
                    flSendSms.isSelected = s?.length == 11
                }
            })
        }
    }

    override fun initData() {
        var isRoot = false
        // If root detection throws, the exception is printed and isRoot stays false. The value is
        // only written to the log.
        try {
            isRoot= AppUtil.isPhoneRoot()
        }catch (e :Exception){
            e.printStackTrace()
        }
        DemoLog.d("xxlfc","initConfig--isRoot:${isRoot}")
        // Both stored values are reset each time this screen loads its data, whichever login path
        // follows.
        SpUtils.put("last_require_time", 0L)
        SpUtils.put("local_analyze_data","")
        if (mBinding != null) {
            // Any screen that posts loginSuccess closes this activity. The IM-login observer below
            // also posts it, so this observer fires here too.
            LiveEventBus
                .get<Any>("loginSuccess")
                .observe(this) {
                    finish()
                }

            LiveEventBus
                .get("eLoginSuccess", LoginInfoBean::class.java)
                .observe(this) {
                    mViewModel.setLoginInfo(it)
                }
            LiveEventBus
                .get("thirdLogin", SHARE_MEDIA::class.java)
                .observe(this) {
                    // An event carrying a SHARE_MEDIA value starts thirdLogin for that platform.
                    thirdLogin(it)
                }
        }
    }

    override fun initViewModel() {
        if (mBinding != null) {
            // Loading is shown with its loading flag only when needLoading is set; otherwise it is
            // hidden. The same rule is applied to CommonViewModel below.
            mViewModel.loadingLiveData.observe(this) {
                if (it.needLoading) showLoading(it.loading)
                else showLoading(false)
            }
            //登录
            mViewModel.loginLiveData.observe(this) {
                // On success the result goes to setLoginInfo. On STATE_GET_VERSION a version
                // request starts unless isUpdateVersionShow() is true, and any other state is
                // ignored. The third-party, profile and SMS observers follow this same version
                // rule.
                if (it.dataState == DataState.STATE_SUCCESS) {
                    mViewModel.setLoginInfo(it.result)
                } else if (it.dataState == DataState.STATE_GET_VERSION) {
                    if (!isUpdateVersionShow()) mCommonViewModel.requestGetNewVersion()
                }
            }
            //第三方登录
            mViewModel.thirdPartyData.observe(this) {
                if (it.dataState == DataState.STATE_SUCCESS) {
                    // When isFirst is 0, the returned loginResp is applied directly. Any other
                    // value opens the bind-mobile screen with bindAccountParams and the name set
                    // in onComplete. On success, result is force-unwrapped, so a null result
                    // throws here.
                    if (it.result!!.isFirst == 0) {
                        mViewModel.setLoginInfo(it.result!!.loginResp)
                    } else {
                        ARouter.getInstance().build("/login/LoginBindMobileActivity")
                            .withSerializable("commitLogin_info", bindAccountParams)
                            .withString("name", name)
                            .navigation()
                    }
                } else if (it.dataState == DataState.STATE_GET_VERSION) {
                    if (!isUpdateVersionShow()) mCommonViewModel.requestGetNewVersion()
                }
            }
            //登录im
            mViewModel.lgoinImData.observe(this) {
                // Hides the loading first, then routes by loginInfo.status: -2 opens
                // PerfectDataActivity with name, and any other status opens MainActivity. This
                // observer does not look at dataState.
                mViewModel.loadingLiveData.postValue(LoadingInfo(false, true))
                //跳转到完善信息
                if (loginInfo.status == -2) {
                    ARouter.getInstance().build("/login/PerfectDataActivity")
                        .withString("name", name)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/app/MainActivity").navigation()
                }
                // The post reaches every screen observing loginSuccess, including this activity's
                // own observer from initData, before the explicit finish.
                LiveEventBus.get<Any>("loginSuccess").post(null)
                finish()
            }
            mViewModel.myInfoData.observe(this){
                // On success the profile is saved as JSON under myInfo, even when result is null
                // it still routes. It routes on loginInfo.status the same way as the IM observer,
                // but passes no name and posts no loginSuccess.
                if (it.dataState == DataState.STATE_SUCCESS) {
                    it.result?.let { myInfo ->
                        SpUtils.put("myInfo", Gson().toJson(myInfo))
                    }
                    //跳转到完善信息
                    if (loginInfo.status == -2) {
                        ARouter.getInstance().build("/login/PerfectDataActivity").navigation()
                    } else {
                        ARouter.getInstance().build("/app/MainActivity").navigation()
                    }
                    finish()
                }else if (it.dataState == DataState.STATE_GET_VERSION) {
                    if (!isUpdateVersionShow()) mCommonViewModel.requestGetNewVersion()
                }
            }
            mCommonViewModel.loadingLiveData.observe(this) {
                if (it.needLoading) showLoading(it.loading)
                else showLoading(false)
            }
            //获取验证码
            mCommonViewModel.sendSmsLiveData.observe(this) {
                // After a toast, the SMS screen receives bindAccountParams and name as filled in
                // by the click handler.
                if (it.dataState == DataState.STATE_SUCCESS) {
                    mCommonViewModel.showToast("验证码已发送,请注意查收")
                    ARouter.getInstance().build("/login/LoginSmsActivity")
                        .withSerializable("commitLogin_info", bindAccountParams)
                        .withString("name", name)
                        .navigation()

                } else if (it.dataState == DataState.STATE_GET_VERSION) {
                    if (!isUpdateVersionShow()) mCommonViewModel.requestGetNewVersion()
                } else {
                    // A failure whose message contains the already-sent text still opens the SMS
                    // screen with the same extras. Any other failure leaves the user here.
                    if (it.msg.contains("已经发送成功了哦")) {
                        ARouter.getInstance().build("/login/LoginSmsActivity")
                            .withSerializable("commitLogin_info", bindAccountParams)
                            .withString("name", name)
                            .navigation()
                    }
                }
            }
            //app版本
            mCommonViewModel.versionData.observe(this) {
                if (it.dataState == DataState.STATE_SUCCESS) {
                    // Only a non-null result starts the update. Storage read and write permissions
                    // are requested first, and getVersion runs only once both are granted.
                    if (it.result != null) {
                        RxPermissions(this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { granted ->
                                if (granted) {
                                    getVersion(this, it.result!!)
                                } else {
                                    // When permission is denied, the dialog's callback value picks
                                    // the action: 2 opens this app's system details page, and any
                                    // other value does nothing. Inside this lambda, it is the
                                    // dialog's value, not the version result.
                                    OpenPermissionDialog(mContext, "版本更新需要读取储存卡权限") {
                                        if (it == 2) startActivity(
                                            Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", packageName, null)
                                            )
                                        )
                                    }.show()
                                }
                            }
                    }
                }
            }

        }
    }


    override fun click(view: View) {
        mBinding?.run {
            when (view) {
                // Tapping the logo has no effect.
                imgLogoLogin -> {
                }

                flSendSms -> {
                    val mobile = etMobile.text.toString()
                    // The checks run in order (empty, then format, then agreement), and each one
                    // stops the click with its own message.
                    if (mobile.isEmpty()) {
                        showToast(getString(R.string.login_page_mobile_hint))
                        return
                    }

                    // Only the length and the leading character are checked. For example,
                    // 12345678901 passes, while 1234567890 (10 characters) or 22345678901 shows
                    // the correct-number hint.
                    if (mobile.length != 11 || !mobile.startsWith("1")) {
                        showToast(getString(R.string.login_page_correct_mobile_hint))
                        return
                    }
                    if (!agreement){
                        // The dialog's confirm callback sets agreement, shows the checked image
                        // and calls performClick. That re-enters this branch, which then passes
                        // all three checks and sends the request; closing the dialog any other way
                        // sends nothing.
                        AgreementLoginDialog(mContext) {
                            agreement = true
                            ivAgreement.setImageResource(R.drawable.ic_check_sel)
                            flSendSms.performClick()
                        }.show()
                        return
                    }
                    // Clears any third-party identity, so the SMS route carries thirdType -1, a
                    // blank thirdId and a blank name even after an earlier QQ or WeChat attempt.
                    bindAccountParams.thirdType = -1
                    bindAccountParams.thirdId = ""
                    name = ""
                    bindAccountParams.mobile = mobile

                    mCommonViewModel.requestSendSms(mobile)
                }
                ivAgreement -> {
                    // The second image ivAgreement1 is shown only while agreement is true. The
                    // dialog path in the branch above updates just the first image.
                    agreement = !agreement
                    ivAgreement1.visibility = if (agreement) View.VISIBLE else View.GONE
                    ivAgreement.setImageResource(if (agreement) R.drawable.ic_check_sel else R.drawable.ic_check_def)
                }
            }
        }
    }


    /**
     * 第三方登录接口
     */
    private fun thirdLogin(shareMedia: SHARE_MEDIA) {
        // The share config is set before getPlatformInfo so this request asks for authorization
        // when fetching user info.
        UMShareAPI.get(this).setShareConfig(UMShareConfig().isNeedAuthOnGetUserInfo(true))
        UMShareAPI.get(mContext).getPlatformInfo(this, shareMedia, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {
                // Posts loading with needLoading true. Each of the other three callbacks posts it
                // false to hide the loading again.
                mViewModel.loadingLiveData.postValue(LoadingInfo(true, true))
            }

            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
                mViewModel.loadingLiveData.postValue(LoadingInfo(false, true))
                val buffer = StringBuilder()
                data.keys.forEach {
                    buffer.append(it).append(" : ").append(data[it]).append("\n")
                }
                // When a key is missing, the map returns null and toString yields the text "null",
                // which is then stored as name or thirdId.
                name = data["name"].toString()
                bindAccountParams.thirdId = data["openid"].toString()
                // Only QQ and WEIXIN send a login request. For any other platform, name and
                // thirdId are still overwritten, but nothing is requested.
                if (platform == SHARE_MEDIA.QQ) {
                    bindAccountParams.thirdType = 1
                    mViewModel.requestQqLogin(bindAccountParams.thirdId)
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    bindAccountParams.thirdType = 0
                    mViewModel.requestWeChatLogin(bindAccountParams.thirdId)
                }
            }

            override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                mViewModel.loadingLiveData.postValue(LoadingInfo(false, true))
                showToast("失败：${t.message}")
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                mViewModel.loadingLiveData.postValue(LoadingInfo(false, true))
                showToast("取消了")
            }
        })


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UMShareAPI receives every activity result, so an authorization started by thirdLogin can
        // report back to its UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The animator is cancelled before super.onDestroy. UMShareAPI is released afterwards,
        // using this activity as its context.
        mAnimator?.cancel()
        mAnimator = null
        super.onDestroy()
        UMShareAPI.get(this).release()
    }


    /**
     * Sets debug mode and the 8000 overtime value, then runs preLogin. Only onPreLoginSuccess
     * continues, to getToken; a failure is just logged, and no fallback is shown.
     */
    private fun showEloogin(){
        //开启debug
        RichAuth.getInstance().setDebugMode(NetWorkConstants.isDeBug())

        //请求等待超时
        RichAuth.getInstance().setOverTime(8000)

        RichAuth.getInstance().preLogin(this, object : PreLoginCallback {
            override fun onPreLoginSuccess() {
                RichLogUtil.e("预登录成功")
                getToken()
            }

            override fun onPreLoginFailure(errorMsg: String) {
                RichLogUtil.e("预登录失败:$errorMsg")
            }
        })
    }


    private fun getToken(){
        // Opens the carrier authorization page styled by getNotCustomElementBuilder. Only
        // onTokenSuccessResult moves on, and failures are logged.
        RichAuth.getInstance().login(
            this,
            getNotCustomElementBuilder(),
            object : TokenCallback {
                override fun onTokenSuccessResult(token: String, carrier: String) {
                    RichLogUtil.e("token:$token")
                    // loginExitWebAct is posted before the token and carrier go to
                    // requestLoginTokenVerify, which gets an empty string as its third argument.
                    LiveEventBus.get<Any>("loginExitWebAct").post(null)
                    mViewModel.requestLoginTokenVerify(token,carrier,"")
                }

                override fun onTokenFailureResult(error: String) {
                    RichLogUtil.e("onTokenFailureResult$error")
                }
            })
    }



    /**
     * Describes the authorization page for RichAuth.login: custom content from getContentView,
     * number and button placement, the three agreement links, the unchecked-terms dialog, back
     * handling and loading around the login click.
     */
    private fun getNotCustomElementBuilder(): UIConfigBuild? {
        val builder = UIConfigBuild.Builder()
        //设置自定义授权页面(在this.getContentView()里添加自定义内容)
        builder.setAuthContentView(getContentView(this, R.layout.oauth_root_view2))

        //显示状态栏
        builder.setStatusBar(Color.TRANSPARENT, true)
        // Paired with the transparent status bar above, so the custom content is laid out without
        // system-window insets.
        builder.setFitsSystemWindows(false)


        //手机号码
        builder.setNumberColor(-0x10000000) //号码颜色
        builder.setNumberSize(25, true) //设置号码字体大小，是否使用dp为单位，bl:true dp,false sp
        builder.setNumberOffsetX(0) //设置号码位置 x轴偏移位置 距离屏幕中间做偏移   负数：向左偏移
        builder.setNumberOffsetY(290) //设置号码位置 y轴偏移量  距离导航栏下做偏移


        //登录按钮
        builder.setLoginBtnBg(R.drawable.bg_gradient_s_ff2b5e_e_f37a84_a180_r25) //设置按钮背景
        builder.setLoginBtnText("本机号码一键登录") //设置按钮的文字
        builder.setLoginBtnTextSize(15) //文字大小
        builder.setLoginBtnTextBold(false) // 文字加粗


        builder.setLoginBtnWidth(280) //设置宽

        builder.setLoginBtnHight(50) //设置高

        builder.setLoginBtnTextColor(Color.parseColor("#FFFFFF")) //字体颜色

        builder.setLogBtnOffsetY(380) //登录按钮位置   距离头部做偏移
        builder.setLogBtnMarginLeft(40) //登录按钮位置   距离左边做偏移
        builder.setLogBtnMarginRight(40) //登录按钮位置   距离右边做偏移


        //协议
        builder.setProtocolSelected(false) //设置协议是否默认选中
        // Used together with setUncheckDialogAuthLoginListener below, which supplies
        // showPrivacyAlertDialog as the dialog for this case.
        builder.setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG) //未勾选的处理事件
        builder.setCheckTipText("请勾选同意服务条款") //选中框提示


        builder.setProtocol("用户服务协议",NetWorkConstants.HTTP_HOST + "share/common.html?id=30001")
        builder.setSecondProtocol("用户隐私政策",NetWorkConstants.HTTP_HOST + "share/common.html?id=30002")
        builder.setThirdProtocol("金币充值协议",NetWorkConstants.HTTP_HOST + "share/common.html?id=30003")


        //协议文案 配置
        builder.setPrivacyContentText("阅读并同意\$\$运营商条款\$\$用户服务协议、用户隐私政策、金币充值协议") //协议头部文案    $运营商条款$ 会自动改成中国移动...
        builder.setPrivacyBookSymbol(true) //运营商条款是否加书名号

        builder.setPrivacyColor(
            Color.parseColor("#FF7A3E"), //基础文案
            Color.parseColor("#2A3034")
        ) //协议部分

        builder.setPrivacyOffsetY(30) //文案偏移量 （距离底部做偏移）
        builder.setPrivacyOffsetY_B(35) //文案偏移量

        builder.setPrivacyMarginLeft(40) //文案偏移量  距离左边做偏移
        builder.setPrivacyMarginRight(40) //文案偏移量  距离右边做偏移

        builder.setPrivacyTextSize(15) //文案字体大小

        //动态改变协议的颜色
        builder.setClauseBaseColor(Color.parseColor("#99999a"))
        builder.setClauseColor(Color.parseColor("#ff7a30"))

        builder.setIsGravityCenter(false) //文案是否居中显示

        builder.setCheckBoxLocation(0) //复选框位置  0 ：居左 1：居右

        builder.setCheckBoxImageWidth(13)
        builder.setCheckBoxImageheight(13)

        builder.setPrivacyNavBgColor(Color.parseColor("#000000")) // 授权页导航栏背景颜色
        builder.setPrivacyNavTextColor(Color.parseColor("#000000")) // 协议页导航栏字体颜色
        builder.setPrivacyNavTextSize(15)
        builder.setPrivacyNavReturnBackClauseLayoutResID(R.layout.title_layout)


        builder.setAutoClosAuthPage(true)
        //设置app国际化语言环境  0默认适配  中文1   英文2  韩文3  日文4
        builder.setAppLanguageType(0)

        //未勾选协议时弹出协议确认框
        builder.setUncheckDialogAuthLoginListener { context, callBack -> showPrivacyAlertDialog(context, callBack) }

         // Back on the authorization page closes it through RichAuth rather than finishing this
         // activity.
         builder.setOnPressBackListener(object : PressBackListener{
             override fun onPressBack() {
                 RichAuth.getInstance().closeOauthPage()
             }
         })

        // Loading is shown when the login button press starts and dismissed when it completes,
        // whatever the result.
        builder.setAuthLoginClickListener(object : AuthLoginClickListener{
            override fun onLoginClickStart(context: Context, jsonObject: JSONObject) {
                RichLogUtil.e(this.javaClass.name,"onLoginClickStart")
                showLoading("加载中...")
            }

            override fun onLoginClickComplete(context: Context, jsonObject: JSONObject) {
                RichLogUtil.e(this.javaClass.name,"onLoginClickComplete")
                dismissLoading()

            }

        })
        return builder.build()
    }

    /**
     * Builds, in code, the terms dialog used by the authorization page. Its agree button passes
     * true to the callback, and its disagree button only closes the dialog. The width is 80% of
     * the real screen width, and the side margins depend on orientation.
     */
    fun showPrivacyAlertDialog(context: Context, authLoginCallBack: AuthLoginCallBack) {
        val size: Point = MobileParmUtil.getRealSize(this)
        //1:竖屏，2:横屏
        val mode = if (size.x < size.y) 1 else 2
        // dp values are converted to pixels once and reused for the margins and padding below.
        val margin05 = MobileParmUtil.dip2px(this, 5f)
        val margin10 = MobileParmUtil.dip2px(this, 10f)
        var margin15 = MobileParmUtil.dip2px(this, 15f)
        val margin20 = MobileParmUtil.dip2px(this, 20f)
        val margin23 = MobileParmUtil.dip2px(this, 23f)
        privacyAlertDialog = AlertDialog.Builder(context).create()
        // The dialog ignores outside touches, and the key listener returns true for BACK,
        // consuming it. Only the two buttons can close the dialog.
        privacyAlertDialog!!.setCancelable(false)
        privacyAlertDialog!!.setCanceledOnTouchOutside(false)
        privacyAlertDialog!!.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? -> keyCode == KeyEvent.KEYCODE_BACK }
        // A transparent window background lets the rounded white drawable set on layoutDialog show
        // its corners.
        privacyAlertDialog!!.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layoutDialog = LinearLayout(privacyAlertDialog!!.getContext())
        // The eight values are x and y radii for the four corners, so every corner gets a 23
        // radius.
        layoutDialog.background = MobileParmUtil.createRectangleDrawable(
            Color.WHITE, Color.WHITE, 1, floatArrayOf(
                23f,
                23f,
                23f,
                23f,
                23f,
                23f,
                23f,
                23f
            )
        )
        layoutDialog.orientation = LinearLayout.VERTICAL
        layoutDialog.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val textHead = TextView(privacyAlertDialog!!.getContext())
        textHead.gravity = Gravity.CENTER_HORIZONTAL
        textHead.textSize = 14f
        textHead.includeFontPadding = false
        textHead.setTextColor(Color.BLUE)
        val textHeadParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Portrait (width less than height) uses 15 dp side margins, and landscape uses 23 dp.
        textHeadParams.setMargins(if (mode == 1) margin15 else margin23, margin20, if (mode == 1) margin15 else margin23, margin10)
        textHead.text = "用户使用协议"
        textHead.setTextColor(Color.parseColor("#2A3034"))
        textHead.movementMethod = LinkMovementMethod.getInstance()
        textHead.highlightColor = context.resources.getColor(android.R.color.transparent)


        layoutDialog.addView(textHead, textHeadParams)


        val textContent = TextView(privacyAlertDialog!!.getContext())
        textContent.gravity = Gravity.CENTER_HORIZONTAL //内容对齐方式
        textContent.textSize = 15f //内容字体大小
        textContent.includeFontPadding = false
        val textContentParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textContentParams.setMargins(margin20, margin10, margin20, margin10)
        textContent.text = span {
            span("注册登录前需您阅读并同意") {
                textColor = Color.parseColor("#99999A")
            }
            // Operator codes "1", "2" and "3" each choose their own clause title and link. Any
            // other value, including null, gets a generic title and an empty url.
            val currentCarrierName: String? = RichAuth.getInstance().getOperatorType(this@LoginActivity)
            val agreementName: String
            when (currentCarrierName) {
                "1" -> agreementName = "中国移动认证服务条款"
                "2" -> agreementName = "中国联通认证服务协议"
                "3" -> agreementName = "中国电信天翼账号服务条款"
                else ->agreementName = "运营商协议"
            }
            val url: String
            when (currentCarrierName) {
                "1" -> url = "https://wap.cmpassport.com/resources/html/contract.html"
                "2" -> url = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
                "3" -> url = "https://e.189.cn/sdk/agreement/detail.do"
                else -> url=""
            }
            span("《$agreementName》") {
                textColor = Color.parseColor("#FF7A3E")
                onClick = {
                    if (url.isNotEmpty()) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
            span("《用户服务协议》") {
                textColor = Color.parseColor("#FF7A3E")
                onClick = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NetWorkConstants.HTTP_HOST + "share/common.html?id=30001")))
                }
            }
            span("和") {
                textColor = Color.parseColor("#99999A")
            }
            span("《用户隐私政策》") {
                textColor = Color.parseColor("#FF7A3E")
                onClick = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NetWorkConstants.HTTP_HOST + "share/common.html?id=30002")))
                }
            }
            span("《金币充值协议》") {
                textColor = Color.parseColor("#FF7A3E")
                onClick = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NetWorkConstants.HTTP_HOST + "share/common.html?id=30003")))
                }
            }
        }
        textContent.movementMethod = LinkMovementMethod.getInstance()

        layoutDialog.addView(textContent, textContentParams)
        val but1 = Button(privacyAlertDialog!!.getContext())
        but1.text = "同意并继续"
        but1.setPadding(0, margin05, 0, margin05)
        but1.setTextColor(Color.parseColor("#FFFFFF")) //字体颜色
        but1.textSize = 16f //字体大小
        but1.background = getDrawable(R.drawable.bg_ff2742_r22)
        // Only this button reports consent, calling onAuthLoginCallBack(true) before dismissing.
        but1.setOnClickListener {
            authLoginCallBack.onAuthLoginCallBack(true)
            privacyAlertDialog?.dismiss()
        }
        // Both buttons use weight 1 inside the vertical layout with wrap-content height.
        val layoutParamsBut1 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
        layoutParamsBut1.setMargins(margin20, margin20, margin20, margin05)

        layoutDialog.addView(but1, layoutParamsBut1)
        val but2 = Button(privacyAlertDialog!!.getContext())
        but2.text = "不同意"
        but2.setPadding(0, margin05, 0, margin05)
        but2.setTextColor(Color.parseColor("#ADB1BA")) //字体颜色
        but2.textSize = 16f //字体大小
        but2.background = getDrawable(R.drawable.bg_transparent)

        // Declining dismisses the dialog without calling authLoginCallBack, so the login attempt
        // does not continue.
        but2.setOnClickListener {
            privacyAlertDialog?.dismiss()
        }
        val layoutParamsBut2 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
        layoutParamsBut2.setMargins(margin20, 0, margin20, margin10)

        layoutDialog.addView(but2, layoutParamsBut2)

        // show() comes first because AlertDialog installs its default content when shown. Calling
        // setContentView afterwards replaces that content with layoutDialog.
        privacyAlertDialog!!.show()
        privacyAlertDialog!!.setContentView(layoutDialog)
        val window = privacyAlertDialog!!.getWindow()
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.CENTER
            // The width is 80% of the real screen width; for example, a screen 1080 px wide gives
            // 864 px.
            params.width = (size.x * 0.8).toInt()
            window.attributes = params
        }
    }
    /**
     * resId is inflated against a temporary RelativeLayout so that its root layout params resolve.
     * With attachToRoot false, the inflated root itself is returned, and the cast requires that
     * root to be a RelativeLayout.
     */
    private fun getContentView(context: Context, resId: Int): View {
        val relativeLayout = RelativeLayout(context)
        relativeLayout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(resId, relativeLayout, false)
        val rl = view as RelativeLayout

        // This return icon, cmcc_ouath_other_way and tvOther all close the authorization page
        // through RichAuth and log the exit.
        rl.findViewById<ImageView>(R.id.cmcc_ouath_navi_return).setOnClickListener {
            RichLogUtil.e("退出页面")
            RichAuth.getInstance().closeOauthPage()
        }

        val operatorTypeTV: TextView = rl.findViewById(R.id.cmcc_ouath_state_text)
        val currentCarrierName = RichAuth.getInstance().getOperatorType(this)
        // Codes "1" to "3" set the provider sentence. Any other code, or null, leaves whatever
        // text the layout already holds.
        if (currentCarrierName != null) {
            when (currentCarrierName) {
                "1" -> operatorTypeTV.setText("手机认证服务由中国移动提供")
                "2" -> operatorTypeTV.setText("手机认证服务由中国联通提供")
                "3" -> operatorTypeTV.setText("手机认证服务由中国电信提供")
            }
        }
        rl.findViewById<View>(R.id.cmcc_ouath_other_way).setOnClickListener {
            RichLogUtil.e("退出页面")
            RichAuth.getInstance().closeOauthPage()
        }
        rl.findViewById<View>(R.id.tvOther).setOnClickListener {
            RichLogUtil.e("退出页面")
            RichAuth.getInstance().closeOauthPage()
        }
        return rl
    }

}
