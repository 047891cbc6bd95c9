// Stand-in for the Tencent TRTC calling source module (com.tencent.liteav, not served on Maven Central): only the members the app calls.
package com.tencent.liteav.model;

import com.google.gson.annotations.SerializedName;

/** The call signalling payload, parsed with Gson: the invite timeout in seconds and the call type. */
public class CallModel {
    @SerializedName("call_type")
    public int callType;
    @SerializedName("timeout")
    public int timeout;
}
