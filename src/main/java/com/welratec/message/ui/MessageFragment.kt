/*
 * Builds the conversation list in code as a bare RecyclerView fed by one adapter. onCreateView
 * registers an unread watcher with ConversationManagerKit, and onDestroyView removes it, so the
 * watcher lives exactly as long as the view. Each time it fires, load fetches all conversations
 * again, replaces both the shared list and the adapter's data, and posts an empty event. A tap
 * turns the row into a type 1 ChatInfo and routes to the chat.
 */
package com.welratec.message.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.welratec.common.support.Constants
import com.welratec.common.utils.loadImage
import com.welratec.message.R

/**
 * The main screen's "消息" tab: the IM client's conversations, newest first, each with its avatar,
 * name, last message and unread count. They are kept in Constants.conversationList, and
 * "refreshNavigaUser" is posted whenever they change; a tap opens the chat.
 */
class MessageFragment : Fragment() {

    private val adapter = object : BaseQuickAdapter<ConversationInfo, BaseViewHolder>(R.layout.item_conversation) {
        override fun convert(holder: BaseViewHolder, item: ConversationInfo) {
            // The unread badge is hidden, not just emptied, when the count is 0.
            holder.setText(R.id.tvName, item.title)
                .setText(R.id.tvLastMessage, item.lastMessage?.extra?.toString() ?: "")
                .setText(R.id.tvUnread, item.unRead.toString())
                .setGone(R.id.tvUnread, item.unRead == 0)
            // The first icon URL, or null when the conversation has none.
            holder.itemView.context.loadImage(holder.getView(R.id.ivAvatar), item.iconUrlList.firstOrNull()?.toString())
        }
    }

    /**
     * Fires on unread changes and reloads the whole list rather than patching rows.
     */
    private val watcher = ConversationManagerKit.MessageUnreadWatcher { load() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        // Opens a type 1 chat with the conversation's id and title, the same fields ChatActivity
        // reads.
        adapter.setOnItemClickListener { _, _, position ->
            val conversation = adapter.data[position]
            val info = ChatInfo()
            info.type = 1
            info.id = conversation.id
            info.chatName = conversation.title
            ARouter.getInstance().build("/message/ChatActivity").withSerializable("chatInfo", info).navigation()
        }
        // Added with the view and removed in onDestroyView, so load never touches a dead view.
        ConversationManagerKit.getInstance().addUnreadWatcher(watcher)
        return list
    }

    override fun onDestroyView() {
        ConversationManagerKit.getInstance().removeUnreadWatcher(watcher)
        super.onDestroyView()
    }

    private fun load() {
        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                @Suppress("UNCHECKED_CAST")
                Constants.conversationList = data as List<ConversationInfo>
                adapter.setList(data)
                // The event carries no payload; listeners reread Constants.conversationList.
                LiveEventBus.get<Any>("refreshNavigaUser").post(null)
            }

            // Errors are ignored, so the previous list stays on screen.
            override fun onError(module: String, errCode: Int, errMsg: String) {}
        })
    }
}
