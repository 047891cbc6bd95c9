// Stand-in for Huawei HMS Core (not served on Maven Central): only the members the app calls.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
