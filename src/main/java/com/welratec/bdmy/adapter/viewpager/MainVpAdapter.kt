package com.welratec.bdmy.adapter.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The main screen's tab pages: page i is the fragment stored under key i.
 */
class MainVpAdapter(activity: FragmentActivity, private val fragments: Map<Int, Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    // A missing key gets an empty page rather than a crash.
    override fun createFragment(position: Int): Fragment = fragments[position] ?: Fragment()
}
