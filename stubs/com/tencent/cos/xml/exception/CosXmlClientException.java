// Stand-in for Tencent COS (com.tencent.cos.xml, a storage server; not served on Maven Central): a small working
// replacement that keeps uploaded files under the app's files folder (cos/<bucket>/<key>); only the members the app calls.
package com.tencent.cos.xml.exception;

/** A failure on the client side (errorCode 10000: a bad argument, such as a missing file). */
public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
