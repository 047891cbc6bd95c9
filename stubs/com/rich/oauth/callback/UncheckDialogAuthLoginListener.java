// Stand-in for the RichAuth one-click login SDK (com.rich.oauth, not served on Maven Central): only the members the app calls.
package com.rich.oauth.callback;

import android.content.Context;

import com.cmic.gen.sdk.view.AuthLoginCallBack;

/**
 * Shows the app's own consent dialog when login is pressed with the agreement unticked. The app
 * passes it as a two-argument lambda; this interface name is the stand-in's own.
 */
public interface UncheckDialogAuthLoginListener {
    void onUncheckDialog(Context context, AuthLoginCallBack callBack);
}
