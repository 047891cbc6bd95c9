/*
 * Starts a one-to-one call request from a dial menu selection.
 */
package com.welratec.message.ui

import com.welratec.common.bean.DialogMenuBean

internal class AvDialMenuCallback(private val host: ChatActivity): (DialogMenuBean) -> Unit {

    override fun invoke(it: DialogMenuBean) {
        // The type is stored first because the request then reads host.callType back.
        host.callType = it.clickType
        host.mCommonViewModel.requestAVDialC2C(host.mChatInfo.id.toInt(),host.callType)
    }
}
