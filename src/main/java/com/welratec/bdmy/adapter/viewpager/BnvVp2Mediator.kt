package com.welratec.bdmy.adapter.viewpager

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welratec.common.callback.OnCommonCallBack

/**
 * Keeps a bottom navigation and a ViewPager2 in step: menu item i shows page i.
 * Every selected item is also reported through [callBack] as onAchieve("", "", itemId).
 */
class BnvVp2Mediator(
    private val bnv: BottomNavigationView,
    private val viewPager2: ViewPager2,
    private val callBack: OnCommonCallBack
) {

    fun attach() {
        bnv.setOnItemSelectedListener { item ->
            val index = indexOf(item.itemId)
            if (index >= 0) {
                // No smooth scroll: the tabs jump straight to their page.
                viewPager2.setCurrentItem(index, false)
            }
            callBack.onAchieve("", "", item.itemId)
            true
        }
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Checking the item does not fire the selected listener, so this cannot loop.
                if (position < bnv.menu.size()) {
                    bnv.menu.getItem(position).isChecked = true
                }
            }
        })
    }

    private fun indexOf(itemId: Int): Int {
        for (i in 0 until bnv.menu.size()) {
            if (bnv.menu.getItem(i).itemId == itemId) {
                return i
            }
        }
        return -1
    }
}
