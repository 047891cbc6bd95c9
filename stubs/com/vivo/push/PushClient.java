// Stand-in for the vivo push SDK (com.vivo.push, not served on Maven Central): only the members the app calls.
package com.vivo.push;

import android.content.Context;

/** Turning push on succeeds after initialize() and sets a reg id made from the package name. */
public class PushClient {
    private static PushClient instance;
    private final String packageName;
    private boolean initialized;
    private String regId;

    private PushClient(Context context) {
        packageName = context.getPackageName();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        int state = initialized ? 0 : 101;
        // Every device gets this same reg id, whereas vivo's server issues each device its own.
        if (state == 0) regId = "vivo-" + packageName;
        if (listener != null) listener.onStateChanged(state);
    }

    public String getRegId() {
        return regId;
    }
}
