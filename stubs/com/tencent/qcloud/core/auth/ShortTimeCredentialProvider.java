// Stand-in for Tencent Cloud's credentials (com.tencent.qcloud.core, part of COS; not served on Maven Central).
package com.tencent.qcloud.core.auth;

/** A key pair whose signatures last [duration] seconds; the local storage checks none. */
public class ShortTimeCredentialProvider implements QCloudCredentialProvider {
    private final String secretId;
    private final long duration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
        // secretKey is dropped here, while the real provider signs requests with it.
        this.secretId = secretId;
        this.duration = duration;
    }
}
