/*
 * Base activity for chat screens that inflates a data-binding layout and keeps the chat kit's
 * event listener registered for as long as the activity lives. It also offers loading-dialog,
 * toast and status-bar helpers. onCreate builds the loading dialog and the binding, registers the
 * listener, then calls the subclass hooks in a fixed order. onDestroy removes the listener and
 * releases the binding.
 */
package com.tencent.qcloud.tim

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.welratec.common.utils.ToastUtil
import com.welratec.common.widget.LoadingDialog

abstract class BaseChatActivity<T : ViewDataBinding> : AppCompatActivity() {
    lateinit var mContext: Context
    var mBinding: T? = null
    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * Added in onCreate and removed in onDestroy using this same instance, so the removal matches
     * the registration; both callbacks do nothing here.
     */
    private val mIMEventListener: IMEventListener = object : IMEventListener() {
        override fun onForceOffline() {
        }

        override fun onUserSigExpired() {
        }
    }


    /**
     * The dialog and binding exist before any hook runs, so init, initViewModel, initView,
     * initListener and initData, called in that order, can already use mBinding and showLoading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoadingDialog = LoadingDialog(this, false, "加载中")
        mContext = this@BaseChatActivity
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        TUIKit.addIMEventListener(mIMEventListener)
        init()
        initViewModel()
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        TUIKit.removeIMEventListener(mIMEventListener)
        mBinding?.unbind()
    }


    abstract fun getLayoutId(): Int
    abstract fun init()

    open fun initViewModel() {
    }

    open fun initView() {
    }

    open fun initListener() {
    }

    open fun initData() {
    }

    /**
     * Shows the dialog with the given text when isShow is true and dismisses it otherwise; the
     * text defaults to the same label the dialog was created with.
     */
    fun showLoading(isShow: Boolean, content: String = "加载中") {
        if (isShow) showLoading(content) else dismissLoading()
    }

    private fun showLoading(content: String) {
        mLoadingDialog.showDialog(this, false, content)
    }

    private fun dismissLoading() {
        mLoadingDialog.dismissDialog()
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    open fun initImmersionBar(isDarkFont: Boolean) {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(isDarkFont)
            .init()
    }

    open fun initImmersionBar(isDarkFont: Boolean, isScroll: Boolean) {
        ImmersionBar.with(this).keyboardEnable(isScroll)
            .statusBarDarkFont(isDarkFont).init()
    }

    open fun logout(context: Context) {

    }

    /**
     * A null message appears as the text "null", because toString is called on the nullable value.
     */
    fun showToast(msg: String?) {
        ToastUtil.show(msg.toString())
    }

}
