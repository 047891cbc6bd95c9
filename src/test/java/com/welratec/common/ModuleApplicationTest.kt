/*
 * Checks ModuleApplication.getInstance on both sides of startup: under Robolectric, with
 * ModuleApplication configured as the app, it returns the very instance created; in a plain JUnit
 * class it throws the lateinit error.
 */
package com.welratec.common

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleApplication::class)
class ModuleApplicationTest {
    @Test
    fun getInstanceIsTheStartedApplication() {
        assertSame(RuntimeEnvironment.getApplication(), ModuleApplication.getInstance())
    }
}

/** Outside Robolectric no application has been created, so onCreate has not run. */
class ModuleApplicationBeforeStartTest {
    @Test
    fun getInstanceThrowsBeforeOnCreate() {
        assertThrows(UninitializedPropertyAccessException::class.java) { ModuleApplication.getInstance() }
    }
}
