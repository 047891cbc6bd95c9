/*
 * Converts dp to whole pixels, rounded to nearest: 3dp at density 1.5 gives 5.
 */
package com.welratec.common.utils

import android.content.Context

object SizeUtils {
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
