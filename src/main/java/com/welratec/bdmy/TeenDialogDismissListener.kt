/*
 * Singleton function with no arguments, and invoking it does nothing.
 */
package com.welratec.bdmy

object TeenDialogDismissListener : () -> Unit {
    override fun invoke() {
    }
}
