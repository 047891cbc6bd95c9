// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/** The conversation a chat screen shows: type (1 = C2C, 2 = group), peer or group id and title. */
public class ChatInfo implements Serializable {
    private int type = 1;
    private String id;
    private String chatName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    @Override
    public String toString() {
        return "ChatInfo{type=" + type + ", id='" + id + "', chatName='" + chatName + "'}";
    }
}
