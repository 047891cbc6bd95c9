// Stand-in for Tencent COS (com.tencent.cos.xml, a storage server; not served on Maven Central): a small working
// replacement that keeps uploaded files under the app's files folder (cos/<bucket>/<key>); only the members the app calls.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        /**
         * This builds a config with no settings, unlike the COS SDK's, which sets the upload part
         * sizes.
         */
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
