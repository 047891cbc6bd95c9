// Stand-in for Huawei HMS Core (not served on Maven Central): only the members the app calls.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

/** Remembers whether push is turned on; turning it on succeeds at once. */
public class HmsMessaging {
    private static HmsMessaging instance;
    private boolean pushOn;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) instance = new HmsMessaging();
        return instance;
    }

    public Task<Void> turnOnPush() {
        pushOn = true;
        // Always succeeds here; the SDK's task waits for HMS Core and can fail.
        return new Task<>(true);
    }
}
