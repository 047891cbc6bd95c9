/*
 * Runs a login screen that starts a one-click carrier login as soon as its data is initialized,
 * and also offers WeChat, QQ and a way back to the other login screen. initData calls getToken,
 * which pre-logs in through RichAuth and then opens the carrier auth page built by getContentView.
 * A token from that page goes to LoginViewModel for verification, and the observers set up in
 * initViewModel react to its result and to version checks. A verified login is posted on
 * LiveEventBus under "eLoginSuccess", and a WeChat or QQ choice under "thirdLogin"; this page
 * finishes right after posting either one. The cbPrivacy checkbox gates the WeChat and QQ buttons,
 * and showPrivacyAlertDialog is the consent step for the auth page itself.
 */
package com.welratec.login.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rich.oauth.callback.PreLoginCallback
import com.rich.oauth.callback.TokenCallback
import com.rich.oauth.core.RichAuth
import com.rich.oauth.core.UIConfigBuild
import com.rich.oauth.util.AuthConstants
import com.rich.oauth.util.MobileParmUtil
import com.rich.oauth.util.RichLogUtil
import com.tbruyelle.rxpermissions3.RxPermissions
import com.umeng.socialize.bean.SHARE_MEDIA
import com.welratec.common.base.BaseActivity
import com.welratec.common.bean.LoadingInfo
import com.welratec.common.bean.LoginInfoBean
import com.welratec.common.bean.VersionBean
import com.welratec.common.network.BaseResp
import com.welratec.common.network.DataState
import com.welratec.common.utils.AppUtil
import com.welratec.common.utils.getVersion
import com.welratec.common.utils.isUpdateVersionShow
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.login.R
import com.welratec.login.databinding.ActivityELoginBinding
import com.welratec.login.tencentLogin.PhoneNumberNetForTencent
import com.welratec.login.tencentLogin.ResultDialog
import com.welratec.login.ui.dialog.AgreementUrlDialog
import com.welratec.login.viewModel.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 快捷登录、其他登录方式页面
 */
class ELoginActivity : BaseActivity<ActivityELoginBinding>() {
    var mResultDialog: ResultDialog? = null

    /**
     * Holds the consent dialog most recently built by showPrivacyAlertDialog. Each call replaces
     * it, and the button listeners dismiss whichever instance the field holds when they are
     * clicked.
     */
    private var privacyAlertDialog1: AlertDialog? = null    //协议二次弹框

    private val mViewModel: LoginViewModel by viewModel() //获取viewModel

    private val mCommonViewModel: CommonViewModel by viewModel()

    /**
     * Set in initView from the operator type. For any type other than "1", "2" or "3" it keeps its
     * initial value, and that value is passed to AgreementUrlDialog as is.
     */
    private var privacyUrl = ""

    private var privacyName = ""

