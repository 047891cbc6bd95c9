package com.welratec.common.support;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.welratec.common.bean.ChatRatioBean;
import com.welratec.common.bean.MyInfoBean;
import com.welratec.common.bean.MyMountsBean;
import com.welratec.common.bean.RuleProfitBean;
import com.welratec.common.bean.SendMsgTMPBean;
import com.welratec.common.bean.TopicItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * App-wide values kept in memory.
 */
public class Constants {
    /** The device's OAID, once OaidUtils has read it. */
    public static String oaid;
    /** The device's IMEI where it could be read. */
    public static String imei;
    /** The store channel this build is published on. */
    public static int channelCode = 1;
    /** The topic picked on a web page for the next dynamic to be published under. */
    public static TopicItemBean topicItemBean;

    /** The value of MyInfoBean.sex / LoginInfoBean.sex for a woman (1 is a man). */
    public static final int USER_SEX_WOMEN = 2;

    /**
     * The store channel's name ("HW", "huawei1", ...), set at startup by the application from the
     * build's channel; empty when unknown.
     */
    public static String channelName = "";

    /**
     * The IM conversations as the message tab last loaded them, newest first. The main screen's
     * bottom bar shows the avatar of the first one with unread messages.
     */
    public static List<ConversationInfo> conversationList = new ArrayList<>();

    /**
     * Set when the caller cancelled an invitation before its call screen opened, so that the
     * call dialog is not shown for it; cleared by the next call message.
     */
    public static boolean needCloseCallDialog = false;

    /** The id of the last call invitation seen, so that one invitation is handled once. */
    public static String lastInviteID = "";

    /** The user id of the peer of the call in progress; empty when there is none. */
    public static String currentAVCallUserID = "";

    /** True while a gift animation is on screen; further gift animations are then dropped. */
    public static boolean giftPlaying = false;

    /** True while a task dialog of the little secretary is on screen. */
    public static boolean isTaskDialogShow = false;

    /**
     * False while an incoming call came in through a notification rather than through the main
     * screen being in front.
     */
    public static boolean intentMain = true;

    /** 1 when the store-review mode is on (the debug button turns it on), else 0. */
    public static int isExamineOpen = 0;

    /** The platform's profit rules, by their ruleKey. */
    public static HashMap<String, RuleProfitBean> platformMap = new HashMap<>();

    /** The greeting templates that can be sent to start a chat. */
    public static ArrayList<SendMsgTMPBean> greetingsList = new ArrayList<>();

    /** True until the new-user reward has been fetched once. */
    public static boolean isFirstLogin = false;

    /** The signed-in user's mounts (entry effects), as the server last sent them. */
    public static MyMountsBean myMountsBean;

    /**
     * The IM chat price ratios; all 0 until the server's configuration has been read, which the
     * main screen then asks for again.
     */
    public static ChatRatioBean chatRatioBean = new ChatRatioBean();

    /** The access token the sign-in response carried in its header. */
    public static String accessToken;

    /** The upload token of the image storage. */
    public static String qiNiuToken = "";

    /** The signed-in user's profile as shown in a chat room they created. */
    public static MyInfoBean roomMyInfoBean;

    /** The text of the "friend notice" agreement (code 31). */
    public static String friendNotice = "";

    /** Which screen started the last WeChat payment, so that its result goes back there. */
    public static WechatPay wechatPay;

    /** The reward the server gave for completing the profile, shown on the first visit. */
    public static String firstReward = "0";

    /** Whether users' ages are shown on the home lists. */
    public static boolean isShowAge = true;
}
