// Stand-in for the OPPO HeyTap MSP push SDK (com.heytap.msp.push, not served on Maven Central): only the members the app calls.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.Locale;

/** Push is supported on OPPO-family devices; register answers with a register id made from the app key. */
public class HeytapPushManager {
    private static boolean initialized;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static boolean isSupportPush(Context context) {
        String brand = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        return brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus");
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback == null) return;
        if (!initialized || appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
            callback.onRegister(-1, "");
            return;
        }
        // Answers at once with an id built from appKey; the SDK answers later with an id its push
        // server issues.
        callback.onRegister(0, "heytap-" + appKey);
    }
}
