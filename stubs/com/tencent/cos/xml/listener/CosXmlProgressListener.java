// Stand-in for Tencent COS (com.tencent.cos.xml, a storage server; not served on Maven Central): a small working
// replacement that keeps uploaded files under the app's files folder (cos/<bucket>/<key>); only the members the app calls.
package com.tencent.cos.xml.listener;

/** Bytes sent so far ([complete]) of [target]. */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
