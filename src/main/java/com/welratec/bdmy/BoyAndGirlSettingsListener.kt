/*
 * Only choice 2 has an effect, calling AppUtil.toSettings with the activity's context, and other
 * values do nothing.
 */
package com.welratec.bdmy

import com.welratec.common.utils.AppUtil

class BoyAndGirlSettingsListener(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (it == 2) {
            AppUtil.toSettings(activity.mContext)
        }
    }
}
