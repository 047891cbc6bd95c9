// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the one version on Maven Central loads native libraries and cannot run here): only the members the app calls.
package com.tencent.imsdk.v2;

/** Keeps the own profile locally; the server time is the device clock in seconds. */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();
    private V2TIMUserFullInfo selfInfo;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (info == null) {
            if (callback != null) callback.onError(6017, "info is null");
            return;
        }
        // The profile is kept only in this object and the callback runs at once, whereas the IM
        // SDK sends it to the server and answers later.
        selfInfo = info;
        if (callback != null) callback.onSuccess();
    }

    public long getServerTime() {
        return System.currentTimeMillis() / 1000;
    }
}
