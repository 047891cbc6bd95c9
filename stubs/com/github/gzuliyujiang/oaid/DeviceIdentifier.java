// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served on Maven Central): only the members the app calls.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device ids without the vendors' OAID services: everything comes from Settings.Secure.ANDROID_ID.
 * The app calls only register; getOAID/getAndroidID are what register's caller reads next.
 */
public final class DeviceIdentifier {
    private static volatile Application application;

    private DeviceIdentifier() {
    }

    public static void register(Application app) {
        application = app;
    }

    /** Settings.Secure.ANDROID_ID, or "" when it cannot be read. */
    public static String getAndroidID(Context context) {
        Context c = context != null ? context : application;
        if (c == null) {
            return "";
        }
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A UUID made from ANDROID_ID (the same value on every call), or "" without one. */
    public static String getOAID(Context context) {
        String androidId = getAndroidID(context);
        if (androidId.isEmpty()) {
            return "";
        }
        // A name-based UUID of ANDROID_ID stands in here; the library returns the OAID that
        // register fetched from the vendor's identifier service.
        return UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
