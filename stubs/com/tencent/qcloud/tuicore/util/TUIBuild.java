// Stand-in for Tencent TUICore (com.tencent.qcloud.tuicore, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tuicore.util;

import android.os.Build;

public class TUIBuild {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
