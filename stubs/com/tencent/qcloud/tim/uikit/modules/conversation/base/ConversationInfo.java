// Stand-in for TUIKit's ConversationInfo (not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private String id = "";
    private int unRead;
    private List<Object> iconUrlList = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getUnRead() { return unRead; }
    public void setUnRead(int unRead) { this.unRead = unRead; }
    public List<Object> getIconUrlList() { return iconUrlList; }
    public void setIconUrlList(List<Object> iconUrlList) { this.iconUrlList = iconUrlList; }
}
