/*
 * Private string fields behind accessors, each starting as an empty string, so no getter returns
 * null unless a setter stored null. businessID has neither a getter nor a setter and always keeps
 * its tag. type has only a getter. Unlike the single-gift message, this one keeps the receiver's
 * name and face url beside the receiver id.
 */
package com.welratec.common.helper.groupGift;

/**
 * The IM custom message of a gift sent to several users at once (businessID "group_gift"); the
 * animation is at groupGiftAnimation, the receiver is receiveUserId. Amounts are text, as the
 * gift list gives them.
 */
public class CustomGroupGiftMessage {
    /**
     * No accessor reaches this field, so the value set here is the only one.
     */
    private String businessID = "group_gift";
    private String receiveUserId = "";
    private String type = "";
    private String groupGiftAnimation = "";
    private String giftId = "";
    private String giftImage = "";
    private String giftNumber = "";
    private String groupGiftName = "";
    private String receiveUserName = "";
    private String receiveUserFaceUrl = "";
    private String giftGold = "";
    private String giftAmt = "";

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    /**
     * There is no setType, so the public methods alone always see the empty default.
     */
    public String getType() {
        return type;
    }

    public String getGroupGiftAnimation() {
        return groupGiftAnimation;
    }

    public void setGroupGiftAnimation(String groupGiftAnimation) {
        this.groupGiftAnimation = groupGiftAnimation;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getGroupGiftName() {
        return groupGiftName;
    }

    public void setGroupGiftName(String groupGiftName) {
        this.groupGiftName = groupGiftName;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getReceiveUserFaceUrl() {
        return receiveUserFaceUrl;
    }

    public void setReceiveUserFaceUrl(String receiveUserFaceUrl) {
        this.receiveUserFaceUrl = receiveUserFaceUrl;
    }

    /**
     * Text as given, which callers must convert before doing any arithmetic.
     */
    public String getGiftGold() {
        return giftGold;
    }

    public void setGiftGold(String giftGold) {
        this.giftGold = giftGold;
    }

    public String getGiftAmt() {
        return giftAmt;
    }

    public void setGiftAmt(String giftAmt) {
        this.giftAmt = giftAmt;
    }
}
