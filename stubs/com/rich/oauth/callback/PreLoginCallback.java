// Stand-in for the RichAuth one-click login SDK (com.rich.oauth, not served on Maven Central): only the members the app calls.
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String errorMsg);
}
