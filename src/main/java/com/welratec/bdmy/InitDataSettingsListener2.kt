/*
 * Dialog result handler where choice 2 calls AppUtil.toSettings on the activity's context and all
 * other values do nothing.
 */
package com.welratec.bdmy

import com.welratec.common.utils.AppUtil

class InitDataSettingsListener2(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (it == 2) {
            AppUtil.toSettings(activity.mContext)
        }
    }
}
