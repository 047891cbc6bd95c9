// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
