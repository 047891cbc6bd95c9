// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/** The payload of an offline push (sendTime in seconds); filled from the push extras. */
public class OfflineMessageBean implements Serializable {
    public String content = "";
    public long sendTime;
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
}
