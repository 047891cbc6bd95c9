/*
 * Takes the dialog's result code, ignores every value except 2, and opens settings from the
 * activity's mContext.
 */
package com.welratec.bdmy

import com.welratec.common.utils.AppUtil

// 选择 2 时跳转到应用设置
class InitDataSettingsListener1(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (it == 2) {
            AppUtil.toSettings(activity.mContext)
        }
    }
}
