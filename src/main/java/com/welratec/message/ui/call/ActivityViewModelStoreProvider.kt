/*
 * Exposes a ComponentActivity's ViewModelStore through a no-argument function type.
 */
package com.welratec.message.ui.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Reads the store anew on every call, not once at construction.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
