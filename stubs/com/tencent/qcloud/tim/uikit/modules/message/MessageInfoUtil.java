// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.nio.charset.StandardCharsets;

/**
 * Converts a V2TIMMessage: sender, side, time and type are copied; a custom message's description
 * becomes extra. The build methods make the logged-in user's own messages, to send.
 */
public class MessageInfoUtil {
    private static final int MSG_TYPE_TEXT = 0;
    private static final int MSG_TYPE_IMAGE = 32;
    private static final int MSG_TYPE_CUSTOM = 128;

    /** An image message of the picture at [uri] (extra "[图片]"). */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        // compressed is ignored and no image element is attached, unlike TUIKit, which can
        // compress the picture and attaches an image element.
        MessageInfo info = ownMessage(new V2TIMMessage());
        info.setMsgType(MSG_TYPE_IMAGE);
        info.setDataUri(uri);
        info.setExtra("[图片]");
        return info;
    }

    /** A custom message carrying [data] (JSON), shown as [description]. */
    public static MessageInfo buildCustomMessage(String data, String description, byte[] extension) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data == null ? null : data.getBytes(StandardCharsets.UTF_8));
        elem.setDescription(description);
        V2TIMMessage message = new V2TIMMessage();
        message.setCustomElem(elem);
        MessageInfo info = ownMessage(message);
        info.setMsgType(MSG_TYPE_CUSTOM);
        info.setExtra(description);
        return info;
    }

    private static MessageInfo ownMessage(V2TIMMessage message) {
        message.setSelf(true);
        message.setSender(TUIKit.getLoginUser());
        message.setTimestamp(System.currentTimeMillis() / 1000);
        return TIMMessage2MessageInfo(message);
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        if (timMessage == null) return null;
        MessageInfo info = new MessageInfo();
        info.setTimMessage(timMessage);
        info.setSelf(timMessage.isSelf());
        info.setFromUser(timMessage.getSender());
        info.setMsgTime(timMessage.getTimestamp());
        V2TIMCustomElem elem = timMessage.getCustomElem();
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && elem != null) {
            info.setMsgType(MSG_TYPE_CUSTOM);
            info.setExtra(elem.getDescription());
        } else {
            // Every non-custom message, images included, gets the text type; TUIKit gives each
            // element type its own.
            info.setMsgType(MSG_TYPE_TEXT);
        }
        return info;
    }
}
