// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the one version on Maven Central loads native libraries and cannot run here): only the members the app calls.
package com.tencent.imsdk.v2;

/** Keeps the last push config (null turns offline push off); nothing is sent anywhere. */
public class V2TIMOfflinePushManager {
    private V2TIMOfflinePushConfig config;

    /**
     * The callback runs at once on the caller's thread; the real SDK answers only after the IM
     * server replies.
     */
    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        this.config = config;
        if (callback != null) callback.onSuccess();
    }

    public V2TIMOfflinePushConfig getOfflinePushConfig() {
        return config;
    }
}
