/*
 * Formats numeric text for display, cutting toward zero: "-12345" gives "-1.2w". "100000" gives
 * "10w" because toPlainString avoids the "1E+1" form that stripTrailingZeros leaves.
 */
package com.welratec.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A number for display: below 10000 as it is (no trailing zeros), from 10000 on in units of
 * 10000 with one decimal and "w" ("12345" gives "1.2w"). Text that is not a number is shown as is.
 */
fun String.showMoney(): CharSequence {
    val number = trim().toBigDecimalOrNull() ?: return this
    val tenThousand = BigDecimal(10000)
    if (number.abs() < tenThousand) return number.stripTrailingZeros().toPlainString()
    return number.divide(tenThousand, 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w"
}
