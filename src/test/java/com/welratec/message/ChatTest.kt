/*
 * Drives ChatActivity under Robolectric against the backend reached through app.server. Each test
 * writes a signed-in user into SpUtils, opens the chat through its ARouter route, and waits for
 * the profiles to load before acting. Sends go through the input layout's sendMessageListener or
 * through view clicks. Results are read back from the activity's fields, its message list, toasts,
 * dialogs, the routes recorded by AppTestRule, and the lists kept in app.server.chat. In these
 * tests the man is user 9001 (sex 1) and the woman is 9101 (sex 2), so the fee rules depend on who
 * signs in.
 */
package com.welratec.message

import android.Manifest
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud_file.OnTXCloudUpLoadCallBack
import com.tencent.qcloud_file.TecentQCloudUtils
import com.welratec.AppTestRule
import com.welratec.common.bean.DialogMenuBean
import com.welratec.common.bean.TXCloudRequestInfo
import com.welratec.common.bean.UserBean
import com.welratec.common.helper.gift.CustomGiftMessage
import com.welratec.common.utils.SpUtils
import com.welratec.common.widget.dialog.CompleteAuthenticationDialog
import com.welratec.common.widget.dialog.MoreMenuDialog
import com.welratec.common.widget.giftPlayer.GiftVideoView
import com.welratec.message.ui.*
import com.welratec.waitUntil
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val app = AppTestRule()
    private val application = RuntimeEnvironment.getApplication()

    /**
     * Writes the same JSON, holding userId and sex, under both loginInfo and myInfo, so either key
     * gives the same signed-in user.
     */
    private fun signIn(userId: Int, sex: Int) {
        val json = "{\"userId\":$userId,\"sex\":$sex}"
        SpUtils.put("loginInfo", json)
        SpUtils.put("myInfo", json)
    }

    /** Opens the chat with [peer] by its route, as the app's callers do. */
    private fun open(peer: String): ChatActivity {
        val info = ChatInfo()
        info.type = 1
        info.id = peer
        info.chatName = "peer"
        // Under Robolectric, ARouter's navigation only records the started intent on the shadow
        // application. The next line takes that intent, with its chatInfo extra, and setup() runs
        // the activity through create, start and resume.
        ARouter.getInstance().build("/message/ChatActivity").withSerializable("chatInfo", info).navigation(application)
        val intent = shadowOf(application).nextStartedActivity
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    @Test
    fun openingByRouteLoadsThePeerAndAManWithoutGoldCannotPay() {
        signIn(9001, 1)
        val a = open("9101")
        // Waits until both sexes are filled in, because the fee checks later in the test depend on
        // them.
        waitUntil { a.otherSex == 2 && a.mySex == 1 }
        // The backend's detail answer gives txt_chat_cost as ChatBackend.TEXT_PRICE, which is 2,
        // for a peer whose sex is 2; a male peer would give 0.
        assertEquals("2", a.userBean.txt_chat_cost)
        assertEquals("小鹿", a.mBinding!!.tvTitle.text.toString())
        app.server.chat.paidMessages.clear()
        // The man has no gold yet: the fee request is refused with a toast.
        a.mBinding!!.chatLayout.inputLayout.getInputText().setText("你好")
        (a.mBinding!!.chatLayout.inputLayout.getChildAt(2)).performClick()
        // ChatBackend.fee answers code 8 with this text when the sender's gold is below the price,
        // and the chat shows that text as a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "金币不足，请先充值" }
        // A refused fee must leave the message list empty.
        assertTrue(a.mBinding!!.chatLayout.messageLayout.messages.isEmpty())
    }

    @Test
    fun womanSendsFreeTextEmojiCallsAndGiftsThroughTheGates() {
        signIn(9101, 2)
        val a = open("9001")
        waitUntil { a.otherSex == 1 && a.mySex == 2 }
        // An unverified woman is asked to verify first.
        a.userIsReal = 1; a.userStatus = 0
        a.mBinding!!.chatLayout.inputLayout.sendMessageListener.onSendText("hi")
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d is CompleteAuthenticationDialog)
        a.userStatus = 2
        a.mBinding!!.chatLayout.inputLayout.sendMessageListener.onSendText("hi")
        // A text to a man costs nothing, since ChatBackend's textPrice is 0 when the peer's sex is
        // not 2. The list is therefore read without waiting.
        val msgs = a.mBinding!!.chatLayout.messageLayout.messages
        assertEquals(1, msgs.size)
        val json = String(msgs[0].timMessage.customElem.data)
        // The text is carried as a custom element whose JSON data holds award_text and typea "0".
        // The JSON is passed as the assertion message, so a failure shows it.
        assertTrue(json, json.contains("award_text") && json.contains("\"typea\":\"0\""))
        // A long press opens the item menu; a tap on another user's avatar opens the profile.
        val line = a.mBinding!!.chatLayout.messageLayout.getChildAt(0) as android.view.ViewGroup
        // Row 0 is the text just sent. Its second child is long-pressed, and ShadowPopupMenu
        // records the menu this shows.
        line.getChildAt(1).performLongClick()
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu())
        // A message from the peer becomes row 1, and the next line clicks that row's first child.
        val m = MessageInfo(); m.fromUser = "9001"
        a.mBinding!!.chatLayout.messageLayout.addMessage(m)
        ((a.mBinding!!.chatLayout.messageLayout.getChildAt(1) as android.view.ViewGroup).getChildAt(0)).performClick()
        waitUntil { AppTestRule.lostRoutes.isNotEmpty() }
        // The profile route is read from the last entry of AppTestRule.lostRoutes.
        assertEquals("/home/PersonalDetailsActivity", AppTestRule.lostRoutes.last().path)
        // A custom emoji asks for its fee with "group|filter".
        val e = Emoji(); e.filter = "abc"
        // Group 3 with filter abc must give mediaContent "3|abc". The list reaches 3 rows: the
        // text, the added message and the emoji.
        a.mBinding!!.chatLayout.inputLayout.sendMessageListener.onSendCustomEmoji(3, e)
        waitUntil { a.mBinding!!.chatLayout.messageLayout.messages.size == 3 }
        assertEquals("3|abc", a.mediaContent)
        // The call menu asks the server for a call.
        a.mBinding!!.tvCall.performClick()
        val menu = ShadowDialog.getLatestDialog()
        assertTrue(menu is MoreMenuDialog)
        // clickText picks the menu item labelled for a voice call, which must lead to a route to
        // TRTCAudioCallActivity.
        com.welratec.clickText(menu, "语音通话")
        waitUntil { AppTestRule.lostRoutes.any { it.path == "/message/TRTCAudioCallActivity" } }
        // Sending a gift again orders the group gift.
        val g = CustomGiftMessage(); g.giftId = "5"; g.giftNumber = "2"; g.giftGold = "10"; g.giftName = "rose"; g.giftAnimation = "http://x/y.mp4"
        // GoOnSendGiftAction is invoked as a function with the gift and the peer's userBean. It
        // keeps the gift as groupGiftMessage and then places the order.
        GoOnSendGiftAction(a)(g, a.userBean)
        assertEquals("5", a.groupGiftMessage.giftId)
        waitUntil { app.server.chat.giftOrders.isNotEmpty() }
        // The order's price is giftNumber times giftGold, 2 × 10 = 20.0, because
        // ChatBackend.giftOrder stores the price it was sent.
        assertEquals(20.0, app.server.chat.giftOrders[0].price, 0.001)
    }

    @Test
    fun uploadsDownloadsAndVoicePermission() {
        signIn(9001, 1)
        val a = open("9101")
        waitUntil { a.otherSex == 2 }
        // The file holds 5 bytes, which is the last progress value expected below.
        val f = File(application.cacheDir, "a.amr"); f.writeText("audio")
        val latch = CountDownLatch(1)
        var key = ""; var prog = 0L
        // The callbacks may arrive later, so the latch waits up to 5 seconds for onAchieve. The
        // key it delivers must end with -a.amr.
        TecentQCloudUtils.initTencentQCloud(application).upLoadFile(2, f.path, object : OnTXCloudUpLoadCallBack {
            override fun onProgress(currentPercent: Long, totalPercent: Long, info: Any?) { prog = currentPercent }
            override fun onAchieve(strValue: String, code: Int, info: Any?) { key = strValue; latch.countDown() }
        })
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertTrue(key.endsWith("-a.amr")); assertEquals(5L, prog)
        val latch2 = CountDownLatch(1); var code = 0; var v = ""
        TecentQCloudUtils.upLoadMultiFile(2, emptyList(), object : OnTXCloudUpLoadCallBack {
            override fun onProgress(currentPercent: Long, totalPercent: Long, info: Any?) {}
            override fun onAchieve(strValue: String, code2: Int, info: Any?) { code = code2; v = strValue; latch2.countDown() }
        })
        // v is checked without waiting on latch2, so the refusal of an empty list must arrive
        // before upLoadMultiFile returns.
        assertEquals("列表为空！", v)
        // Audio is uploaded, then reported with SendMsg2S; a failed upload toasts.
        a.mBinding!!.chatLayout.inputLayout.sendMessageListener.onSendAudio(f.path, 3)
        waitUntil { app.server.chat.media.isNotEmpty() }
        assertEquals(2, app.server.chat.media[0].type)
        // With a path that has no file, the upload fails and the toast must carry the error text.
        a.mBinding!!.chatLayout.inputLayout.sendMessageListener.onSendAudio("/nope/x.amr", 3)
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("does not exist") == true }
        // A downloaded gift video plays from the file; a failed download from the URL.
        val view = a.mBinding!!.giftVideoView
        // A failed download falls back to playing the gift's URL; a finished download plays the
        // downloaded file's path.
        GiftDownloadListener(view, "/nope", "x.mp4", "http://h/x.mp4").onDownloadFailed(Exception("x"))
        waitUntil { view.source == "http://h/x.mp4" }
        GiftDownloadListener(view, "/nope", "x.mp4", "http://h/x.mp4").onDownloadSuccess(f)
        waitUntil { view.source == f.path }
        // A refused voice permission is asked again and posted as "getSDPermission".
        var posted = false
        // Observed before the call below so the post is not missed; observeForever needs no
        // lifecycle owner.
        LiveEventBus.get<Any>("getSDPermission").observeForever { posted = true }
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        a.mBinding!!.chatLayout.inputLayout.sendMessageListener.onVoiceFailByPermission()
        waitUntil { posted }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun picturesUploadFirstBetweenStrangersAndGiftsSendAfterPayment() {
        signIn(9001, 1)
        val a = open("9101")
        waitUntil { a.otherSex == 2 && a.mySex == 1 }
        val f = File(application.cacheDir, "p.jpg"); f.writeText("img")
        val media = com.luck.picture.lib.entity.LocalMedia(); media.compressPath = f.path; media.width = 10; media.height = 20
        // PickedMediaCallback is loaded by name through reflection, built with the activity, and
        // invoked as a function over the picked media.
        val cb = Class.forName("com.welratec.message.ui.PickedMediaCallback").getConstructor(ChatActivity::class.java).newInstance(a) as (List<com.luck.picture.lib.entity.LocalMedia>) -> Unit
        cb(listOf(media))
        waitUntil { app.server.chat.media.isNotEmpty() }
        // Between users who do not follow each other, the picture is uploaded and handed over as
        // type 3, with the picked height of 20 passed through.
        assertEquals(3, app.server.chat.media[0].type); assertEquals(20, app.server.chat.media[0].height)
        // Both follows are stored so the backend reports the pair as mutual. bothIsFocus is also
        // set on the activity, because its detail was loaded before these follows existed.
        app.server.chat.follow(9001, 9101); app.server.chat.follow(9101, 9001)
        a.bothIsFocus = 1
        val cb2 = Class.forName("com.welratec.message.ui.PickedMediaFocusCallback").getConstructor(ChatActivity::class.java).newInstance(a) as (List<com.luck.picture.lib.entity.LocalMedia>) -> Unit
        cb2(listOf(media))
        // With mutual follows the picture shows in the list. The count of 1 also shows that the
        // earlier path added no row.
        assertEquals(1, a.mBinding!!.chatLayout.messageLayout.messages.size)
        // The picture menu opens; a gift sent again goes out once it is paid.
        a.mBinding!!.tvPicture.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is MoreMenuDialog)
        val g = CustomGiftMessage(); g.giftId = "5"; g.giftNumber = "2"; g.giftGold = "10"; g.giftAnimation = ""
        // lastGift is the gift that the go-on-send button sends again.
        a.lastGift = g
        a.mBinding!!.tvGoOnSend.performClick()
        // The order's answer has reached the screen before the payment SDK reports success.
        waitUntil { a.mCommonViewModel.createGiftOrderData.value != null }
        LiveEventBus.get<Any>("paySuccess").post(null)
        // After payment the gift message joins the picture, giving 2 rows.
        waitUntil { a.mBinding!!.chatLayout.messageLayout.messages.size == 2 }
    }
}
