/*
 * Collects a newly registered user's nickname, sex, birth year and the etCode text, submits them,
 * then saves the account locally and opens the main screen. Requests chain through observers:
 * tvComplete sends requestUpdateRegisterInfo, a successful updateUserData triggers
 * requestGetMyInfo, and a successful myInfoData records the registration, navigates and finishes.
 * Any of the three LoginViewModel responses can instead report STATE_GET_VERSION, which starts a
 * version check whose result asks for storage permission before getVersion runs. The sex and
 * selectData fields are shared by the click handlers, the submit request and the success handler.
 */
package com.welratec.login.ui

import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tbruyelle.rxpermissions3.RxPermissions
import com.welratec.common.base.BaseActivity
import com.welratec.common.network.DataState
import com.welratec.common.support.Constants
import com.welratec.common.support.logInfo
import com.welratec.common.support.loginInfo
import com.welratec.common.utils.AppUtil
import com.welratec.common.utils.OaidUtils
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.deviceBrand
import com.welratec.common.utils.deviceIds
import com.welratec.common.utils.deviceModel
import com.welratec.common.utils.getVersion
import com.welratec.common.utils.isUpdateVersionShow
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.common.widget.dialog.PerfectDataBirthdayDialog
import com.welratec.login.R
import com.welratec.login.databinding.ActivityLoginPerfectDataBinding
import com.welratec.login.params.UpdateRegisterInfoParams
import com.welratec.login.viewModel.LoginViewModel
import java.util.Random
import org.koin.androidx.viewmodel.ext.android.viewModel

class PerfectDataActivity : BaseActivity<ActivityLoginPerfectDataBinding>() {

    /**
     * Set to 1 by clBoy and 2 by clGirl; the value is sent in the update request and copied into
     * loginInfo.sex once that request succeeds.
     */
    private var sex = 1

    /**
     * Birth year, overwritten in initData with a random year from 1978 to 1997; the age label
     * always shows 2022 minus this value.
     */
    var selectData = 1998

    internal val mViewModel by viewModel<LoginViewModel>()

    private val mCommonViewModel by viewModel<CommonViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_login_perfect_data

    override fun init() {
        initImmersionBar()
        // titleBar(clToolbar) places the toolbar below the status bar, and the back arrow simply
        // finishes the screen.
        ImmersionBar.with(this).apply {
            mBinding?.toolbarLayout?.run {
                titleBar(clToolbar)
                toolbar.apply {
                    this.setNavigationIcon(R.drawable.ic_arrow_black)
                    this.setNavigationOnClickListener {
                        finish()
                    }
                }
                toolbarLine.visibility = View.GONE
            }
        }.init()
    }

