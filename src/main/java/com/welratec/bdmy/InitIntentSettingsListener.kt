/*
 * Receives the dialog's result code, returns without effect for every value except 2, and changes
 * no activity state.
 */
package com.welratec.bdmy

import com.welratec.common.utils.AppUtil

// 选择 2 时跳转到应用设置
class InitIntentSettingsListener(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (it == 2) {
            AppUtil.toSettings(activity.mContext)
        }
    }
}
