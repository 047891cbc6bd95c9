// Stand-in for Tencent COS (com.tencent.cos.xml, a storage server; not served on Maven Central): a small working
// replacement that keeps uploaded files under the app's files folder (cos/<bucket>/<key>); only the members the app calls.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    /** Where the stored object can be read (here a file: URI). */
    public String accessUrl;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{accessUrl=" + accessUrl + "}";
    }
}
