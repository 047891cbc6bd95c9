// Stand-in for Tencent TUICore (com.tencent.qcloud.tuicore, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

public interface ITUINotification {
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
