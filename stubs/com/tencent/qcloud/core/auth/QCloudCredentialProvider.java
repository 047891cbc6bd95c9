// Stand-in for Tencent Cloud's credentials (com.tencent.qcloud.core, part of COS; not served on Maven Central).
package com.tencent.qcloud.core.auth;

/**
 * Empty here, while the real interface declares getCredentials and refresh.
 */
public interface QCloudCredentialProvider {
}
