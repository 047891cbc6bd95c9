package com.welratec.common.utils

import android.app.Activity
import com.welratec.common.bean.VersionBean

/**
 * The screen's own form of getVersion: shows the update when [bean] is newer; with [showLatest],
 * tells the user when the installed version is already the newest.
 */
fun Activity.getVersion(bean: VersionBean, showLatest: Boolean = false): Boolean {
    val shown = getVersion(this, bean)
    if (!shown && showLatest) ToastUtil.show("已是最新版本")
    return shown
}
