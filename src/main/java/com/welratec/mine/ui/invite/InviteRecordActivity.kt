/*
 * Shows the invite record list behind the same toolbar and status-bar setup as the invite screen,
 * with load-more turned off.
 */
package com.welratec.mine.ui.invite

import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.welratec.common.base.BaseActivity
import com.welratec.mine.R
import com.welratec.mine.databinding.ActivityInviteRecordBinding

/** "邀请记录": the users this user invited. */
class InviteRecordActivity : BaseActivity<ActivityInviteRecordBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_invite_record

    override fun init() {
        initImmersionBar()
        // The bar settings are built on one ImmersionBar and applied by init after the toolbar is
        // given as its title bar.
        val mImmersionBar = ImmersionBar.with(this)
        mBinding?.toolbarLayout?.let {
            mImmersionBar.titleBar(it.clToolbar)
            it.toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
            it.toolbar.setNavigationOnClickListener { finish() }
            it.tvTitle.text = getString(R.string.mine_invite_record_title)
        }
        mImmersionBar.init()
    }

    override fun initView() {
        mBinding?.let {
            it.activity = this
            it.recyclerView.layoutManager = LinearLayoutManager(this)
            it.smartRefreshLayout.setEnableLoadMore(false)
            // The listener ends every pull to refresh right away, and paging is off.
            it.smartRefreshLayout.setOnRefreshListener { layout -> layout.finishRefresh() }
        }
    }
}
