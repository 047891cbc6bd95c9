// Stand-in for Tencent COS (com.tencent.cos.xml, a storage server; not served on Maven Central): a small working
// replacement that keeps uploaded files under the app's files folder (cos/<bucket>/<key>); only the members the app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One upload, copied on a worker thread. Listeners get what happened on that thread; one set
 * after the fact gets the latest progress, state or the result at once, on the caller's thread.
 */
public class COSXMLUploadTask {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "cos-upload");
        thread.setDaemon(true);
        return thread;
    });

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private long complete = -1;
    private long target;
    private TransferState state = TransferState.WAITING;
    private CosXmlResult result;
    private CosXmlClientException failure;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    void start() {
        WORKERS.execute(this::run);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        long done;
        long all;
        synchronized (this) {
            progressListener = listener;
            done = complete;
            all = target;
        }
        if (listener != null && done >= 0) listener.onProgress(done, all);
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
        }
        deliverResult();
    }

    public void setTransferStateListener(TransferStateListener listener) {
        TransferState now;
        synchronized (this) {
            stateListener = listener;
            now = state;
        }
        if (listener != null) listener.onStateChanged(now);
    }

    private void run() {
        File src = new File(srcPath);
        if (service == null) {
            finish(null, new CosXmlClientException(10000, "CosXmlService is not initialized"));
            return;
        }
        if (!src.isFile()) {
            finish(null, new CosXmlClientException(10000, "upload file does not exist: " + srcPath));
            return;
        }
        changeState(TransferState.IN_PROGRESS);
        File dest = service.objectFile(request.getBucket(), request.getCosPath());
        File parent = dest.getParentFile();
        if (parent != null) parent.mkdirs();
        long total = src.length();
        progress(0, total);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                progress(done, total);
            }
        } catch (Exception e) {
            dest.delete();
            finish(null, new CosXmlClientException(10000, e.toString()));
            return;
        }
        COSXMLUploadTaskResult stored = new COSXMLUploadTaskResult();
        stored.accessUrl = dest.toURI().toString();
        finish(stored, null);
    }

    private void progress(long done, long total) {
        CosXmlProgressListener listener;
        synchronized (this) {
            complete = done;
            target = total;
            listener = progressListener;
        }
        if (listener != null) listener.onProgress(done, total);
    }

    private void changeState(TransferState next) {
        TransferStateListener listener;
        synchronized (this) {
            state = next;
            listener = stateListener;
        }
        if (listener != null) listener.onStateChanged(next);
    }

    private void finish(CosXmlResult stored, CosXmlClientException error) {
        synchronized (this) {
            result = stored;
            failure = error;
        }
        changeState(error == null ? TransferState.COMPLETED : TransferState.FAILED);
        deliverResult();
    }

    /** Hands the result to the result listener once, when both are there. */
    private void deliverResult() {
        CosXmlResultListener listener;
        CosXmlResult stored;
        CosXmlClientException error;
        synchronized (this) {
            if (resultListener == null || (result == null && failure == null)) return;
            listener = resultListener;
            stored = result;
            error = failure;
            resultListener = null;
        }
        // serviceException is always null here, since no server answers, whereas the COS SDK
        // reports server-side errors in it.
        if (error != null) listener.onFail(request, error, null);
        else listener.onSuccess(request, stored);
    }
}
