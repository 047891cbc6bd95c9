/*
 * Starts the app the way a launch does: SplashActivity runs first and MainActivity is built from
 * the intent the splash started. The user comes from the bdmy.start.user system property, or 9001.
 * Once the profile has arrived and six seconds of delayed main-thread work have run, it prints the
 * tabs with the checked one starred, the current page and fragments, both badges, the banner state
 * and the text of every dialog still showing. Nothing is asserted.
 */
package com.welratec.bdmy

import android.os.Looper
import com.welratec.AppTestRule
import com.welratec.common.support.myInfo
import com.welratec.common.utils.SpUtils
import com.welratec.textsOf
import com.welratec.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The README's start command: runs the app from its launcher under Robolectric against the backend
 * stand-in on this machine, signed in as one of the backend's users, and prints what the main
 * screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun start() {
        // Only userId is stored, so the nickname and sex printed come from the server's profile
        // answer.
        val userId = System.getProperty("bdmy.start.user") ?: "9001"
        SpUtils.put("loginInfo", "{\"userId\":$userId}")
        SpUtils.put("myInfo", "{\"userId\":$userId}")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        waitUntil { myInfo.nickName.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val binding = activity.mBinding!!
        val menu = binding.navView.menu
        println("== ${activity.javaClass.simpleName}, signed in as ${myInfo.nickName} (user $userId, sex ${myInfo.sex})")
        println("tabs: " + (0 until menu.size()).joinToString(" | ") {
            menu.getItem(it).title.toString() + if (menu.getItem(it).isChecked) " *" else "" })
        println("page: ${binding.viewPager2.currentItem} " +
            activity.supportFragmentManager.fragments.joinToString { it.javaClass.simpleName })
        println("message badge: ${activity.chatBadge.badgeNumber}, speed-dating badge: ${activity.speedDatingBadge.badgeNumber}")
        // Visibility 0 is View.VISIBLE.
        println("banner: " + if (binding.layBannerMan.visibility == 0) "shown" else "hidden")
        // Dismissed dialogs stay in getShownDialogs, so only those still showing are printed, with
        // blank texts dropped.
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            println("dialog ${dialog.javaClass.simpleName}: " + textsOf(dialog).filter { it.isNotBlank() }.joinToString(" / "))
        }
    }
}
