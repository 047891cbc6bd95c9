// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the total unread count and tells the watchers when it changes (and when they are added). */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> watchers = new CopyOnWriteArrayList<>();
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

    public void updateUnreadTotal(int unreadTotal) {
        this.unreadTotal = unreadTotal;
        for (MessageUnreadWatcher watcher : watchers) watcher.updateUnread(unreadTotal);
    }
}
