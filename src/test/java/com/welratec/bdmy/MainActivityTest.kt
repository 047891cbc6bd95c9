/*
 * Drives MainActivity under Robolectric through its start-up work: tab wiring, the requests it
 * sends and stores, the dialogs it chains, and its back-press and teardown duties. Each test first
 * stores an account with signIn, then starts the screen with start, which records the controller
 * so destroyScreens can end it afterwards. freshProcess runs before every test because the checks
 * read static state such as the greetings list, the chat ratio and the request log. Without it,
 * counts taken with calls would include earlier tests' requests. Tests that wait for a later
 * dialog dismiss the update prompt first.
 */
package com.welratec.bdmy

import android.Manifest
import android.os.Looper
import android.os.Process
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.welratec.AppTestRule
import com.welratec.clickText
import com.welratec.common.bean.ChatRatioBean
import com.welratec.common.debug.ApiLogManager
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.support.Constants
import com.welratec.common.support.loginInfo
import com.welratec.common.support.myInfo
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.setUpdateVersionShow
import com.welratec.common.widget.dialog.CompleteAuthenticationDialog
import com.welratec.common.widget.dialog.MoreMenuDialog
import com.welratec.common.widget.dialog.NewUploadHeadTipDialog
import com.welratec.common.widget.dialog.SignDialog
import com.welratec.common.widget.dialog.SignPrizeDialog
import com.welratec.home.ui.dialog.FirstRewardDialog
import com.welratec.common.widget.dialog.TeenagersAlertDialog
import com.welratec.home.ui.dialog.TodayFateDialog
import com.welratec.textsOf
import com.welratec.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val app = AppTestRule()

    @Before
    fun freshProcess() {
        // What one run of the app keeps in memory starts empty, as in a new process.
        ApiLogManager.clear()
        setUpdateVersionShow(false)
        // These flags must start false, or the wait in startupRequestsStoreTheirAnswers would pass
        // before the delayed header requests had run.
        NetWorkConstants.IS_GET_TENCENT_HEADER = false
        NetWorkConstants.IS_GET_TENCENT2_HEADER = false
        Constants.greetingsList.clear()
        Constants.chatRatioBean = ChatRatioBean()
    }

    /** The account a login leaves on the device: one of the backend's users. */
    private fun signIn(userId: Int, sex: Int, headPortrait: String = "avatar/$userId.jpg") {
        // The same JSON goes under both keys, so loginInfo and myInfo read the same account;
        // firstLoginWithoutAvatarAsksForOne passes an empty headPortrait for its account that has
        // no avatar.
        val json = "{\"userId\":$userId,\"sex\":$sex,\"headPortrait\":\"$headPortrait\"}"
        SpUtils.put("loginInfo", json)
        SpUtils.put("myInfo", json)
    }

    /**
     * Every controller that start has built, in order, so destroyScreens can tear each down.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }

    /** Each test's screens end with it, so that their event observers go too. */
    @After
    fun destroyScreens() {
        // Already destroyed screens are skipped, because
        // backTwiceExitsAndResumeAndDestroyDoTheirDuties destroys its own and
        // realPersonDialogRoutesEachChoice calls this between rounds; no screen goes through
        // pause, stop and destroy twice.
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    /**
     * Counts logged requests to one endpoint; the query is cut off before matching, so a URL
     * ending in api/user/myInfo?userId=9500 counts toward api/user/myInfo.
     */
    private fun calls(path: String) = ApiLogManager.getLogs().count { it.url.substringBefore("?").endsWith(path) }

    /** Puts off the update that the start offers, as a person taps 以后再说. */
    private fun putOffTheUpdate() {
        // Waits for an alert whose title holds 发现新版本, the update prompt, and only then presses its
        // negative button, so no other alert is dismissed by mistake.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.contains("发现新版本") } == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
    }

    /**
     * A plain blocking GET on the test thread, so tests check what the server now holds rather
     * than what the app shows.
     */
    private fun server(path: String) = java.net.URL(NetWorkConstants.HTTP_HOST + path).readText()

    @Test
    fun startBindsTabsToPagesAndShowsTheUnreadCount() {
        signIn(9001, 1)
        val activity = start().get()
        val binding = activity.mBinding!!
        // The menu order fixes the tab-to-page indexes: home 0, dynamic 1, message 2, mine 3,
        // which the selections below rely on.
        assertEquals(listOf(R.id.navigation_home, R.id.navigation_dynamic, R.id.navigation_message, R.id.navigation_mine),
            (0 until binding.navView.menu.size()).map { binding.navView.menu.getItem(it).itemId })
        // Swiping is off, so pages change only through the tabs.
        assertFalse(binding.viewPager2.isUserInputEnabled)
        assertEquals(4, binding.viewPager2.adapter!!.itemCount)

        binding.navView.selectedItemId = R.id.navigation_mine
        assertEquals(3, binding.viewPager2.currentItem)
        // The alert image is forced visible first so the next step shows that choosing the message
        // tab hides it.
        binding.imgUserAlert.visibility = View.VISIBLE
        binding.navView.selectedItemId = R.id.navigation_message
        assertEquals(2, binding.viewPager2.currentItem)
        assertEquals(View.INVISIBLE, binding.imgUserAlert.visibility)

        // An unread total from the conversation manager reaches the chat badge.
        ConversationManagerKit.getInstance().updateUnreadTotal(5)
        assertEquals(5, activity.chatBadge.badgeNumber)
    }

    @Test
    fun startupRequestsStoreTheirAnswers() {
        signIn(9001, 1)
        val controller = start()
        // The nickname appearing shows the profile answer reached myInfo; the next two checks show
        // it also updated loginInfo and the stored JSON.
        waitUntil { myInfo.nickName == "清风" }
        assertEquals(1, loginInfo.lvMember)
        assertTrue(SpUtils.getString("myInfo", "")!!.contains("清风"))
        waitUntil { SpUtils.getString("locationInfo", "")!!.isNotEmpty() && Constants.greetingsList.isNotEmpty() }

        // Advances the main looper's clock five seconds so work the activity posted with a delay
        // runs; the chat ratio and both header flags are only filled after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil { Constants.chatRatioBean.chatA > 0 && NetWorkConstants.IS_GET_TENCENT_HEADER && NetWorkConstants.IS_GET_TENCENT2_HEADER }
        // The chat ratio is also kept in SpUtils as a long under IM_chatA.
        assertEquals(Constants.chatRatioBean.chatA.toLong(), SpUtils.getLong("IM_chatA", 0))

        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.contains("发现新版本"))
        // asked is the number of version checks so far; a pause and resume sends the template
        // request but no new version request, so the count must stay equal.
        val asked = calls("api/version/latest")
        controller.pause().resume()
        waitUntil { calls("api/msg/template") > 0 }
        assertEquals(asked, calls("api/version/latest"))
    }

    @Test
    fun firstLoginSignsMenInAndOffersTodaysFate() {
        signIn(9001, 1)
        start()
        putOffTheUpdate()
        // For an account with sex 1, once the update prompt is gone, SignDialog appears with
        // exactly one sign-in request behind it.
        waitUntil { ShadowDialog.getLatestDialog() is SignDialog }
        assertEquals(1, calls("api/sign/in"))
        // Dismissing the sign dialog leads to TodayFateDialog, whose greet button sends exactly
        // one batch greet request.
        clickText(ShadowDialog.getLatestDialog(), "我知道了")
        waitUntil { ShadowDialog.getLatestDialog() is TodayFateDialog }
        clickText(ShadowDialog.getLatestDialog(), "一键搭讪")
        waitUntil { calls("api/greet/batch") == 1 }
    }

    @Test
    fun firstLoginWithoutAvatarAsksForOne() {
        // A new account: the backend has no avatar for it yet.
        signIn(9500, 2, headPortrait = "")
        val activity = start().get()
        // Granted before the upload menu is used, since taking or picking a photo needs these
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        putOffTheUpdate()
        waitUntil { ShadowDialog.getLatestDialog() is NewUploadHeadTipDialog }
        clickText(ShadowDialog.getLatestDialog(), "上传头像")
        waitUntil { ShadowDialog.getLatestDialog() is MoreMenuDialog }
        assertTrue(textsOf(ShadowDialog.getLatestDialog()).containsAll(listOf("拍照上传", "从相册选择")))
        clickText(ShadowDialog.getLatestDialog(), "从相册选择")
        // Choosing the gallery starts an ACTION_GET_CONTENT activity for a result; the test
        // answers it with a real 40 by 40 PNG written to the cache dir.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = java.io.File(activity.cacheDir, "me.png")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 40, 1), "png", picture)
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(picture)))
        // Success is judged on the server side: the user's stored avatar now points at an uploaded
        // file path.
        waitUntil { server("api/user/myInfo?userId=9500").contains("api/upload/file/") }
    }

    @Test
    fun firstRewardPaysOnceAndShowsThePrize() {
        signIn(9001, 1)
        Constants.isFirstLogin = true // as profile completion leaves it
        start()
        // The reward dialog is searched among all shown dialogs, since the update prompt is not
        // dismissed here and may be the latest.
        waitUntil { ShadowDialog.getShownDialogs().any { it is FirstRewardDialog } }
        // Reads the gold balance out of the server's JSON with a regex; for example "gold":250
        // gives 250.
        fun gold() = Regex("\"gold\":(\\d+)").find(server("api/wallet/balance?userId=9001"))!!.groupValues[1].toInt()
        val before = gold()
        // The main clock moves 600 ms before the reward button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        ShadowDialog.getShownDialogs().first { it is FirstRewardDialog }.findViewById<View>(R.id.tvReward).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is SignPrizeDialog }
        assertTrue(textsOf(ShadowDialog.getLatestDialog()).contains("恭喜获得 100金币"))
        // The prize text and the server balance must agree: exactly 100 more than before the
        // press.
        assertEquals(before + 100, gold())
    }

    @Test
    fun realPersonDialogRoutesEachChoice() {
        signIn(9102, 2)
        // Each round starts a fresh screen and presses one button of CompleteAuthenticationDialog;
        // choice 1 to 3 picks index 0 to 2 of the button texts.
        for (choice in 1..3) {
            destroyScreens()
            start()
            // Posting firstGetVersion is what brings the authentication dialog up in this test.
            LiveEventBus.get<Any>("firstGetVersion").post(null)
            waitUntil { ShadowDialog.getLatestDialog() is CompleteAuthenticationDialog && ShadowDialog.getLatestDialog().isShowing }
            val dialog = ShadowDialog.getLatestDialog() as CompleteAuthenticationDialog
            clickText(dialog, listOf("去真人认证", "完善个人资料", "跳过")[choice - 1])
            when (choice) {
                // Where the click navigated is read from the last entry of AppTestRule.lostRoutes.
                1 -> assertEquals("/mine/RealPeopleAuthenticationActivity", AppTestRule.lostRoutes.last().path)
                // The backend's users have passed the real-person check.
                2 -> assertEquals("/mine/PersonalAuthenticationActivity", AppTestRule.lostRoutes.last().path)
                // Skipping leads on to TeenagersAlertDialog rather than to another screen.
                3 -> waitUntil { ShadowDialog.getLatestDialog() is TeenagersAlertDialog }
            }
            // The stored last sign-in time is reset before the next round starts.
            SpUtils.put("lastLoginTimeSign", "")
        }
    }

    @Test
    fun backTwiceExitsAndResumeAndDestroyDoTheirDuties() {
        signIn(9102, 2)
        // With teens_switch set to 1, start routes to TeensSettingActivity, the first navigation
        // recorded.
        SpUtils.put("teens_switch", "1")
        val checks = mutableListOf<Any?>()
        // The observer is registered before start so the single Quick_Dating_Check post made
        // during start is caught.
        LiveEventBus.get<Any>("Quick_Dating_Check").observeForever { checks += it }
        val controller = start()
        val activity = controller.get()
        assertEquals("/mine/TeensSettingActivity", AppTestRule.lostRoutes.first().path)
        assertEquals(1, checks.size)
        // The hub client connects asynchronously; waiting for it makes the later disconnect check
        // meaningful.
        waitUntil { activity.reliableClient?.isConected() == true }

        // The first back press only warns with a toast; the second finishes the activity and kills
        // the process, which ShadowProcess records.
        activity.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        // The client is captured while the activity is still alive so its state can be read after
        // destroy.
        val client = activity.reliableClient!!
        controller.pause().stop().destroy()
        // The hub connection closes on its own thread.
        waitUntil { !client.isConected() }
    }
}
