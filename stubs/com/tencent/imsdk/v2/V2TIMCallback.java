// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the one version on Maven Central loads native libraries and cannot run here): only the members the app calls.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