    //邀请码
    private var inviteCode = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_e_login
    }

    /**
     * Sets keyboardEnable(false) and titleBar(clToolbar) on one ImmersionBar builder, and only
     * then calls init(), which applies them together so the toolbar is offset for the status bar.
     */
    override fun init() {
        initImmersionBar()
        val immersionBar = ImmersionBar.with(this)
        immersionBar.keyboardEnable(false)
        mBinding?.toolbarLayout?.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_close_black)
            // The close icon finishes only this activity; it does not call closeOauthPage the way
            // the auth page's own return button does.
            setNavigationOnClickListener { finish() }
        }
        mBinding?.toolbarLayout?.toolbarLine?.visibility = View.GONE
        mBinding?.toolbarLayout?.let { immersionBar.titleBar(it.clToolbar) }
        immersionBar.init()
    }

    override fun initView() {
        mBinding?.apply {
            // Hands this activity to the binding's activity variable. LinkMovementMethod is needed
            // so that link spans in tvAgreement respond to taps.
            activity = this@ELoginActivity
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        }
        // The carrier's terms, as the carrier named on the auth page.
        when (RichAuth.getInstance().getOperatorType(this)) {
            "1" -> { privacyName = "中国移动认证服务条款"; privacyUrl = "https://wap.cmpassport.com/resources/html/contract.html" }
            "2" -> { privacyName = "中国联通认证服务协议"; privacyUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true" }
            "3" -> { privacyName = "中国电信天翼账号服务条款"; privacyUrl = "https://e.189.cn/sdk/agreement/detail.do" }
        }
    }

    override fun initData() {
        super.initData()
        // Calls getToken only after the base initData, so the one-click flow starts without any
        // user action each time the page initializes.
        getToken()
    }

    override fun initViewModel() {
        mBinding?.apply {
            // needLoading false always hides the indicator, whatever loading says. Both view
            // models drive the same showLoading, so the last update from either one wins.
            mViewModel.loadingLiveData.observe(this@ELoginActivity) { result: LoadingInfo ->
                if (result.needLoading) {
                    showLoading(result.loading)
                } else {
                    showLoading(false)
                }
            }
            mViewModel.loginLiveData.observe(this@ELoginActivity) { result: BaseResp<LoginInfoBean> ->
                when (result.dataState) {
                    DataState.STATE_SUCCESS -> {
                        // A success with a null result does nothing: no event is posted and the
                        // page stays open.
                        result.result?.let {
                            // Posting comes before finish so subscribers get the LoginInfoBean
                            // while this page is still alive.
                            LiveEventBus.get("eLoginSuccess", LoginInfoBean::class.java)
                                .post(it)
                            finish()
                        }
                    }
                    // A version request is sent only when isUpdateVersionShow() returns false, so
                    // repeated STATE_GET_VERSION results do not pile up requests.
                    DataState.STATE_GET_VERSION -> {
                        //获取最新版本
                        if (!isUpdateVersionShow())
                            mCommonViewModel.requestGetNewVersion()
                    }
                    else -> {}
                }
            }
            mCommonViewModel.loadingLiveData.observe(this@ELoginActivity) { result: LoadingInfo ->
                if (result.needLoading) {
                    showLoading(result.loading)
                } else {
                    showLoading(false)
                }
            }
            mCommonViewModel.versionData.observe(this@ELoginActivity) {
                when (it.dataState) {
                    DataState.STATE_SUCCESS -> {
                        // Storage permissions are requested again for every successful version
                        // result. If they are granted, getVersion gets the bean. If they are
                        // denied, OpenPermissionDialog opens, and its handler goes to app settings
                        // only when it receives 2.
                        it.result?.let { result: VersionBean ->
                            RxPermissions(this@ELoginActivity)
                                .request(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                )
                                .subscribe { hasPermission: Boolean ->
                                    if (hasPermission) {
                                        getVersion(result)
                                    } else {
                                        OpenPermissionDialog(
                                            mContext,
                                            "版本需要读取储存卡权限",
                                            handler = { i ->
                                                if (i == 2)
                                                    AppUtil.toSettings(mContext)
                                            }).show()
                                    }
                                }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Only tvOther, tvWechat and tvQQ are handled; clicks on any other view fall through the when
     * and do nothing.
     */
    override fun click(view: View) {
        mBinding?.apply {
            when (view) {
                // Closes this page, which returns to whatever screen lies under it.
                tvOther -> {
                    finish()
                }

                tvWechat -> {
                    // If the box is unticked, no event is posted. The dialog's callback ticks the
                    // box and calls performClick again, and that second pass skips this branch and
                    // posts SHARE_MEDIA.WEIXIN.
                    if (!cbPrivacy.isChecked) {
                        val dialog = AgreementUrlDialog(mContext, privacyUrl, privacyName){
                            cbPrivacy.isChecked = true
                            tvWechat.performClick()
                        }
                        dialog.show()
                        // The return keeps the event from being posted before consent.
                        return
                    }
                    LiveEventBus.get(
                        "thirdLogin",
                        SHARE_MEDIA::class.java
                    )
                        .post(SHARE_MEDIA.WEIXIN)
                    finish()
                }

                // Same consent gate as tvWechat, but the re-click and the post use tvQQ and
                // SHARE_MEDIA.QQ.
                tvQQ -> {
                    if (!cbPrivacy.isChecked) {
                        val dialog = AgreementUrlDialog(mContext, privacyUrl, privacyName){
                            cbPrivacy.isChecked = true
                            tvQQ.performClick()
                        }
                        dialog.show()
                        return
                    }
                    LiveEventBus.get("thirdLogin", SHARE_MEDIA::class.java)
                        .post(SHARE_MEDIA.QQ)
                    finish()
                }
            }
        }
    }

    /**
     * One-click carrier login on this page: pre-login, then the auth page from getContentView; with
     * the terms unticked, showPrivacyAlertDialog asks for them. The token is verified by mViewModel.
     */
    private fun getToken() {
        RichAuth.getInstance().preLogin(this, object : PreLoginCallback {
            override fun onPreLoginSuccess() {
                // Login is only attempted after a successful pre-login. The builder swaps in the
                // custom view from getContentView and picks the second-dialog way for handling
                // unticked terms.
                val builder = UIConfigBuild.Builder()
                builder.setAuthContentView(getContentView(this@ELoginActivity, R.layout.oauth_root_view2))
                builder.setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG)
                // The context that RichAuth gives the listener is the one the consent dialog is
                // built on.
                builder.setUncheckDialogAuthLoginListener { context, _ -> showPrivacyAlertDialog(context) }
                RichAuth.getInstance().login(this@ELoginActivity, builder.build(), object : TokenCallback {
                    override fun onTokenSuccessResult(token: String, carrier: String) {
                        // token and carrier are passed straight through, with an empty third
                        // argument; the observer on loginLiveData handles the result.
                        mViewModel.requestLoginTokenVerify(token, carrier, "")
                    }

                    override fun onTokenFailureResult(error: String) {
                        // A token failure is only logged. Nothing is shown to the user, and this
                        // page stays open with its other buttons.
                        RichLogUtil.e("onTokenFailureResult$error")
                    }
                })
            }

            override fun onPreLoginFailure(errorMsg: String) {
                // The same applies to a pre-login failure: the auth page never opens, and only the
                // log records it.
                RichLogUtil.e("预登录失败:$errorMsg")
            }
        })
    }

    private fun getPhoneNumberFromTencent(token: String, carrier: String) {
        val phoneNumberNet = PhoneNumberNetForTencent(this)
        phoneNumberNet.setOnPhoneNumberListener(object :
            PhoneNumberNetForTencent.OnPhoneNumberListener {
            override fun onPhoneNumberSuccess(phoneNumber: String) {
                runOnUiThread {
                    Toast.makeText(
                        this@ELoginActivity,
                        "取号返回:$phoneNumber",
                        Toast.LENGTH_SHORT
                    ).show()
                    mBinding?.tvNumber?.text = "取号返回:$phoneNumber"

                }
            }

            override fun onPhoneNumberFailure(error: String) {
                Toast.makeText(
                    this@ELoginActivity,
                    "获取号码失败:$error",
                    Toast.LENGTH_SHORT
                )
                    .show()
                RichLogUtil.e("获取号码失败: $error")
            }
        })
        phoneNumberNet.getPhoneNumber(token, carrier)
    }


    /**
     * Builds the consent dialog entirely in code: a white rounded card with a bold question, then
     * a row of two equal buttons. The dialog cannot be cancelled by a touch outside or by Back, so
     * it closes only through its buttons.
     */
    fun showPrivacyAlertDialog(context: Context) {
        val windowSize: Point = MobileParmUtil.getRealSize(this)
        // Portrait means width below height. For example, 1080x2340 gives true, so the side margin
        // shrinks from 23dp to the 15dp padding.
        val isVerticalScreen = windowSize.x < windowSize.y
        val contentPadding = MobileParmUtil.dip2px(this, 15f)
        var contentMargin = MobileParmUtil.dip2px(this, 23f)
        val botMargin = MobileParmUtil.dip2px(this, 30f)
        val topMargin = MobileParmUtil.dip2px(this, 38f)
        privacyAlertDialog1 = AlertDialog.Builder(context).create()
        if (privacyAlertDialog1 != null) {
            privacyAlertDialog1!!.setCancelable(false)
        }
        privacyAlertDialog1!!.setCanceledOnTouchOutside(false)
        // 屏蔽返回键
        privacyAlertDialog1!!.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        //内容整体布局
        val contentLayout = LinearLayout(privacyAlertDialog1!!.getContext())
        // The corner radii of noBtn and yesBtn. The two arrays differ only in which pair of
        // entries holds 23f.
        val noBtnRadii = floatArrayOf(
            0.0F,
            0.0F,
            0.0F,
            0.0F,
            0.0F,
            0.0F,
            23.0F,
            23.0F
        )
        val yesBtnRadii = floatArrayOf(
            0.0F,
            0.0F,
            0.0F,
            0.0F,
            23.0F,
            23.0F,
            0.0F,
            0.0F
        )
        // The card background has every radius at 23f, so the buttons' rounded corners follow its
        // outline.
        val ps = MobileParmUtil.createRectangleDrawable(
            Color.WHITE,
            Color.WHITE,
            0,
            floatArrayOf(23f, 23f, 23f, 23f, 23f, 23f, 23f, 23f)
        )
        contentLayout.background = ps
        contentLayout.orientation = LinearLayout.VERTICAL
        var params =
            LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        contentLayout.layoutParams = params

        //提示
        val tipsView = TextView(privacyAlertDialog1!!.getContext())
        tipsView.gravity = Gravity.CENTER_HORIZONTAL
        tipsView.textSize = 15f
        tipsView.setIncludeFontPadding(false)
        tipsView.setTextColor(Color.BLUE)
        params =
            LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        if (isVerticalScreen) {
            contentMargin = contentPadding
        }
        // The tips text gets 38dp above and 30dp below. Its side margins are 15dp in portrait and
        // 23dp otherwise.
        params.setMargins(contentMargin, topMargin, contentMargin, botMargin)
        tipsView.setText("是否同意授权？")
        tipsView.setTypeface(null, Typeface.BOLD)
        // This color replaces the Color.BLUE set earlier, so the question is drawn in #2A3034.
        tipsView.setTextColor(Color.parseColor("#2A3034"))
        tipsView.movementMethod = LinkMovementMethod.getInstance()
        tipsView.highlightColor =
            context.resources.getColor(android.R.color.transparent)
        contentLayout.addView(tipsView, params)

        //底部布局
        val bottomLayout = LinearLayout(privacyAlertDialog1!!.getContext())
        bottomLayout.layoutParams =
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        bottomLayout.orientation = LinearLayout.HORIZONTAL
        // Both buttons share these params. With width MATCH_PARENT and weight 1f each, they split
        // the row into equal halves.
        val btnParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
            1f
        )
        val noBtn = Button(privacyAlertDialog1!!.getContext())
        noBtn.text = "取消"
        noBtn.setPadding(0, contentPadding, 0, contentPadding)
        noBtn.setTextColor(Color.parseColor("#2A3034"))
        noBtn.textSize = 16F
        val noBtnBg =
            MobileParmUtil.createRectangleDrawable(Color.WHITE, -0x59595a, 1, noBtnRadii)
        noBtn.setBackground(noBtnBg)
        noBtn.setOnClickListener {
            // Cancel only dismisses the dialog. RichAuth is not told anything, so the auth page
            // stays with its terms unticked.
            this@ELoginActivity.privacyAlertDialog1!!.dismiss()
        }
        val yesBtn = Button(privacyAlertDialog1!!.getContext())
        yesBtn.text = "同意并继续"
        yesBtn.setPadding(0, contentPadding, 0, contentPadding)
        yesBtn.setTextColor(Color.parseColor("#E5632A"))
        yesBtn.textSize = 16F
        val yesBtnBg =
            MobileParmUtil.createRectangleDrawable(Color.WHITE, -0x59595a, 1, yesBtnRadii)
        yesBtn.setBackground(yesBtnBg)
        yesBtn.setOnClickListener {
            // Consent is reported to RichAuth with true before the dialog is dismissed.
            RichAuth.getInstance().setSecondPrivacyCallback(true)
            privacyAlertDialog1!!.dismiss()
        }
        bottomLayout.addView(noBtn, btnParams)
        bottomLayout.addView(yesBtn, btnParams)
        contentLayout.addView(bottomLayout)
        // show() comes before setContentView so that the custom layout replaces the one
        // AlertDialog installs when it is first shown.
        privacyAlertDialog1!!.show()
        privacyAlertDialog1!!.setContentView(contentLayout)
        val dialogWindow = privacyAlertDialog1!!.window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.gravity = Gravity.CENTER // 居中
            // Width is 75% of the real screen width, truncated; for example, 1080 px gives 810 px.
            lp.width = (windowSize.x * 0.75).toInt() // 设置宽度
            privacyAlertDialog1!!.window!!.attributes = lp
        }
    }


    /**
     * Builds the custom view for the auth page. It inflates resId against a RelativeLayout used
     * only for layout params (attachToRoot false), so the returned root is the inflated view
     * itself. That root must be a RelativeLayout or the cast throws.
     */
    private fun getContentView(context: Context, resId: Int): View {
        val relativeLayout =
            RelativeLayout(context)
        relativeLayout.layoutParams =
            RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        val baseView = LayoutInflater.from(context).inflate(resId, relativeLayout, false)
        val baseLayout = baseView as RelativeLayout
        val cmcc_ouath_navi_return = baseLayout.findViewById<ImageView>(R.id.cmcc_ouath_navi_return)
        // The return button closes the auth page and also finishes this activity, leaving both
        // screens.
        cmcc_ouath_navi_return.setOnClickListener {
            RichLogUtil.e("退出页面")
            RichAuth.getInstance().closeOauthPage()
            finish()
        }
        val cmcc_ouath_state_text =
            baseLayout.findViewById<TextView>(R.id.cmcc_ouath_state_text)
        // The label names the carrier for operator types "1" to "3". Any other type leaves the
        // text from the layout.
        when (RichAuth.getInstance().getOperatorType(this)) {
            "1" -> cmcc_ouath_state_text.text =
                "手机认证服务由中国移动提供"

            "2" -> cmcc_ouath_state_text.text =
                "手机认证服务由中国联通提供"

            "3" -> cmcc_ouath_state_text.text =
                "手机认证服务由中国电信提供"

            else -> {}
        }
        val cmcc_ouath_other_way = baseLayout.findViewById<View>(R.id.cmcc_ouath_other_way)
        // "Other way" closes only the auth page. This activity stays open, so tvWechat, tvQQ and
        // tvOther can still be reached.
        cmcc_ouath_other_way.setOnClickListener {
            RichLogUtil.e("退出页面")
            RichAuth.getInstance().closeOauthPage()
        }
        return baseLayout
    }




}
