/*
 * Handles taps on chat message items: an icon tap opens another user's profile page, and a long
 * press opens the item popup menu using the host's role.
 */
package com.welratec.message.ui

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.welratec.common.support.loginInfo

internal class ChatMessageClickListener(private val chatLayout: ChatLayout, private val host: ChatActivity): MessageLayout.OnItemLongClickListener{

    override fun onMessageLayoutClick(view: View?, position: Int, messageInfo: MessageInfo?) {

    }

    override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo) {
        // Tapping your own avatar does nothing, and the ids are compared as strings.
        if (loginInfo.userId.toString() == messageInfo.fromUser) {
            return
        }
        // Sender "101" is left out of profile navigation.
        if(messageInfo.fromUser != "101"){
            ARouter.getInstance().build("/home/PersonalDetailsActivity")
                .withInt("userId",messageInfo.fromUser.toInt())
                .navigation()
        }
    }

    override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
        // The popup gets position minus one, so item 1 maps to 0.
        chatLayout.messageLayout.showItemPopMenu(host.role,position - 1,messageInfo,view)
    }
}
