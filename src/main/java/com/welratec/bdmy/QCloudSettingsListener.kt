/*
 * On choice 2, sets the activity's openSettings flag before opening settings, and other choices do
 * nothing.
 */
package com.welratec.bdmy

import com.welratec.common.utils.AppUtil

class QCloudSettingsListener(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (it == 2) {
            activity.openSettings = true
            AppUtil.toSettings(activity.mContext)
        }
    }
}
