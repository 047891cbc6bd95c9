// Stand-in for Huawei HMS Core (not served on Maven Central): only the members the app calls.
package com.huawei.hmf.tasks;

/** An already finished task; listeners are called at once. */
public class Task<TResult> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // The listener runs synchronously here; HMF delivers listeners on the main thread.
        if (listener != null) listener.onComplete(this);
        return this;
    }
}
