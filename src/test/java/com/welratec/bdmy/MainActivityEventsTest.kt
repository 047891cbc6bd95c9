/*
 * Drives MainActivity under Robolectric by feeding it what the IM, call, push and payment
 * callbacks would deliver. Each test then checks the dialogs, toasts, started activities, routes
 * caught by AppTestRule, and what the BackendServer received. Tests sign in by writing login JSON
 * to SpUtils before starting the activity. Every controller started is kept so that After can tear
 * down any screen a test left alive. Static flags the app keeps are reset in Before and RxJava
 * hooks are reset in After, because both outlive a single test.
 */
package com.welratec.bdmy

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.liteav.model.TRTCAVCallImpl
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.welratec.AppTestRule
import com.welratec.bdmy.bean.GtServicePayloadBean
import com.welratec.bdmy.wxapi.WXPayEntryActivity
import com.welratec.common.bean.AVCallBean
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.utils.Constents
import com.welratec.common.utils.SpUtils
import com.welratec.common.params.MatchmakerDialog
import com.welratec.common.support.Constants
import com.welratec.common.widget.dialog.ChatMessageDialog
import com.welratec.common.widget.dialog.RechargeBeanBottomDialog
import com.welratec.common.debug.ApiLogManager
import com.welratec.bdmy.bean.HomeBannerBean
import com.welratec.common.widget.dialog.GiveGiftPlayDialog
import com.welratec.common.widget.dialog.HeartbeatPlayDialog
import com.welratec.common.widget.dialog.TeenagersAlertDialog
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean
import com.welratec.message.bean.QuickDatingUserBean
import com.welratec.message.bean.QuickDatingBinderBean
import com.welratec.message.bean.QuickDatingUsersRootBean
import com.welratec.waitUntil
import com.tencent.liteav.login.UserModel
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/** The main screen's jobs driven by what the IM, call and push services deliver. */
@RunWith(RobolectricTestRunner::class)
class MainActivityEventsTest {
    /**
     * The rule gives each test a fresh server and an empty route catch, reached through app.
     */
    @get:Rule
    val app = AppTestRule()
    /**
     * Every MainActivity built by start, and the push test's controller, is added here so
     * destroyScreens can close it.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()
    private val application get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        // These static values are set back to their starting state so that a value left by one
        // test does not change the next.
        Constents.isShow = false
        Constants.giftPlaying = false
        NetWorkConstants.QUICK_DATING_WATING_TAG = "0"
    }

    @After
    fun destroyScreens() {
        // Only screens that are not yet destroyed go through pause, stop and destroy, because a
        // test may have ended one itself.
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        // Undoes the computation-scheduler hook that the quick dating test installs.
        RxJavaPlugins.reset()
    }

    private fun signIn(userId: Int, sex: Int) {
        // createTime carries today's date at 10:00. The same JSON is stored under both keys the
        // app reads for the signed-in user.
        val json = "{\"userId\":$userId,\"sex\":$sex,\"headPortrait\":\"avatar/$userId.jpg\"," +
            "\"createTime\":\"${SimpleDateFormat("yyyy-MM-dd").format(Date())}T10:00:00\"}"
        SpUtils.put("loginInfo", json)
        SpUtils.put("myInfo", json)
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so the activity is fully up when
     * it is returned.
     */
    private fun start(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started += it }.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * timestamp is in seconds. A custom element is attached only when data is given, with the JSON
     * bytes in data and the text in description; message(from) alone is a plain message.
     */
    private fun message(from: String, data: String? = null, description: String? = null) = V2TIMMessage().apply {
        userID = from; sender = from; nickName = "n$from"; timestamp = System.currentTimeMillis() / 1000
        if (data != null) customElem = V2TIMCustomElem().apply { this.data = data.toByteArray(); this.description = description }
    }

    @Suppress("UNCHECKED_CAST")
    private fun floatList(activity: MainActivity) = (MainActivity::class.java.getDeclaredField("messageList")
        .apply { isAccessible = true }.get(activity) as List<V2TIMMessage>).map { it.userID }

    /**
     * Returns the paths of the routes caught so far, in the order they were requested.
     */
    private fun lostPaths() = AppTestRule.lostRoutes.map { it.path }

