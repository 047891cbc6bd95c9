// Stand-in for UMeng share (com.umeng.socialize, not served on Maven Central): only the members the app calls.
package com.umeng.socialize.bean;

/**
 * Only two constants, unlike UMeng's SHARE_MEDIA, which lists many platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
