// Stand-in for the vivo push SDK (com.vivo.push, not served on Maven Central): only the members the app calls.
package com.vivo.push;

/** state 0 means success. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
