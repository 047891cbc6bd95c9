// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A chat: the message list above the input bar. A sent message goes into the list at once (the IM
 * stand-in has no server to pass it through).
 */
public class ChatLayout extends LinearLayout {
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Opens the chat: the IM client knows it as the open one, and its messages are read. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo.getType() == 2) GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        else C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        ConversationManagerKit.getInstance().markRead(chatInfo.getId());
    }

    /** Leaves the chat: it is no longer the open one. */
    public void exitChat() {
        if (C2CChatManagerKit.getInstance().getCurrentChatInfo() == chatInfo) C2CChatManagerKit.getInstance().setCurrentChatInfo(null);
        if (GroupChatManagerKit.getInstance().getCurrentChatInfo() == chatInfo) GroupChatManagerKit.getInstance().setCurrentChatInfo(null);
    }

    /** Sends [msg] to this chat's peer or group; [retry] sends again one already in the list. */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (msg == null) return;
        if (chatInfo != null && msg.getTimMessage() != null) {
            if (chatInfo.getType() == 2) msg.getTimMessage().setGroupID(chatInfo.getId());
            else msg.getTimMessage().setUserID(chatInfo.getId());
        }
        // Here a message never changes status after it is added, while the real layout updates it
        // once the server accepts or rejects the send.
        if (!retry || !messageLayout.getMessages().contains(msg)) messageLayout.addMessage(msg);
    }
}
