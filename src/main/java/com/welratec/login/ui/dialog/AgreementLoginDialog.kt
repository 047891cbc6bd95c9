/*
 * Shows a modal dialog that asks the user to accept agreements before signing up or logging in.
 * The content text is one styled span in which three agreement titles are clickable, and each
 * routes through ARouter to a shared web view screen that loads a page under
 * NetWorkConstants.HTTP_HOST. Confirming runs the listener and then dismisses, while cancelling
 * only dismisses. Back presses and outside touches are disabled, so the two buttons are the only
 * ways to close it.
 */
package com.welratec.login.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.utils.singleclick.onSingleClick
import com.welratec.login.R
import com.welratec.login.databinding.DialogAgreementLoginBinding
import me.gujun.android.span.span

/**
 * The listener is called only from the confirm button, so the caller decides what acceptance leads
 * to.
 */
class AgreementLoginDialog(context: Context, val listener: () -> Unit)
    : Dialog(context, R.style.StDialog) {

    private var mBinding: DialogAgreementLoginBinding? = null

    /**
     * Views are built during construction, so the dialog is ready to show as soon as it exists.
     */
    init {
        initViews()
    }

    private fun initViews(){
        // Inflated with no parent and attachment off, because setContentView attaches the root
        // afterwards.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_agreement_login,null, false)
        setContentView(mBinding!!.root)
        // The window layout is set after setContentView, which makes the dialog full width, sized
        // to its content and centred.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mBinding?.apply {
            tvContent.text = span {
                span("注册登录前需您阅读并同意"){
                    textColor = ContextCompat.getColor(context, R.color.color_2A3034)
                }
                span("《用户服务协议》"){
                    textColor = ContextCompat.getColor(context, R.color.main_end)
                    // Each title passes itself as the page title and a path whose id chooses which
                    // page the web view loads.
                    onClick {
                        ARouter.getInstance()
                            .build("/common/WebViewActivity")
                            .withString("KEY_WEBVIEW_TITLE", "《用户服务协议》")
                            .withString("KEY_WEBVIEW_PATH",
                                NetWorkConstants.HTTP_HOST +"share/common.html?id=30001")
                            .navigation()
                    }
                }
                span("和"){ textColor = ContextCompat.getColor(context, R.color.color_2A3034) }
                span("《用户隐私政策》"){
                    textColor = ContextCompat.getColor(context, R.color.main_end)
                    onClick {
                        ARouter.getInstance()
                            .build("/common/WebViewActivity")
                            .withString("KEY_WEBVIEW_TITLE", "《用户隐私政策》")
                            .withString("KEY_WEBVIEW_PATH",
                                NetWorkConstants.HTTP_HOST + "share/common.html?id=30002")
                            .navigation()
                    }
                }
                span("《金币充值协议》"){
                    textColor = ContextCompat.getColor(context, R.color.main_end)
                    onClick {
                        ARouter.getInstance()
                            .build("/common/WebViewActivity")
                            .withString("KEY_WEBVIEW_TITLE", "《金币充值协议》")
                            .withString("KEY_WEBVIEW_PATH",
                                NetWorkConstants.HTTP_HOST + "share/common.html?id=30003")
                            .navigation()
                    }
                }
            }
            // Without LinkMovementMethod, taps never reach the onClick handlers of the spans.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvConfirm.onSingleClick {
                // The listener runs before dismiss, while the dialog is still showing.
                listener.invoke()
                dismiss()
            }
            tvCancel.onSingleClick {
                dismiss()
            }
        }
    }
}
