// Stand-in for Tencent COS (com.tencent.cos.xml, a storage server; not served on Maven Central): a small working
// replacement that keeps uploaded files under the app's files folder (cos/<bucket>/<key>); only the members the app calls.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;

/** The storage: a bucket is the folder cos/<bucket> under the app's files folder. */
public class CosXmlService {
    private final File root;
    private final CosXmlServiceConfig config;

    /**
     * The credential provider is dropped here, while the COS SDK signs each request with it.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.root = new File(context.getApplicationContext().getFilesDir(), "cos");
        this.config = config;
    }

    /** Where the object [key] of [bucket] is kept. */
    public File objectFile(String bucket, String key) {
        return new File(new File(root, bucket == null || bucket.isEmpty() ? "default" : bucket), key);
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }
}
