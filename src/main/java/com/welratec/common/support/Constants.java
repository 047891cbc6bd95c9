package com.welratec.common.support;

import com.welratec.common.bean.TopicItemBean;

/**
 * App-wide values kept in memory. A Java class, because callers use both the fields and getters
 * of the same name.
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
}
