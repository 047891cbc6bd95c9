/*
 * Handles a permission dialog choice: index 1 does nothing, and index 2 opens the system settings
 * through AppUtil with the host context.
 */
package com.welratec.message.ui

import com.welratec.common.utils.AppUtil

internal class PermissionSettingsHandler(private val host: ChatActivity): (Int) -> Unit {

    override fun invoke(index: Int) {
        when(index){
            1->{
                //什么都不做
            }
            2->{
                //跳转到系统设置界面
                AppUtil.toSettings(host.mContext)
            }
        }
    }
}
