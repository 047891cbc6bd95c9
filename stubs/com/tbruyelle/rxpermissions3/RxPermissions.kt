// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served on Maven Central):
// only the members the app calls. It asks the platform for the permissions and emits the grant.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

class RxPermissions(private val activity: FragmentActivity) {

    /** Emits once: true when every permission is granted, asking the user for the missing ones. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            // With no permissions at all, this stub emits true at once, unlike RxPermissions,
            // which throws IllegalArgumentException when given no permission.
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("rxpermissions_" + System.nanoTime(),
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            emitter.onNext(result.size == permissions.size && result.values.all { it })
            emitter.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
    }
}