    override fun initView() {
        mBinding?.apply {
            this.activity = this@PerfectDataActivity
            // Decodes the refresh animation once and parks it on frame 0 without playing, so the
            // icon stays still until tapped; a decode error leaves it empty.
            SVGAParser(this@PerfectDataActivity).decodeFromAssets(
                "refresh_user_name.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        mBinding?.svgaRefresh?.setVideoItem(videoItem)
                        mBinding?.svgaRefresh?.stepToFrame(0, false)
                    }

                    override fun onError() {}

                }
            )
        }
    }

    override fun initData() {
        mBinding?.apply {
            // A later successful random-nickname response replaces this text.
            etName.setText(intent.getStringExtra("name") ?: "")
            Constants.isFirstLogin = true
            // Default birth year gives an age between 25 and 44
            selectData = 2022 - (Random().nextInt(20) + 25)
            // Example: nextInt(20) returns 5, so the age is 30, selectData is 1992 and the label
            // reads "30岁".
            tvAge.text = "${(2022 - selectData)}岁"
        }
    }

    override fun initViewModel() {
        mBinding?.apply {
            // The first nickname suggestion is requested as soon as the observers are set up.
            mViewModel.requestGetNewRanNickName()
            mViewModel.loadingLiveData.observe(this@PerfectDataActivity) {
                // When needLoading is false the spinner is hidden whatever loading says.
                if (it.needLoading) showLoading(it.loading) else showLoading(false)
            }
            mViewModel.randomNickName.observe(this@PerfectDataActivity) {
                if (it.dataState == DataState.STATE_SUCCESS) {
                    etName.setText(it.result?.data)
                    // The caret moves to the end of the new nickname; a null text gives length 0.
                    val len = etName.text?.length ?: 0
                    etName.setSelection(len)
                } else if (it.dataState == DataState.STATE_GET_VERSION) {
                    // A version check is requested only while isUpdateVersionShow() returns false.
                    if (!isUpdateVersionShow()) mCommonViewModel.requestGetNewVersion()
                }
            }

            mViewModel.updateUserData.observe(this@PerfectDataActivity){
                if (it.dataState == DataState.STATE_SUCCESS) {
                    // A null result or null data stores "0".
                    Constants.firstReward = it.result?.data ?: "0"

                    // The chosen sex is written into the login info before it is serialized to
                    // "loginInfo", so the stored copy carries it. logInfo = null runs only after
                    // that write.
                    loginInfo.sex = sex
                    SpUtils.put("status", 1)
                    SpUtils.put("loginInfo", Gson().toJson(loginInfo))
                    logInfo = null

                    // Leaving this screen waits for the profile fetch. Navigation to the main
                    // screen happens in the myInfoData observer, not here.
                    mViewModel.requestGetMyInfo()

                } else if (it.dataState == DataState.STATE_GET_VERSION) {
                    if (!isUpdateVersionShow()) mCommonViewModel.requestGetNewVersion()
                }
            }

            mViewModel.myInfoData.observe(this@PerfectDataActivity){
                if (it.dataState == DataState.STATE_SUCCESS) {
                    // The profile is cached only for a positive userId; a null result still falls
                    // through to navigation.
                    if((it.result?.userId ?: 0) > 0){
                        SpUtils.put("myInfo",Gson().toJson(it.result))
                    }
                    // The registration record is sent with device ids, channel code, mobile, brand
                    // and model; no observer for its result appears here.
                    mCommonViewModel.requestRegisterRecord(
                        deviceIds,Constants.channelCode,loginInfo.mobile,deviceBrand,deviceModel
                    )
                    OaidUtils.toUpdate(2)
                    // Finishing right after navigating keeps this screen off the back stack.
                    ARouter.getInstance().build("/app/MainActivity").navigation()
                    this@PerfectDataActivity.finish()
                } else if (it.dataState == DataState.STATE_GET_VERSION) {
                    if (!isUpdateVersionShow()) mCommonViewModel.requestGetNewVersion()
                }
            }

            // Both view models drive the same showLoading, so either one can hide a spinner the
            // other turned on.
            mCommonViewModel.loadingLiveData.observe(this@PerfectDataActivity) {
                if (it.needLoading) showLoading(it.loading) else showLoading(false)
            }

            mCommonViewModel.versionData.observe(this@PerfectDataActivity){
                if (it.dataState == DataState.STATE_SUCCESS) {
                    // A successful response with a null result ends this observer with no
                    // permission request.
                    val data = it.result ?: return@observe
                    // Storage permission is requested on each version result; if granted,
                    // getVersion runs, otherwise a dialog explains why, and choosing type 2 opens
                    // the app settings.
                    RxPermissions(this@PerfectDataActivity)
                        .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .subscribe { granted ->
                            if (granted) {
                                getVersion(this@PerfectDataActivity,data)
                            } else {
                                OpenPermissionDialog(
                                    mContext,
                                    "版本更新需要读取储存卡权限"
                                ) { type ->
                                    if (type == 2) {
                                        AppUtil.toSettings(mContext)
                                    }
                                }.show()
                            }
                        }

                }
            }
        }
    }

    override fun click(view: View) {
        mBinding?.apply {
            when (view) {
                // Plays the image animation and fetches another nickname in one tap.
                ivAnim -> {
                    ivAnim.playAnimation()
                    mViewModel.requestGetNewRanNickName()
                }
                tvAge -> {
                    // The dialog opens on the current year, and its callback updates both
                    // selectData and the age label.
                    PerfectDataBirthdayDialog(mContext, selectData) {
                        selectData = it
                        tvAge.text = "${(2022 - selectData)}岁"
                    }.show()
                }
                svgaRefresh -> {
                    // The asset is decoded again on every tap, and the nickname request runs only
                    // after decoding completes, so a decode error means no new nickname.
                    SVGAParser(this@PerfectDataActivity).decodeFromAssets("refresh_user_name.svga", object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            svgaRefresh.setVideoItem(videoItem)
                            // Passing true plays the animation from frame 0, unlike the still
                            // frame set in initView.
                            svgaRefresh.stepToFrame(0, true)
                            mViewModel.requestGetNewRanNickName()
                        }

                        override fun onError() {}

                    })
                }
                // clBoy and clGirl set mirror-image states: the chosen side gets the selected
                // icon, check mark and dark text, the other side reverts to defaults.
                clBoy -> {
                    sex = 1
                    ivBoy.setImageResource(R.drawable.ic_perfect_data_boy_sel)
                    ivBoySelect.visibility = View.VISIBLE
                    tvBoy.setTextColor(ContextCompat.getColor(mContext, R.color.color_2A3034))
                    ivGirl.setImageResource(R.drawable.ic_perfect_data_girl_def)
                    ivGirlSelect.visibility = View.GONE
                    tvGirl.setTextColor(ContextCompat.getColor(mContext, R.color.color_6A707B))
                }
                clGirl -> {
                    sex = 2
                    ivGirl.setImageResource(R.drawable.ic_perfect_data_girl_sel)
                    ivGirlSelect.visibility = View.VISIBLE
                    tvGirl.setTextColor(ContextCompat.getColor(mContext, R.color.color_2A3034))
                    ivBoy.setImageResource(R.drawable.ic_perfect_data_boy_def)
                    ivBoySelect.visibility = View.GONE
                    tvBoy.setTextColor(ContextCompat.getColor(mContext, R.color.color_6A707B))
                }
                tvComplete -> {
                    val name = etName.text.toString()
                    when {
                        // Only an empty string is rejected, so a name made of spaces is still
                        // submitted.
                        name.isEmpty() -> {
                            showToast(getString(R.string.login_perfect_data_page_tip1))
                        }
                        else -> {
                            // The birth date is sent as January 1 of selectData, for example 1992
                            // becomes "1992-01-01T00:00:00", together with the user id, name, sex,
                            // channel code and etCode text.
                            mViewModel.requestUpdateRegisterInfo(
                                UpdateRegisterInfoParams(loginInfo.userId,name, sex,
                                    "$selectData-01-01T00:00:00",Constants.channelCode,etCode.text.toString()))
                        }
                    }
                }
            }
        }
    }

}
