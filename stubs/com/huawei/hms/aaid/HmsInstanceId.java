// Stand-in for Huawei HMS Core (not served on Maven Central): only the members the app calls.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/** Hands out a push token made from the app id; no server is asked. */
public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) throw new ApiException(907135000, "app id is empty");
        // Returns at once here; the SDK's call blocks while HMS Core answers.
        return "hms-" + appId + "-" + scope;
    }
}