    @Test
    fun newMessagesSendTheTipFillTheFloatListSetTheWinnerAndPopUp() {
        signIn(9001, 1)
        val activity = start()
        // A custom text message gets three responses, each checked below: an IM message with the
        // tip text sent to the server, a ChatMessageDialog, and the unread avatar made visible.
        TUIKit.receive(message("9101", "{\"businessID\":\"text\"}", "加我 13812345678"))
        // imMessages fills in from the app's background request, so the main looper is pumped
        // until the message arrives.
        waitUntil { app.server.imMessages.isNotEmpty() }
        assertTrue(app.server.imMessages[0].toString().contains("风险提示"))
        assertTrue(ShadowDialog.getLatestDialog() is ChatMessageDialog)
        assertEquals(View.VISIBLE, activity.mBinding!!.imgUserAlert.visibility)

        TUIKit.receive(message("9102"))
        TUIKit.receive(message("9101"))
        // Entries are appended in arrival order, and a repeat sender is kept as a separate entry.
        assertEquals(listOf("9101", "9102", "9101"), floatList(activity))
        // cleanBoyNewMessage drops every entry from that sender, both 9101s here, which leaves
        // only 9102.
        LiveEventBus.get("cleanBoyNewMessage", String::class.java).post("9101"); idle()
        assertEquals(listOf("9102"), floatList(activity))
        // The posted index 0 opens the chat with the sender at that position, which is 9102.
        LiveEventBus.get("clickBoyNewMessage", Int::class.java).post(0); idle()
        val chat = shadowOf(application).nextStartedActivity
        assertEquals("9102", (chat.getSerializableExtra("chatInfo") as ChatInfo).id)
        // cleanAllBoyNewMessage empties the list even with a null payload.
        LiveEventBus.get<Any>("cleanAllBoyNewMessage").post(null); idle()
        assertEquals(emptyList<String>(), floatList(activity))

        // A chat_tip of type 7 carries id!!roomType in giftName, so 9102!!2 sets winner id 9102
        // and room type 2.
        TUIKit.receive(message("9102", "{\"businessID\":\"chat_tip\",\"type\":\"7\",\"giftName\":\"9102!!2\"}")); idle()
        assertEquals(9102, NetWorkConstants.quickDating_WINNER_Id)
        assertEquals(2, NetWorkConstants.quickDating_WINNER_RoomType)
    }

    private fun openChat(id: String) = Robolectric.buildActivity(com.welratec.message.ui.ChatActivity::class.java,
        Intent().putExtra("chatInfo", ChatInfo().apply { type = 1; this.id = id })).setup()

    @Test
    fun theOpenChatsMessagesStayOutOfTheFloatList() {
        signIn(9001, 1)
        val activity = start()
        // While ChatActivity is open on 9101, that sender's messages stay out of the float list.
        // Once the chat is destroyed, they are listed again.
        val chat = openChat("9101")
        TUIKit.receive(message("9101"))
        TUIKit.receive(message("9102"))
        assertEquals(listOf("9102"), floatList(activity))
        chat.pause().stop().destroy()
        TUIKit.receive(message("9101"))
        assertEquals(listOf("9102", "9101"), floatList(activity))
    }

    @Test
    fun aCallDuringAChatOpensTheCallDialogAndTheCallScreen() {
        signIn(9101, 2)
        start()
        val chat = openChat("9001")
        // The four permissions used by calls are granted up front, as in the other call tests.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        LiveEventBus.get("avCall", AVCallBean::class.java).post(AVCallBean(UserModel().apply { userId = "9001" }, 2, 78))
        // Moving the looper a second ahead also runs main-thread tasks that were posted with
        // delays of up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // CallActivity has no route in this program, so the request lands in lostRoutes; the room
        // id 78 from AVCallBean arrives as CallRoomID.
        assertEquals(78, AppTestRule.lostRoutes.single { it.path == "/message/CallActivity" }.extras.getInt("CallRoomID"))
        chat.pause().stop().destroy()
    }

    @Test
    fun anUnreadMessageShowsOnTheMessageTabAndItsAvatarAtTheBottom() {
        signIn(9001, 1)
        val activity = start()
        TUIKit.receive(message("9103", "{\"businessID\":\"text\"}", "你好").apply { faceUrl = "avatar/9103.jpg" })
        idle()
        // The unread avatar view is tagged with the sender's id.
        assertEquals("9103", activity.mBinding!!.imgUserAlert.tag)
        assertEquals(View.VISIBLE, activity.mBinding!!.imgUserAlert.visibility)
        val tab = activity.supportFragmentManager.fragments.first { it is com.welratec.message.ui.MessageFragment }
        val list = tab.view as androidx.recyclerview.widget.RecyclerView
        // A RecyclerView outside a laid-out window has no children until it is measured and laid
        // out by hand.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The row's first three texts are the nickname (n plus the id), the last message, and the
        // unread count.
        assertEquals(listOf("n9103", "你好", "1"), com.welratec.textsOf(list.getChildAt(0)).take(3))
        list.getChildAt(0).performClick()
        // Tapping the row opens the chat for that sender, 9103.
        assertEquals("9103", (shadowOf(application).nextStartedActivity.getSerializableExtra("chatInfo") as ChatInfo).id)
    }

