/*
 * The fields are private and have setters only, so other code can fill this object but cannot read
 * it back through methods.
 */
package com.welratec.common.helper.awardText;

/**
 * The IM custom message of a chat text or emoji that may earn the receiver a reward (businessID
 * "award_text"): typea "0" free, "1" a paid text, "2" a paid emoji ("group|filter"); feegold the
 * gold it cost; IMAuditContent the text the IM's content check reads.
 */
public class CustomAwardTextMessage {
    /**
     * A fixed tag with no setter, so it never changes through these methods.
     */
    private String businessID = "award_text";
    private String content = "";
    /**
     * The expected values are the typea codes listed above, and nothing here checks them.
     */
    private String typea = "";
    private String feegold = "";
    /**
     * An int, unlike the string fields, and it stays 0 until setSendUserID is called.
     */
    private int sendUserID;
    private String equality = "";
    private String IMAuditContent = "";

    public void setContent(String content) {
        this.content = content;
    }

    public void setTypea(String typea) {
        this.typea = typea;
    }

    public void setFeegold(String feegold) {
        this.feegold = feegold;
    }

    public void setSendUserID(int sendUserID) {
        this.sendUserID = sendUserID;
    }

    public void setEquality(String equality) {
        this.equality = equality;
    }

    public void setIMAuditContent(String IMAuditContent) {
        this.IMAuditContent = IMAuditContent;
    }
}
