/*
 * Sets up each data-bound screen in one pass. onCreate builds the loading dialog, then sets the
 * content view through DataBindingUtil so that mBinding holds the binding for getLayoutId(). Only
 * after that does it call the hooks, so every hook can use mBinding and mContext. onDestroy
 * unbinds that binding.
 */
package com.welratec.common.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.welratec.common.utils.ToastUtil
import com.welratec.common.widget.LoadingDialog

/**
 * Base of the data-bound screens. onCreate runs the hooks in a fixed order: init, initViewModel,
 * initView, initListener, initData.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {
    val TAG: String = javaClass.simpleName
    lateinit var mContext: Context
    var mBinding: VB? = null
    private lateinit var mLoadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is created before any hook runs, so showLoading and dismissLoading work from
        // init onward; called any earlier, they would hit an uninitialized lateinit.
        mLoadingDialog = LoadingDialog(this, false, "加载中")
        mContext = this
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        init()
        initViewModel()
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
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

    /** Click handler that the layouts' bindings call with the tapped view. */
    open fun click(view: View) {
    }

    /**
     * When isShow is false, content is ignored and the dialog is dismissed.
     */
    fun showLoading(isShow: Boolean, content: String = "加载中") {
        // For example, showLoading(false, "x") only dismisses the dialog, and "x" is never shown.
        if (isShow) showLoading(content) else dismissLoading()
    }

    fun showLoading(content: String) {
        mLoadingDialog.showDialog(this, false, content)
    }

    fun dismissLoading() {
        mLoadingDialog.dismissDialog()
    }

    /**
     * onCreate does not call this; a subclass that wants the immersive bar calls it itself.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    fun showToast(msg: String?) {
        ToastUtil.show(msg.toString())
    }
}
