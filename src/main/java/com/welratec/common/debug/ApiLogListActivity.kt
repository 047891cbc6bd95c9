/*
 * Shows the entries held by ApiLogManager, newest first and filtered by the search box, and opens
 * ApiLogDetailActivity for a tapped entry. The companion holds the live screen and an open flag.
 * Both are set in init and cleared in onDestroy, so DebugFloatingButton can check whether the list
 * is showing and close it from outside.
 */
package com.welratec.common.debug

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager

import com.welratec.common.R
import com.welratec.common.base.BaseActivity
import com.welratec.common.databinding.ActivityApiLogListBinding

/**
 * 接口拦截列表页（ActivityApiLogListBinding）。
 * 负责把当前保存的日志按时间倒序渲染到列表中，并提供搜索、清空和详情跳转能力。
 */
class ApiLogListActivity : BaseActivity<ActivityApiLogListBinding>() {
    private val mAdapter = ApiLogAdapter()

    companion object {
        // Holds the most recently initialised screen; a later init overwrites it and onDestroy
        // sets it back to null.
        private var instance: ApiLogListActivity? = null
        private var isOpen = false

        /** 关闭当前打开的列表页（若存在） */
        fun finishInstance() {
            instance?.finish()
        }

        fun isOpen(): Boolean {
            return isOpen
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_api_log_list
    }

    override fun init() {
        instance = this
        isOpen = true
    }

    override fun initView() {
        mBinding?.rvLogs?.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
        // initView 中首次绘制日志列表
        mAdapter.setList(ApiLogManager.getLogs())
    }

    override fun initListener() {
        // The detail screen receives only the entry's id, under the "log_id" extra, and must look
        // the entry up itself.
        mAdapter.setOnItemClickListener { _, _, pos ->
            startActivity(Intent(mContext, ApiLogDetailActivity::class.java)
                    .putExtra("log_id", mAdapter.getItem(pos).id))
        }
        mBinding?.etSearch?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            /**
             * 每次输入变化时都按当前关键字重新筛选日志。
             * 这里不单独缓存过滤结果，而是每次都以 ApiLogManager 的最新数据为准。
             */
            override fun afterTextChanged(s: Editable?) {
                // Editable? 转成 String，为空时用空串
                mAdapter.setList(ApiLogManager.search(s?.toString() ?: ""))
            }
        })
        mBinding?.tvClear?.setOnClickListener {
            // Clearing empties the shared store for every reader, so the adapter is reset
            // directly; the search text is left as it was.
            ApiLogManager.clear()
            mAdapter.setList(emptyList())
        }
    }

    override fun onResume() {
        super.onResume()
        // 返回列表页时按当前关键字重新拉取一遍
        mAdapter.setList(ApiLogManager.search(mBinding?.etSearch?.text?.toString() ?: ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        isOpen = false
        instance = null
    }
}
