// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/** IM events for the app; every method is an optional no-op. */
public class IMEventListener {
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onConnected() {
    }

    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }

    public void onNewMessage(V2TIMMessage msg) {
    }
}
