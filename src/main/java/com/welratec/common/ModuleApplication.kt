/*
 * Holds the running Application in a static field set in onCreate, and getInstance throws until
 * onCreate has run.
 */
package com.welratec.common

import android.app.Application

class ModuleApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private var instance: ModuleApplication? = null

        fun getInstance(): ModuleApplication {
            if (instance == null) throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            return instance!!
        }
    }
}
