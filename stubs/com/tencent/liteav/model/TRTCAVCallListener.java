// Stand-in for the Tencent TRTC calling source module (com.tencent.liteav, not served on Maven Central): only the members the app calls.
package com.tencent.liteav.model;

import com.tencent.qcloud.tuikit.TUICommonDefine;

import java.util.List;
import java.util.Map;

public interface TRTCAVCallListener {
    void onError(int code, String msg);

    void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType);

    void onInviteeAccepted(String inviteID, String invitee, String data);

    void onGroupCallInviteeListUpdate(List<String> userIdList);

    void onReject(String userId);

    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onNoResp(String userId);

    void onLineBusy(String userId);

    void onCallingCancel();

    void onUserAudioAvailable(String userId, boolean isAudioAvailable);

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserVoiceVolume(Map<String, Integer> volumeMap);

    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message);

    void onUserNetworkQualityChanged(List<TUICommonDefine.NetworkQualityInfo> networkQualityList);

    void onExitRoom();

    void onCallingTimeout();

    void onCallEnd();
}
