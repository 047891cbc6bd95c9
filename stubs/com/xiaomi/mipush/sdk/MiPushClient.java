// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, not served on Maven Central): only the members the app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Keeps the app id it was registered with; no device registration happens. */
public class MiPushClient {
    private static String appId;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
    }
}
