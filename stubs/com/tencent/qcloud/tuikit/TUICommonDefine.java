// Stand-in for Tencent TUICore's TUICommonDefine (com.tencent.qcloud.tuikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tuikit;

public class TUICommonDefine {
    /** One user's network quality as reported during a call. */
    public static class NetworkQualityInfo {
        public String userId;
        public int quality;
    }
}
