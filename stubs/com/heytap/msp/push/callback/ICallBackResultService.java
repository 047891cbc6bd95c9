// Stand-in for the OPPO HeyTap MSP push SDK (com.heytap.msp.push, not served on Maven Central): only the members the app calls.
package com.heytap.msp.push.callback;

/** Push service results; every method is optional. */
public interface ICallBackResultService {
    /**
     * These are no-op defaults here; the SDK's implementers must override every method.
     */
    default void onRegister(int responseCode, String registerID) {
    }

    default void onUnRegister(int responseCode) {
    }

    default void onSetPushTime(int responseCode, String pushTime) {
    }

    default void onGetPushStatus(int responseCode, int status) {
    }

    default void onGetNotificationStatus(int responseCode, int status) {
    }

    default void onError(int errorCode, String message) {
    }
}
