// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the one version on Maven Central loads native libraries and cannot run here): only the members the app calls.
package com.tencent.imsdk.v2;

/** A message (timestamp in seconds); the setters stand in for the SDK filling it in, setCustomElem makes it a custom message. */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private int elemType = V2TIM_ELEM_TYPE_NONE;
    private V2TIMCustomElem customElem;
    private String sender;
    private String userID;
    private String groupID;
    private String nickName;
    private String faceUrl;
    private long timestamp;
    private boolean self;

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public void setCustomElem(V2TIMCustomElem customElem) {
        this.customElem = customElem;
        this.elemType = customElem == null ? V2TIM_ELEM_TYPE_NONE : V2TIM_ELEM_TYPE_CUSTOM;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
