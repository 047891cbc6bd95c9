/*
 * Shows the About screen: a toolbar with a back button and title, the installed version name, and
 * three agreement links that open a shared web view. Tapping the version row first asks for
 * storage read and write permissions. If they are granted, CommonViewModel is asked for the newest
 * version; otherwise a dialog offers to open the app settings. The version response comes back
 * through the observer set up in initViewModel, which shows a toast when getVersion returns false.
 */
package com.welratec.mine.ui.settings

import android.Manifest
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions3.RxPermissions
import com.welratec.common.base.BaseActivity
import com.welratec.common.network.DataState
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.utils.AppUtil
import com.welratec.common.utils.getVersion
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.mine.R
import com.welratec.mine.databinding.ActivityAboutUsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {

    /**
     * Koin resolves this lazily and scopes it to this activity, so the click handler and the
     * observer share one instance.
     */
    private val mCommonViewModel by viewModel<CommonViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun init() {
        this.initImmersionBar()
        // The toolbar is set as the title bar on this same instance, and it takes effect only when
        // init() runs at the end.
        val mImmersionBar = ImmersionBar.with(this)
        mBinding?.let { it ->
            it.toolbarLayout?.let {
                mImmersionBar.titleBar(it.clToolbar)
                it.toolbar.apply {
                    setNavigationIcon(R.drawable.ic_arrow_black)
                    setNavigationOnClickListener { finish() }
                }
                it.tvTitle.text = getString(R.string.mine_settings_about)
            }
        }
        mImmersionBar.init()
    }

    override fun initView() {
        mBinding?.let {
            it.activity = this
            // The name is read from the installed package with flag 0, not from any server data.
            it.tvVersionValue.text = packageManager.getPackageInfo(packageName, 0).versionName
        }
    }

    override fun initViewModel() {
        mBinding?.let {
            // The observer is tied to this activity's lifecycle. Only a success state with a
            // non-null result reaches getVersion; failed or other states show nothing.
            mCommonViewModel.versionData.observe(this, { resp ->
                if (resp.dataState == DataState.STATE_SUCCESS) {
                    resp.result?.let { bean ->
                        if (!getVersion(bean, true)) mCommonViewModel.showToast("当前版本已是最新版本")
                    }
                }
            })
        }
    }

    override fun click(view: View) {
        mBinding?.apply {
            when (view) {
                //用户服务协议
                tvXy1 -> {
                    // All three links route to the same web view. Only the title and the id query
                    // value differ (30001, 30002, 30003), appended directly to HTTP_HOST.
                    ARouter.getInstance().build("/common/WebViewActivity")
                        .withString("KEY_WEBVIEW_TITLE", "《用户服务协议》")
                        .withString("KEY_WEBVIEW_PATH", NetWorkConstants.HTTP_HOST + "share/common.html?id=30001")
                        .navigation()
                }

                //用户隐私政策
                tvXy2 -> {
                    ARouter.getInstance().build("/common/WebViewActivity")
                        .withString("KEY_WEBVIEW_TITLE", "《用户隐私政策》")
                        .withString("KEY_WEBVIEW_PATH", NetWorkConstants.HTTP_HOST + "share/common.html?id=30002")
                        .navigation()
                }

                //用户充值协议
                tvXy3 -> {
                    ARouter.getInstance().build("/common/WebViewActivity")
                        .withString("KEY_WEBVIEW_TITLE", "《用户充值协议》")
                        .withString("KEY_WEBVIEW_PATH", NetWorkConstants.HTTP_HOST + "share/common.html?id=30003")
                        .navigation()
                }

                tvVersion -> {
                    //请求读取储存卡权限
                    RxPermissions(this@AboutUsActivity).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
                        //如果允许读取储存卡
                        if (granted)
                            // The granted value is true only when both permissions are granted.
                            // The result arrives later on versionData, not here.
                            mCommonViewModel.requestGetNewVersion()
                        else
                            OpenPermissionDialog(mContext, "版本更新需要读取储存卡权限") { action ->
                                // action 2: open the app settings page
                                if (action == 2) AppUtil.toSettings(mContext)
                            }.show()
                    }
                }
            }
        }
    }
}
