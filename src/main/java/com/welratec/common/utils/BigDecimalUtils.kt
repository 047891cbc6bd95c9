/*
 * Multiplies two decimal strings exactly and treats blank as 0, so mul("", "3.5") gives "0.0";
 * non-numeric text throws NumberFormatException.
 */
package com.welratec.common.utils

import java.math.BigDecimal

/** Exact decimal sums of amounts written as text; blank counts as 0. */
object BigDecimalUtils {
    @JvmStatic
    fun mul(v1: String, v2: String): String =
        BigDecimal(v1.ifBlank { "0" }).multiply(BigDecimal(v2.ifBlank { "0" })).toPlainString()
}
