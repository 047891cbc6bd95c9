// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

/** Converts a V2TIMMessage: sender side, time and type are copied; a custom message's description becomes extra. */
public class MessageInfoUtil {
    private static final int MSG_TYPE_TEXT = 0;
    private static final int MSG_TYPE_CUSTOM = 128;

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        if (timMessage == null) return null;
        MessageInfo info = new MessageInfo();
        info.setTimMessage(timMessage);
        info.setSelf(timMessage.isSelf());
        info.setMsgTime(timMessage.getTimestamp());
        V2TIMCustomElem elem = timMessage.getCustomElem();
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && elem != null) {
            info.setMsgType(MSG_TYPE_CUSTOM);
            info.setExtra(elem.getDescription());
        } else {
            info.setMsgType(MSG_TYPE_TEXT);
        }
        return info;
    }
}
