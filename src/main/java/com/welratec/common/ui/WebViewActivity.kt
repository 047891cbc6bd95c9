/*
 * Hosts a full-screen WebView that shows the page named by the launching intent and exposes a
 * JavaScript bridge, webShare, through which the page opens native screens via ARouter. Setup runs
 * in the order initData, initToolbar, initWebView, then linking the bridge to this activity; the
 * toolbar visibility and title come from the same intent extras. Publishing from a topic runs
 * across several methods: the page calls releaseDynamicOfTopic, the view model fetches the topic,
 * subjectData delivers it, and the permission check then opens the publish menu. A bus event or
 * the back arrow finishes the screen, and onDestroy tears the WebView down.
 */
package com.welratec.common.ui

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions3.RxPermissions
import com.welratec.common.R
import com.welratec.common.base.BaseActivity
import com.welratec.common.databinding.ActivityWebviewBinding
import com.welratec.common.network.DataState
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.support.Constants
import com.welratec.common.utils.AppUtil
import com.welratec.common.utils.SizeUtils
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.common.widget.dialog.OpenPermissionDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 描述：webview页面
 */
class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    /**
     * Built in code by initWebView rather than inflated, so reading it before initData has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mWebView: WebView
    /**
     * One bridge instance lives as long as the activity; its activity reference is filled in at
     * the end of initData.
     */
    private val interFace = JsInterface()
    private val mViewModel: CommonViewModel by viewModel()

    override fun getLayoutId() = R.layout.activity_webview

    override fun init() {
        initImmersionBar()
        ImmersionBar.with(this).apply {
            mBinding?.toolbarLayout?.apply {
                titleBar(clToolbar)
                toolbar.apply {
                    setNavigationIcon(R.drawable.ic_arrow_black)
                    setNavigationOnClickListener { finish() }
                }
            }
        }.init()
    }

    override fun initData() {
        val url = intent.extras?.getString("KEY_WEBVIEW_PATH")
        val titleStr = intent.extras?.getString("KEY_WEBVIEW_TITLE")
        // A missing extra gives null, which is not "0", so the toolbar stays visible; only the
        // exact string "0" hides it.
        val isShowTitle = try {
            intent.extras?.getString("KEY_WEBVIEW_IS_SHOWTITLE")
        } catch (e: Exception) {
            e.printStackTrace()
            "1"
        }
        initToolbar(titleStr)
        if (isShowTitle == "0") {

            // INVISIBLE rather than GONE keeps the toolbar in layout, so after the height change
            // below it still reserves a 10dp strip at the top.
            mBinding?.toolbarLayout?.clToolbar?.visibility = View.INVISIBLE
            val layoutParams = mBinding?.toolbarLayout?.clToolbar?.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = SizeUtils.dp2px(this, 10f)
            mBinding?.toolbarLayout?.clToolbar?.layoutParams = layoutParams
        }
        initWebView(url)
        interFace.activity = this
    }

    private fun initWebView(url: String?) {
        // MATCH_PARENT in FrameLayout params makes the WebView fill flWebviewContain.
        mWebView = WebView(this).apply {
            layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        mBinding?.flWebviewContain?.addView(mWebView)
        //设置WebViewSetting
        val settings = mWebView.settings
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true


        //设置WebViewclient
        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL returns false, leaving the WebView to handle the load itself.
                url ?: return false
                try {
                    // Pages off the app's own server open outside, away from the webShare bridge.
                    if (url.startsWith("weixin://") || url.startsWith("jianshu://") || !url.startsWith(NetWorkConstants.HTTP_HOST)) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    // Any failure here, such as no installed app accepting the scheme, is
                    // swallowed and the navigation is dropped.
                    return true
                }
                // URLs on NetWorkConstants.HTTP_HOST stay in this WebView, keeping the webShare
                // bridge and the back stack used by clearHistory.
                view?.loadUrl(url)
                return true
            }
        }
        //设置WebChromeClient，显示加载进度
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar shows on every value below 100; for example 40 shows it filled to 40,
                // and 100 hides it.
                mBinding?.progressBar?.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                mBinding?.progressBar?.progress = newProgress
            }
        }
        // Page scripts reach JsInterface's annotated methods through the global name webShare; it
        // is registered before loadUrl so the first page already sees it.
        mWebView.addJavascriptInterface(interFace, "webShare")
        // A null URL becomes an empty string passed to loadUrl.
        mWebView.loadUrl(url ?: "")
    }

    override fun initViewModel() {
        mBinding?.let { binding ->
            mViewModel.loadingLiveData.observe(this) {
                // When needLoading is false the loading flag is ignored and the indicator is
                // always hidden.
                if (it.needLoading) {
                    showLoading(it.loading)
                } else {
                    showLoading(false)
                }
            }
            mViewModel.subjectData.observe(this) {
                // Only a successful response with a non-null result continues the publish flow
                // started by releaseDynamicOfTopic.
                if (it.dataState == DataState.STATE_SUCCESS) {
                    it.result?.apply {

                        // The fetched topic is kept in shared Constants before the publish menu
                        // opens.
                        Constants.topicItemBean = this
                        RxPermissions(this@WebViewActivity).request(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.CAMERA",
                            "android.permission.RECORD_AUDIO"
                        ).subscribe { granted ->
                            if (granted) {
                                ARouter.getInstance().build("/dynamic/PublishDynamicMenuActivity").navigation()
                            } else {
                                OpenPermissionDialog(mContext, "发布动态需要读取储存卡、录音、相机权限") {
                                    // Only a dialog callback value of 2 leads to
                                    // AppUtil.toSettings.
                                    if (it == 2) {
                                        AppUtil.toSettings(mContext)
                                    }
                                }.show()
                            }
                        }
                    }
                }
            }
        }

        // Any event posted on this key finishes the page, whatever its payload.
        LiveEventBus.get<Any>("loginExitWebAct").observe(this) {
            Log.d("xxlfc", "webact finish")
            this@WebViewActivity.finish()
        }
    }

    override fun onDestroy() {
        // The page is blanked and its history cleared first, then the view is detached from its
        // parent and only after that destroyed.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mWebView.clearHistory()
        val parent: ViewGroup = mWebView.parent as ViewGroup
        parent.removeView(mWebView)
        mWebView.destroy()
        super.onDestroy()

    }

    private fun initToolbar(title: String?) {
        // A null title leaves whatever text the toolbar layout already has.
        title?.let {
            mBinding?.toolbarLayout?.tvTitle?.text = it
        }
    }

    class JsInterface {
        var activity: WebViewActivity? = null
        var massage = ""

        /**
         * 发布动态
         * @param topicId 话题id
         */
        @JavascriptInterface
        fun releaseDynamicOfTopic(topicId: String) {
            // Does nothing while activity is null, that is, before initData has linked the bridge.
            activity?.let {
                it.mViewModel.requestGetSubject(topicId.toInt())
            }
        }

        /**
         * 跳转到帖子详情
         * @param dynamicId 动态id
         * @param type 动态类型 "3".视频 其他.文图
         */
        @JavascriptInterface
        fun toDynamicDetails(dynamicId: String, type: String) {
            // Only the exact string "3" picks the video detail screen; every other type opens the
            // text-and-image screen.
            if (type == "3") {
                //视频
                ARouter.getInstance().build("/dynamic/DynamicVideoDetailsActivity").withInt("detailsId", dynamicId.toInt()).navigation()
            } else {
                //文图
                ARouter.getInstance().build("/dynamic/DynamicDetailsActivity").withInt("detailsId", dynamicId.toInt()).navigation()
            }
        }

        /**
         * 跳转到用户信息界面
         * @param userId 用户id
         */
        @JavascriptInterface
        fun toUserInfo(userId: String) {
            // The id is sent under the "userId" key of the route.
            ARouter.getInstance().build("/home/PersonalDetailsActivity").withInt("userId", userId.toInt()).navigation()
        }

        /**
         * 跳转到话题信息界面
         * @param topicId 话题id
         */
        @JavascriptInterface
        fun toTopicDetails(topicId: String) {
            // The topic id goes under "detailsId", the same key the two post detail routes use.
            ARouter.getInstance().build("/home/TopicDetailsActivity").withInt("detailsId", topicId.toInt()).navigation()
        }
    }
}
