// Stand-in for TUIKit's ConversationInfo (not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private String id = "";
    private int unRead;
    private List<Object> iconUrlList = new ArrayList<>();
    private String title = "";
    private MessageInfo lastMessage;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getUnRead() { return unRead; }
    public void setUnRead(int unRead) { this.unRead = unRead; }
    public List<Object> getIconUrlList() { return iconUrlList; }
    public void setIconUrlList(List<Object> iconUrlList) { this.iconUrlList = iconUrlList; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public MessageInfo getLastMessage() { return lastMessage; }
    public void setLastMessage(MessageInfo lastMessage) { this.lastMessage = lastMessage; }
}
