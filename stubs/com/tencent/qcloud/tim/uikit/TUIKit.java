// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the logged-in user and the event listeners; login succeeds at once and reports "connected".
 * A message received also goes into its conversation (ConversationManagerKit).
 */
public class TUIKit {
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static String loginUser;

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        if (userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
            if (callback != null) callback.onError("TUIKit", 6017, "userId or userSig is empty");
            return;
        }
        loginUser = userId;
        // Everything here happens synchronously; the real login finishes only after the IM server
        // answers.
        if (callback != null) callback.onSuccess(userId);
        for (IMEventListener listener : LISTENERS) listener.onConnected();
    }

    public static void logout(IUIKitCallBack callback) {
        // Only forgets the user; the real logout also signs out of the IM server and reports back
        // asynchronously.
        loginUser = null;
        if (callback != null) callback.onSuccess("");
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }

    /** What the IM service pushes: a new message, a sign-in elsewhere, an expired user sig. */
    public static void receive(com.tencent.imsdk.v2.V2TIMMessage message) {
        ConversationManagerKit.getInstance().onMessage(message);
        for (IMEventListener listener : LISTENERS) listener.onNewMessage(message);
    }

    public static void forceOffline() {
        for (IMEventListener listener : LISTENERS) listener.onForceOffline();
    }

    public static void userSigExpired() {
        for (IMEventListener listener : LISTENERS) listener.onUserSigExpired();
    }

    /** The user logged in to IM; null when nobody is. */
    public static String getLoginUser() {
        return loginUser;
    }
}
