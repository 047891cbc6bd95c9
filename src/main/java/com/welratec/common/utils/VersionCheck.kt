package com.welratec.common.utils

import android.app.Activity
import com.welratec.common.bean.VersionBean

/**
 * The screen's own form of getVersion: shows the update when [bean] is newer. [byUser] marks a
 * check the user asked for; such a caller tells the user itself when there is nothing newer.
 */
@Suppress("UNUSED_PARAMETER")
fun Activity.getVersion(bean: VersionBean, byUser: Boolean = false): Boolean = getVersion(this, bean)
