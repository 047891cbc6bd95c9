// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the one-to-one conversations made from the messages received, newest first, and their
 * total unread count, and tells the watchers when they change (and when they are added).
 */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> watchers = new CopyOnWriteArrayList<>();
    private final List<ConversationInfo> conversations = new CopyOnWriteArrayList<>();
    private volatile int unreadTotal;

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null || watchers.contains(watcher)) return;
        watchers.add(watcher);
        watcher.updateUnread(unreadTotal);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    public void updateUnreadTotal(int unreadTotal) {
        this.unreadTotal = unreadTotal;
        for (MessageUnreadWatcher watcher : watchers) watcher.updateUnread(unreadTotal);
    }

    /** Hands callBack the conversations (a List of ConversationInfo), newest first. */
    public void loadConversation(IUIKitCallBack callBack) {
        // Answers synchronously with only the conversations built from received messages; the real
        // kit loads the conversation list from the IM server.
        callBack.onSuccess(new ArrayList<>(conversations));
    }

    /** A one-to-one message received: its conversation goes to the top, unread unless its chat is open. */
    public void onMessage(V2TIMMessage message) {
        String id = message.getUserID();
        // Group messages and the user's own messages are skipped here; the real kit also lists
        // group chats and learns of changes from the IM server.
        if (id == null || id.isEmpty() || message.isSelf()) return;
        ConversationInfo info = find(id);
        conversations.remove(info);
        if (info == null) info = new ConversationInfo();
        info.setId(id);
        info.setTitle(message.getNickName() == null ? id : message.getNickName());
        info.setIconUrlList(new ArrayList<>(Collections.singletonList(message.getFaceUrl() == null ? "" : message.getFaceUrl())));
        info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(message));
        ChatInfo open = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        if (open == null || !id.equals(open.getId())) info.setUnRead(info.getUnRead() + 1);
        conversations.add(0, info);
        refresh();
    }

    /** The chat with [id] is open: its messages are read. */
    public void markRead(String id) {
        ConversationInfo info = find(id);
        if (info != null && info.getUnRead() > 0) {
            info.setUnRead(0);
            refresh();
        }
    }

    private ConversationInfo find(String id) {
        for (ConversationInfo info : conversations) if (info.getId().equals(id)) return info;
        return null;
    }

    private void refresh() {
        int total = 0;
        for (ConversationInfo info : conversations) total += info.getUnRead();
        updateUnreadTotal(total);
    }
}
