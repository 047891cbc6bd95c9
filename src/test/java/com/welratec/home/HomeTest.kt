/*
 * Runs the home tab inside MainActivity against the server that AppTestRule supplies. It checks
 * the speed-matching counters, the two user lists, greeting, matching, and the home dialogs.
 * homeTab() stores a signed-in user, waits for the profile and the first list to arrive, then
 * returns the activity with the fragment's data binding. Waits use waitUntil for server replies
 * and idle() for the main looper's timed work; texts() drops blank strings so assertions list only
 * what is shown.
 */
package com.welratec.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.opensource.svgaplayer.SVGAImageView
import com.signalR.SpeedDatingUsersItemData
import com.welratec.AppTestRule
import com.welratec.bdmy.MainActivity
import com.welratec.common.bean.GoldSetMealItemBean
import com.welratec.common.bean.TodayFatePersonBean
import com.welratec.common.callback.OnCommonCallBack
import com.welratec.common.support.myInfo
import com.welratec.common.utils.SpUtils
import com.welratec.common.widget.dialog.RechargeBeanBottomDialog
import com.welratec.home.databinding.FragmentHomeBinding
import com.welratec.home.ui.HomeFragment
import com.welratec.home.ui.dialog.FirstRewardDialog
import com.welratec.home.ui.dialog.SpeedDatingMenListDialog
import com.welratec.home.ui.dialog.TodayFateDialog
import com.welratec.message.ui.ChatActivity
import com.welratec.textsOf
import com.welratec.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * Advances the main looper's clock by the given seconds, so delayed posts and animations in
     * that span run.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun texts(view: View) = textsOf(view).filter { it.isNotBlank() }

    /** The home tab as MainActivity shows it, for one of the backend's women. */
    private fun homeTab(): Pair<MainActivity, FragmentHomeBinding> {
        // Both stored entries carry userId 9101, so MainActivity starts signed in. Its nickName
        // arrives from the server later, which is what the next wait is for.
        SpUtils.put("loginInfo", "{\"userId\":9101}")
        SpUtils.put("myInfo", "{\"userId\":9101}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { myInfo.nickName.isNotEmpty() }
        // single() fails unless exactly one HomeFragment is attached.
        val fragment = activity.supportFragmentManager.fragments.single { it is HomeFragment }
        val binding = DataBindingUtil.getBinding<FragmentHomeBinding>(fragment.requireView())!!
        // The list is empty until the server replies, so reading children before this point would
        // find none.
        waitUntil { (binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        idle()
        return activity to binding
    }

    @Test
    fun homeTabFillsItsListsFromTheServer() {
        val (_, binding) = homeTab()
        // The six texts come in two groups of three: voice, its online count, its button; then
        // video, its count, its button. Index 2 is the voice button and index 5 the video button.
        assertEquals(listOf("语音速配", "2人在线", "去匹配", "视频速配", "0人在线", "去匹配"), texts(binding.layTopInfoFghome))
        assertEquals(listOf("推荐", "新人"), texts(binding.tabLayout))
        assertEquals(3, binding.recyclerView.adapter!!.itemCount)
        // Tapping the second tab title shows the newcomers list, held in the pager's second child.
        binding.tabLayout.getTitleView(1).performClick()
        idle()
        assertEquals(3, (binding.viewPager.getChildAt(1) as RecyclerView).adapter!!.itemCount)

        // On its own, outside the main screen.
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val alone = HomeFragment()
        // commitNow attaches the fragment at once, so requireView() on the next line has a view.
        // The fragment still loads its list with no MainActivity around it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, alone).commitNow()
        val own = DataBindingUtil.getBinding<FragmentHomeBinding>(alone.requireView())!!
        waitUntil { (own.recyclerView.adapter?.itemCount ?: 0) == 3 }
    }

    @Test
    fun userCardsShowThePersonAndTurnAGreetingIntoAMessage() {
        val (activity, binding) = homeTab()
        val first = binding.recyclerView.getChildAt(0)
        // The first card shows name, greet label, a city/job/age line, a signature, a number and a
        // button, in layout order.
        assertEquals(listOf("清风", "打招呼", "深圳 | 工程师 | 32岁", "认真找一个能一起看海的人", "700", "搭讪"), texts(first))
        assertTrue(first.findViewById<SVGAImageView>(R.id.svgaLoop).isAnimating)
        val photos = first.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, photos.adapter!!.itemCount)
        // Tapping the second photo opens a preview whose ViewPager starts at that same index, 1.
        photos.getChildAt(1).performClick()
        idle()
        val preview = ShadowDialog.getLatestDialog()
        val pager = preview.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        assertEquals(1, pager.currentItem)
        preview.dismiss()

        // A greeting plays the svga animation. After three more seconds the card is rebound, and
        // its last text becomes the private-message label, whose tap opens ChatActivity.
        first.findViewById<View>(R.id.clMenu).performClick()
        waitUntil { binding.recyclerView.getChildAt(0).findViewById<SVGAImageView>(R.id.svga).visibility == View.VISIBLE }
        idle(3)
        val greeted = binding.recyclerView.getChildAt(0)
        assertEquals("私信", texts(greeted).last())
        greeted.findViewById<View>(R.id.clMenu).performClick()
        idle()
        assertEquals(ChatActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(activity.mBinding != null)
    }

    @Test
    fun matchingBannerShowsTheGameAndJoinsIt() {
        val (_, binding) = homeTab()
        assertEquals(listOf("语音速配", "2人在玩", "立即加入"), texts(binding.viewPager2))
        // Joining from the banner puts the voice button, index 2, into its matching state; the
        // video tile then does the same for index 5.
        binding.viewPager2.findViewById<View>(com.welratec.common.R.id.tv_jionus_itemhmb).performClick()
        Thread.sleep(300)
        waitUntil { texts(binding.layTopInfoFghome)[2] == "匹配中" }
        binding.layVideoSp.performClick()
        waitUntil { texts(binding.layTopInfoFghome)[5] == "匹配中" }
    }

    @Test
    fun dialogsPickGreetAnswerClaimAndPay() {
        val (activity, _) = homeTab()
        var greeted: List<TodayFatePersonBean>? = null
        val fate = TodayFateDialog(activity) { greeted = it }
        fate.setDialogList(listOf(TodayFatePersonBean(1, "甲", ""), TodayFatePersonBean(2, "乙", "")))
        fate.show()
        idle()
        // Tapping row 0 takes the first person out of what the one-key button hands over, so only
        // "乙" reaches the callback.
        fate.findViewById<RecyclerView>(R.id.rlv_fate_persion_tfd).getChildAt(0).performClick()
        fate.findViewById<View>(R.id.tv_onkey_chatup_tfd).performClick()
        assertEquals(listOf("乙"), greeted!!.map { it.nickName })

        var answered: SpeedDatingUsersItemData? = null
        var achieved = ""
        val men = SpeedDatingMenListDialog(activity) { answered = it }
        men.setCallBack(object : OnCommonCallBack {
            override fun onAchieve(strId: String, strUrl: String, type: Int) { achieved = "$strId/$strUrl" }
        })
        men.show()
        // The list is set after show(), and the dialog still fills in: a count line, then the
        // caller's name, room type 2 shown as video, and an answer button.
        men.setDialogList(listOf(SpeedDatingUsersItemData().apply { userId = 9001; nickName = "清风"; roomType = 2 }))
        idle()
        assertEquals(listOf("1位用户等待速配", "清风", "视频速配", "接听"), texts(men.window!!.decorView))
        men.findViewById<RecyclerView>(R.id.rlv_fate_persion_sdml).getChildAt(0).findViewById<View>(R.id.tv_answer_itemsdm).performClick()
        assertEquals(9001, answered!!.userId)
        // Answering passes the whole user to the constructor callback and also calls onAchieve
        // with userId as strId and roomType as strUrl, which gives "9001/2".
        assertEquals("9001/2", achieved)

        var claimed = false
        val reward = FirstRewardDialog(activity) { claimed = true }
        reward.show()
        reward.findViewById<View>(R.id.tvReward).performClick()
        assertTrue(claimed)

        var paid = ""
        val recharge = RechargeBeanBottomDialog(activity, listOf(GoldSetMealItemBean(101, 6.0, 60, 3, 1), GoldSetMealItemBean(102, 30.0, 300)),
            { meal, way -> paid = "${meal.id}/$way" }, { })
        recharge.show()
        idle()
        // card2 selects the second meal, id 102, and the alipay row sets way 2. Confirming hands
        // both to the pay callback, which gives "102/2".
        recharge.findViewById<View>(R.id.card2).performClick()
        recharge.findViewById<View>(R.id.lay_zfb_pay_dialogfrb).performClick()
        recharge.findViewById<View>(R.id.tv_sure_dialogfrb).performClick()
        idle()
        assertEquals("102/2", paid)
    }
}
