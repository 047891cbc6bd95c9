// Stand-in for the RichAuth one-click login SDK (com.rich.oauth, not served on Maven Central): only the members the app calls.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/** Brackets the login-button press: start before the token is fetched, complete once it is handed back. */
public interface AuthLoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
