// Stand-in for the China Mobile one-click login SDK (com.cmic.gen.sdk, not served on Maven Central): only the members the app calls.
package com.cmic.gen.sdk.view;

/** Handed to the app's "agreement not ticked" dialog; true means the user agreed and login may go on. */
public interface AuthLoginCallBack {
    void onAuthLoginCallBack(boolean agreed);
}
