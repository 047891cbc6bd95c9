/*
 * Dispatches a dialog result code to the activity, and codes other than 1 and 2 do nothing.
 */
package com.welratec.bdmy

import com.welratec.common.utils.AppUtil

// 1 打开男女选择弹框，2 跳转到应用设置
class ViewModelPermissionListener(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        when (it) {
            1 -> {
                activity.boyAndGirlDialog()
            }
            2 -> {
                // openSettings is raised before leaving for settings, which the plain settings
                // listeners never do.
                activity.openSettings = true
                AppUtil.toSettings(activity.mContext)
            }
        }
    }
}
