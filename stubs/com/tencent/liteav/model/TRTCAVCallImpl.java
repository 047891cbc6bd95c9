// Stand-in for the Tencent TRTC calling source module (com.tencent.liteav, not served on Maven Central): only the members the app calls.
package com.tencent.liteav.model;

import android.content.Context;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the listeners and the current call's id and room; no signalling or media is sent. */
public class TRTCAVCallImpl implements ITRTCAVCall {
    private static TRTCAVCallImpl instance;
    private final List<TRTCAVCallListener> listeners = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private volatile String callId = "";
    private volatile int roomId;
    public boolean waitingLastActivityFinished;

    private TRTCAVCallImpl() {
    }

    public static synchronized ITRTCAVCall sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCAVCallImpl();
        }
        return instance;
    }

    @Override
    public void addListener(TRTCAVCallListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeListener(TRTCAVCallListener listener) {
        listeners.remove(listener);
    }

    /** What the call service pushes when [invitee] accepts the call [inviteId]. */
    public void inviteeAccepted(String inviteId, String invitee, String data) {
        for (TRTCAVCallListener listener : listeners) listener.onInviteeAccepted(inviteId, invitee, data);
    }

    @Override
    public void call(String userId, int type) {
        if (userId == null || userId.isEmpty()) {
            for (TRTCAVCallListener listener : listeners) listener.onError(-1, "userId is empty");
            return;
        }
        // Only the id and room are set here; the real module also sends the invitation, enters the
        // room and reports progress to the listeners.
        callId = UUID.randomUUID().toString();
        roomId = 1 + random.nextInt(Integer.MAX_VALUE - 1);
    }

    @Override
    public void hangup() {
        // Only clears the id and room; the real hangup also notifies the other side and leaves the
        // room.
        callId = "";
        roomId = 0;
    }

    @Override
    public String getCallId() {
        return callId;
    }

    @Override
    public void setCallId(String callId) {
        this.callId = callId;
    }

    @Override
    public int getRoomId() {
        return roomId;
    }
}
