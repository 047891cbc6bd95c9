// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/** Holds the chat that is open on screen (null when none). */
public class GroupChatManagerKit {
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();
    private volatile ChatInfo currentChatInfo;

    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        currentChatInfo = chatInfo;
    }
}