    @Test
    fun forceOfflineAndExpiredSignInLogOutToTheLoginScreen() {
        // Both IM sign-out causes run through the same loop, each with its own toast. Every round
        // signs in and starts a new activity, because the previous round signed out.
        for ((push, toast) in listOf({ TUIKit.forceOffline() } to "您的帐号已在其它终端登录",
                { TUIKit.userSigExpired() } to "帐号已过期，请重新登录")) {
            signIn(9001, 1)
            val activity = start()
            TUIKit.login("9001", "sig", null)
            push(); idle()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            // Signing out clears the IM login, the offline push config and the stored loginInfo.
            // It then finishes this screen and starts LoginActivity.
            assertNull(TUIKit.getLoginUser())
            assertNull(V2TIMManager.getOfflinePushManager().offlinePushConfig)
            assertEquals("", SpUtils.getString("loginInfo", ""))
            assertTrue(activity.isFinishing)
            // Only the last part of the class name is compared, so the package does not matter.
            assertEquals("LoginActivity", shadowOf(application).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
        }
    }

    @Test
    fun callsOpenTheCallScreenAndQuickDatingDialsFourUsers() {
        // A TestScheduler replaces the computation scheduler, so the 15 s dial interval advances
        // only when the test moves it.
        val ticks = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        signIn(9101, 2)
        val activity = start()
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The call is from 9001 with room 77; the route is caught as lost and its CallRoomID
        // checked.
        LiveEventBus.get("avCall", AVCallBean::class.java).post(AVCallBean(UserModel().apply { userId = "9001" }, 2, 77))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val call = AppTestRule.lostRoutes.single { it.path == "/message/CallActivity" }
        assertEquals(77, call.extras.getInt("CallRoomID"))

        // An accepted invite while waiting for quick dating asks the server for the C2C call.
        NetWorkConstants.QUICK_DATING_WATING_TAG = "1"
        (TRTCAVCallImpl.sharedInstance(activity) as TRTCAVCallImpl).inviteeAccepted("c1", "9001", null)
        // The server request ends in a route to TRTCVideoCallActivity, which is caught as lost.
        waitUntil { AppTestRule.lostRoutes.any { it.path == "/message/TRTCVideoCallActivity" } }
        // The view model keeps the id of the user who accepted.
        assertEquals("9001", activity.mViewModel.strQuickDating_Accept_ManID)

        // One round holds five users, 9101 to 9105, passed with round value 1.
        val users = QuickDatingUsersRootBean((1..5).map { QuickDatingUserBean(9100 + it) }, 1)
        LiveEventBus.get<Any>("QuickMating_USER").post(users)
        // The ticks are subscribed on a new thread: the first one comes once that has run.
        waitUntil { ticks.triggerActions(); activity.pollCallUserID != 0 }
        // The first dial plus three 15 s ticks give 9101, 9102, 9103 and 9104 in order.
        val dialled = mutableListOf(activity.pollCallUserID)
        for (tick in 1..3) {
            ticks.advanceTimeBy(15, TimeUnit.SECONDS); idle()
            dialled += activity.pollCallUserID
        }
        assertEquals(listOf(9101, 9102, 9103, 9104), dialled)
        // A fourth tick ends the round: the waiting tag returns to 0 and the call id is cleared.
        ticks.advanceTimeBy(15, TimeUnit.SECONDS); idle()
        assertEquals("0", NetWorkConstants.QUICK_DATING_WATING_TAG)
        assertEquals("", TRTCAVCallImpl.sharedInstance(activity).callId)

        // "QuickMating_CALL_STATE" stops a round under way: no user is dialled after it.
        NetWorkConstants.QUICK_DATING_WATING_TAG = "1"
        LiveEventBus.get<Any>("QuickMating_USER").post(users)
        waitUntil { ticks.triggerActions(); activity.pollCallUserID == 9101 }
        // The tag is 0 only while the stop event is posted and is then set back to 1. An unchanged
        // pollCallUserID after the next tick therefore comes from the stop event, not from the
        // tag.
        NetWorkConstants.QUICK_DATING_WATING_TAG = "0"
        LiveEventBus.get<Any>("QuickMating_CALL_STATE").post(QuickDatingBinderBean("2"))
        NetWorkConstants.QUICK_DATING_WATING_TAG = "1"
        ticks.advanceTimeBy(15, TimeUnit.SECONDS); idle()
        assertEquals(9101, activity.pollCallUserID)
        // Set back to 0 so that nothing later in this test sees a waiting state; Before resets it
        // too.
        NetWorkConstants.QUICK_DATING_WATING_TAG = "0"
    }

    @Test
    fun pushBeansRouteOrPostAndChatInfoOpensTheChat() {
        signIn(9001, 1)
        // Each push is a MainActivity intent carrying a GtServicePayloadBean, which holds a type
        // and optional data, in the pushBean extra.
        fun push(type: Int, data: String? = null) =
            Intent(application, MainActivity::class.java).putExtra("pushBean", GtServicePayloadBean(type, data))
        val controller = Robolectric.buildActivity(MainActivity::class.java, push(102)).setup().also { started += it }
        // newIntent delivers each push to the same activity. Four pushes give three caught routes
        // in delivery order, so one of the types starts no route.
        controller.newIntent(push(251)).newIntent(push(4242)).newIntent(push(1002))
        assertEquals(listOf("/message/InteractiveMessageActivity", "/mine/MyBeanActivity", "/message/MessageActivity"), lostPaths())
        // The first route carries the extra type with value 1.
        assertEquals(1, AppTestRule.lostRoutes[0].extras.getInt("type"))
        var dynamic: String? = null
        LiveEventBus.get("noticeToDynamic", String::class.java).observeForever { dynamic = it }
        // Type 106 posts its data, 31, on noticeToDynamic instead of routing.
        controller.newIntent(push(106, "31")); idle()
        assertEquals("31", dynamic)
        // An intent with chatInfo opens that chat directly.
        controller.newIntent(Intent().putExtra("chatInfo", ChatInfo().apply { type = 1; id = "9101" }))
        assertEquals("9101", (shadowOf(application).nextStartedActivity.getSerializableExtra("chatInfo") as ChatInfo).id)
    }

    @Test
    fun weChatPayResultsToastPostAndFinish() {
        signIn(9001, 1)
        val posted = mutableListOf<String>()
        LiveEventBus.get<Any>("paySuccess").observeForever { posted += "paySuccess" }
        LiveEventBus.get<Any>("payFail").observeForever { posted += "payFail" }
        // Every result clears this stored order amount, which is checked as 0 after the loop.
        SpUtils.put("Order_Pay_Money", 30f)
        // ERR_OK posts paySuccess. Cancel, denied and the unknown code -99 each post payFail, and
        // every result finishes the screen.
        for (code in listOf(BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -99)) {
            val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
            pay.onResp(PayResp().apply { errCode = code }); idle()
            assertTrue(pay.isFinishing)
        }
        assertEquals(listOf("paySuccess", "payFail", "payFail", "payFail"), posted)
        assertEquals(0f, SpUtils.getFloat("Order_Pay_Money"), 0f)
        // The last code, -99, leaves the unknown-code toast as the latest one.
        assertEquals(application.getString(R.string.paycode_unknown), ShadowToast.getTextOfLatestToast())
        // WeChat's callback intent is handled once.
        val intent = Intent(application, WXPayEntryActivity::class.java)
            .putExtras(Bundle().also { PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_content", "").putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("", 1, "com.tencent.mm"))
        // The extras follow the layout WeChat's SDK reads from a callback intent, including a
        // checksum computed by the SDK over the same content, version and package. The screen
        // therefore parses the cancel result, and one more post brings the count to five.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup(); idle()
        assertEquals(5, posted.size)
    }

    @Test
    fun customMessagesPlayGiftsOneAtATimeShowTasksAndCancelCalls() {
        signIn(9001, 1)
        start()
        // A custom element with no data is delivered first, before any gift.
        TUIKit.receive(message("9101").apply { customElem = V2TIMCustomElem() }); idle()
        fun gift(type: String) = message("9101", "{\"businessID\":\"gift\",\"sendUserId\":\"9001\",\"type\":\"$type\",\"giftAnimation\":\"a.svga\"}")
        // Type 4 shows a HeartbeatPlayDialog. While it is up, the type 1 gift that follows shows
        // no GiveGiftPlayDialog.
        TUIKit.receive(gift("4"))
        TUIKit.receive(gift("1"))
        val heart = ShadowDialog.getShownDialogs().filterIsInstance<HeartbeatPlayDialog>().single()
        assertTrue(ShadowDialog.getShownDialogs().none { it is GiveGiftPlayDialog })
        // After the heartbeat is dismissed and another type 1 gift arrives, exactly one
        // GiveGiftPlayDialog is shown, so gifts play one at a time.
        heart.dismiss(); idle()
        TUIKit.receive(gift("1")); idle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is GiveGiftPlayDialog })

        // An xxy_secretary message of type 1 from user 0 shows its content as an alert dialog's
        // message.
        TUIKit.receive(message("0", "{\"businessID\":\"xxy_secretary\",\"type\":\"1\",\"content\":\"完成任务领奖励\"}")); idle()
        assertEquals("完成任务领奖励", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        var cancelled: Any? = null
        LiveEventBus.get<Any>("avCallCancel").observeForever { cancelled = it }
        // This av_call with actionType 2 carries inviteID inv1, the same as lastInviteID. It posts
        // the inviter on avCallCancel and sets needCloseCallDialog.
        Constants.lastInviteID = "inv1"
        TUIKit.receive(message("9101", "{\"businessID\":\"av_call\",\"inviteID\":\"inv1\",\"inviter\":\"9101\",\"actionType\":2," +
            "\"data\":\"{\\\"room_id\\\":5,\\\"call_type\\\":1}\"}")); idle()
        assertEquals("9101", cancelled)
        assertTrue(Constants.needCloseCallDialog)
        // Set back by hand, because needCloseCallDialog is static and Before does not reset it.
        Constants.needCloseCallDialog = false
    }

    @Test
    fun offlineCallAndOemPushFollowTheBrand() {
        // The brand is set before start, and the offline push token checked below starts with the
        // brand name.
        ShadowBuild.setBrand("vivo")
        signIn(9001, 1)
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // An offline call push whose content holds callType 2 and a 30 s timeout; sendTime is now,
        // in seconds.
        val offline = OfflineMessageBean().apply {
            content = "{\"callType\":2,\"timeout\":30}"; sendTime = System.currentTimeMillis() / 1000; sender = "9101"
        }
        start(Intent(application, MainActivity::class.java).putExtra("result", offline))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The sender, 9101, reaches CallActivity as a serialized UserModel in the result extra.
        assertEquals("9101", (AppTestRule.lostRoutes.single { it.path == "/message/CallActivity" }.extras
            .getSerializable("result") as UserModel).userId)
        assertTrue(V2TIMManager.getOfflinePushManager().offlinePushConfig.token.startsWith("vivo-"))
    }

    @Test
    fun callEndShowsTheMatchmakerOnceThenTheTeenDialogOnce() {
        signIn(9001, 1)
        // channelCode 2 is set only for this test; the finally sets it back to 1.
        Constants.channelCode = 2
        try {
            start()
            // The first call end shows a MatchmakerDialog, and declining it stores 1 under
            // HW_MatchMaker_Time.
            LiveEventBus.get<Any>(LiveEvent.Event_OnTrtcDestroy).post(null); idle()
            val maker = ShadowDialog.getLatestDialog() as MatchmakerDialog
            com.welratec.clickText(maker, "不需要")
            assertEquals(1L, SpUtils.getLong("HW_MatchMaker_Time", 0))
            // The test waits until the api/user/random request shows up in the API log before
            // posting more call ends.
            waitUntil { com.welratec.common.debug.ApiLogManager.getLogs().any { it.url.contains("api/user/random") } }
            LiveEventBus.get<Any>(LiveEvent.Event_OnTrtcDestroy).post(null); idle()
            LiveEventBus.get<Any>(LiveEvent.Event_OnTrtcDestroy).post(null); idle()
            // Two more call ends show the TeenagersAlertDialog exactly once.
            assertEquals(1, ShadowDialog.getShownDialogs().count { it is TeenagersAlertDialog })
        } finally {
            Constants.channelCode = 1
        }
    }

    @Test
    fun mensBannerRechargesThroughTheOrderAndWeChatPayAndHidesForTheDay() {
        signIn(9001, 1)
        val activity = start()
        val binding = activity.mBinding!!
        // The men's banner turns visible once its data has come back from the server.
        waitUntil { binding.layBannerMan.visibility == View.VISIBLE }
        // The meal offered through the banner is the first result with saleType 3.
        val meal = activity.mViewModel.goldQueryListDataForMainBanner.value!!.result!!.first { it.saleType == 3 }
        LiveEventBus.get<Any>(LiveEvent.Event_Goto_Banner_Detail).post(HomeBannerBean("recharge", 2, meal))
        // Robolectric has no WeChat app, so the order goes as far as the pay request and ends with
        // the install toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
        assertTrue(ApiLogManager.getLogs().any { it.url.contains("api/wallet/order/pay") })
        // WeChat reports the payment, twice; the first-day order's amount is reported once.
        Constants.oaid = "oaid-1"
        repeat(2) { Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp()) }
        waitUntil { app.server.vivoReports.isNotEmpty() }
        // The sleep and idle give a possible second report time to arrive before the duplicate
        // check.
        Thread.sleep(300); idle()
        val reports = app.server.vivoReports.map { it["userIdType"].asString to it["cvParam"].asString }
        // No report pair repeats, and every cvParam is the meal price as a Float string, so a
        // price of 30 becomes 30.0.
        assertEquals(reports.distinct(), reports)
        assertTrue(reports.all { it.second == meal.price.toFloat().toString() })
        // Posting 1 on showRechargeDialog opens a RechargeBeanBottomDialog.
        LiveEventBus.get<Any>("showRechargeDialog").post(1); idle()
        assertTrue(ShadowDialog.getLatestDialog() is RechargeBeanBottomDialog)

        // Once closed, the banner stays GONE, even in a newly started activity after its banner
        // data has loaded.
        binding.imgCloseBanner.performClick()
        assertEquals(View.GONE, binding.layBannerMan.visibility)
        val again = start()
        waitUntil { again.mViewModel.goldQueryListDataForMainBanner.value != null }
        assertEquals(View.GONE, again.mBinding!!.layBannerMan.visibility)
    }

    @Test
    fun vipBannerOrdersTheVipThroughBilling() {
        signIn(9002, 1)
        val activity = start()
        waitUntil { activity.mBinding!!.layBannerMan.visibility == View.VISIBLE }
        // The banner shows the VIP page, and it is tapped.
        val adapter = activity.mBinding!!.banner.adapter as com.welratec.bdmy.adapter.HomeBannerAdapter
        // The adapter is driven directly: a holder is created and bound with the item whose action
        // is vip.
        val page = adapter.onCreateViewHolder(activity.mBinding!!.banner, 0)
        adapter.onBindView(page, (0 until adapter.realCount).map { adapter.getData(it) }.first { it.action == "vip" }, 0, adapter.realCount)
        // Looper time is moved 600 ms ahead, so main-thread tasks delayed by up to that much run
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        page.itemView.performClick()
        // The tap opens a dialog whose open button is clicked by its text. Both the speed VIP
        // order request and the pay order request then appear in the API log.
        com.welratec.clickText(ShadowDialog.getLatestDialog(), "立即开通")
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
        assertTrue(ApiLogManager.getLogs().any { it.url.contains("api/vip/speed/order") })
        assertTrue(ApiLogManager.getLogs().any { it.url.contains("api/wallet/order/pay") })
    }

    @Test
    fun speedDatingWomanGetsTheMenListAndALootStartsTheCall() {
        signIn(9101, 2)
        val activity = start()
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Waits up to 10 s for the hub to list 9101 as logged in and for the badge to count
        // waiting men.
        waitUntil(10000) { 9101 in app.server.hub.loggedIn() && activity.speedDatingBadge.badgeNumber > 0 }
        assertEquals(View.VISIBLE, activity.mBinding!!.laySpeeddatingTip.visibility)
        // The shown list holds the hub's waiting men, by userId, in the same order.
        assertEquals(app.server.hub.waitingMen().map { it["userId"] }, activity.listUsers.map { it.userId })
        activity.mBinding!!.laySpeeddatingTip.performClick(); idle()
        // The man-list dialog's RecyclerView is laid out by hand so that its first row exists and
        // can be tapped.
        val list = activity.manListDialog!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rlv_fate_persion_sdml)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Answering the first man starts a call screen whose TRTC route is caught as lost.
        list.getChildAt(0).findViewById<View>(R.id.tv_answer_itemsdm).performClick()
        waitUntil { AppTestRule.lostRoutes.any { it.path.startsWith("/message/TRTC") } }
        // A list from the hub's thread reaches the shown list on the main thread.
        Thread(SpeedDatingUsersTask(activity, "", activity.mBinding!!)).apply { start(); join() }
        assertTrue(activity.listUsers.isNotEmpty())
        idle()
        assertEquals(0, activity.listUsers.size)
    }
}
