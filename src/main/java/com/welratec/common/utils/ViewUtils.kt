/*
 * Stops chosen bottom-navigation items from reacting to a long press, so they show no tooltip.
 */
package com.welratec.common.utils

import android.view.View
import androidx.appcompat.widget.TooltipCompat
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Small view helpers. */
object ViewUtils {

    /**
     * Removes the tooltip that a long press on a bottom-navigation item shows (its title), for
     * the items with the given menu ids.
     */
    @JvmStatic
    fun clearToast(navView: BottomNavigationView, ids: ArrayList<Int>) {
        for (id in ids) {
            // An id that matches no view in navView is skipped.
            val item = navView.findViewById<View>(id) ?: continue
            TooltipCompat.setTooltipText(item, null)
            // Returning true consumes the long press, so nothing else handles it.
            item.setOnLongClickListener { true }
        }
    }
}
