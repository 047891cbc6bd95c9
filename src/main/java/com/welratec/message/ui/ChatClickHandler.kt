/*
 * Singleton function object that takes an integer and performs no work.
 */
package com.welratec.message.ui

internal object ChatClickHandler : (Int) -> Unit {
    override fun invoke(value: Int) {
        
    }
}
