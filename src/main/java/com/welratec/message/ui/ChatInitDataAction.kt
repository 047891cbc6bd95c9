/*
 * Singleton no-argument action whose invoke performs no work when called.
 */
package com.welratec.message.ui

internal object ChatInitDataAction : () -> Unit {
    override fun invoke() {
        
    }
}
