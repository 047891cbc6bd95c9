// Stand-in for Huawei HMS Core (not served on Maven Central): only the members the app calls.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    /**
     * The SDK's constructor takes a Status instead of a code and message.
     */
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
