// Stand-in for Tencent TUICore (com.tencent.qcloud.tuicore, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tuicore;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Event registry: notifications registered under key + subKey get each event posted there. */
public class TUICore {
    private static final Map<String, List<ITUINotification>> EVENTS = new ConcurrentHashMap<>();

    private static String eventId(String key, String subKey) {
        return key + "\u0000" + subKey;
    }

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        if (key == null || subKey == null || notification == null) return;
        List<ITUINotification> list = EVENTS.computeIfAbsent(eventId(key, subKey), k -> new CopyOnWriteArrayList<>());
        if (!list.contains(notification)) list.add(notification);
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        if (key == null || subKey == null) return;
        List<ITUINotification> list = EVENTS.get(eventId(key, subKey));
        if (list == null) return;
        for (ITUINotification notification : list) notification.onNotifyEvent(key, subKey, param);
    }
}
