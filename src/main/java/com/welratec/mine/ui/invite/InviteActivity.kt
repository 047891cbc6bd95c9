/*
 * Sets up the toolbar and status bar in init, fills in the code and nickname in initView, and
 * sends every tap through click, which the binding calls with the tapped view. inviteCode is read
 * from loginInfo on each access, so it matches whoever is signed in at that moment. A tap either
 * copies the code, opens the record screen, opens the rules page in the router's web view, or
 * shares the code as plain text through the system chooser.
 */
package com.welratec.mine.ui.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.welratec.common.base.BaseActivity
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.support.loginInfo
import com.welratec.mine.R
import com.welratec.mine.databinding.ActivityInviteBinding

/** "邀请好友": the user's invite code (their user id) to copy or share, the rules and the records. */
class InviteActivity : BaseActivity<ActivityInviteBinding>() {

    /** The code a new user enters when signing up; the backend takes the inviter's user id. */
    private val inviteCode: String
        get() = loginInfo.userId.toString()

    override fun getLayoutId(): Int = R.layout.activity_invite

    override fun init() {
        initImmersionBar()
        // The bar settings are collected on one ImmersionBar and applied by init only after the
        // toolbar is registered as the title bar.
        val mImmersionBar = ImmersionBar.with(this)
        mBinding?.toolbarLayout?.let {
            mImmersionBar.titleBar(it.clToolbar)
            it.toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
            it.toolbar.setNavigationOnClickListener { finish() }
            it.tvTitle.text = getString(R.string.mine_invite_title)
        }
        mImmersionBar.init()
    }

    override fun initView() {
        mBinding?.let {
            it.activity = this
            it.tvInviteCode.text = inviteCode
            it.tvInviteCode2.text = inviteCode
            it.tvInviteName.text = loginInfo.nickName
        }
    }

    override fun click(view: View) {
        val binding = mBinding ?: return
        when (view) {
            binding.tvInviteCode, binding.tvCopy, binding.tvCopyCode2, binding.tvCopyCodeName -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // All four copy taps put the same plain-text clip, labelled inviteCode, on the
                // clipboard.
                clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", inviteCode))
                showToast(getString(R.string.mine_invite_copied))
            }

            binding.tvAward -> startActivity(Intent(this, InviteRecordActivity::class.java))

            // The rules page is HTTP_HOST plus a relative path, so it follows whichever host is
            // configured at the time of the tap.
            binding.imgExAwardRule -> ARouter.getInstance().build("/common/WebViewActivity")
                .withString("KEY_WEBVIEW_TITLE", getString(R.string.mine_invite_rule))
                .withString("KEY_WEBVIEW_PATH", NetWorkConstants.HTTP_HOST + "share/invite.html")
                .navigation()

            // tvInvite, tvWechat, tvQQ, tvQrCode, imgShareCodeInvite: share the code.
            else -> {
                // Any view not matched above lands here, so a new clickable view in the layout
                // will share the code unless it gets its own branch.
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.mine_invite_share_text, inviteCode))
                startActivity(Intent.createChooser(send, getString(R.string.mine_invite_title)))
            }
        }
    }
}
