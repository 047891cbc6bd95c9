// Stand-in for Tencent COS (com.tencent.cos.xml, a storage server; not served on Maven Central): a small working
// replacement that keeps uploaded files under the app's files folder (cos/<bucket>/<key>); only the members the app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    /**
     * The config is ignored here, since no upload is split into parts.
     */
    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts storing the file [srcPath] as [cosPath] of [bucket] at once, on a worker thread. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        // uploadId is ignored, so the whole file is always copied afresh, whereas the COS SDK uses
        // it to resume an earlier multipart upload.
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
