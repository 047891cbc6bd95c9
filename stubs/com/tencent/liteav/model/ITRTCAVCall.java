// Stand-in for the Tencent TRTC calling source module (com.tencent.liteav, not served on Maven Central): only the members the app calls.
package com.tencent.liteav.model;

/** One-to-one calling; call type 1 is audio, 2 is video. */
public interface ITRTCAVCall {
    void addListener(TRTCAVCallListener listener);

    void removeListener(TRTCAVCallListener listener);

    void call(String userId, int type);

    void hangup();

    String getCallId();

    void setCallId(String callId);

    int getRoomId();
}
