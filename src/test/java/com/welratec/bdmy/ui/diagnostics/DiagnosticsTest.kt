/*
 * Collects every public method whose name starts with print on four diagnostics classes and
 * expects exactly 21. It calls each with System.out redirected to a buffer and requires the
 * trimmed output to be Hello.
 */
package com.welratec.bdmy.ui.diagnostics

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Modifier

class DiagnosticsTest {

    @Test
    fun everyPublicPrintMethodPrintsHello() {
        val methods = listOf(ErrorThrower::class.java, ClockSkewChecks::class.java,
            FailureWrappers::class.java, DateHelpers::class.java)
            .flatMap { it.declaredMethods.toList() }
            .filter { Modifier.isPublic(it.modifiers) && it.name.startsWith("print") }
        assertEquals(21, methods.size)
        val out = System.out
        try {
            for (method in methods) {
                val buffer = ByteArrayOutputStream()
                System.setOut(PrintStream(buffer, true))
                // The null receiver means each method must be static; the empty String array is
                // passed as its single argument, as for a main method.
                method.invoke(null, arrayOf<String>())
                assertEquals(method.name, "Hello", buffer.toString().trim())
            }
        } finally {
            System.setOut(out)
        }
    }
}
