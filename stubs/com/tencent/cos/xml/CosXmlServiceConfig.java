// Stand-in for Tencent COS (com.tencent.cos.xml, a storage server; not served on Maven Central): a small working
// replacement that keeps uploaded files under the app's files folder (cos/<bucket>/<key>); only the members the app calls.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    /**
     * Region and https are only stored here, since no server is reached, whereas the COS SDK
     * builds its host name from them.
     */
    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
    }

    public String getRegion() {
        return region;
    }

    public boolean isHttps() {
        return https;
    }

    public static class Builder {
        private String region = "";
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region == null ? "" : region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
