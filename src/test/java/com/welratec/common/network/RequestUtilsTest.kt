/*
 * Tests RequestUtils' background calls with a plain activity as host. finishTask shows a loading
 * dialog and then SignPrizeDialog prizes chosen by the task's answer. The token report sends one
 * report for each stored device id, and requestDownload hands the answer's ad id to a callback and
 * stores it. Answers come from the rule's server unless a test points NetWorkConstants.HTTP_HOST
 * elsewhere. Where a test must show that something does not happen, it sleeps briefly after the
 * last expected event before checking counts.
 */
package com.welratec.common.network

import android.app.Activity
import com.sun.net.httpserver.HttpServer
import com.welratec.AppTestRule
import com.welratec.clickText
import com.welratec.common.callback.OnCommonCallBack2
import com.welratec.common.debug.ApiLogListActivity
import com.welratec.common.debug.ApiLogManager
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.support.Constants
import com.welratec.common.utils.SpUtils
import com.welratec.common.widget.LoadingDialog
import com.welratec.common.widget.dialog.SignPrizeDialog
import com.welratec.textsOf
import com.welratec.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RequestUtilsTest {
    @get:Rule
    val app = AppTestRule()

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Dismissed dialogs stay in getShownDialogs, so this counts every prize dialog shown so far in
     * the test.
     */
    private fun prizeDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<SignPrizeDialog>()

    @Test
    fun finishTaskShowsThePrizeThenTheBonus() {
        ApiLogManager.clear()
        RequestUtils.finishTask("invite", activity)
        waitUntil { prizeDialogs().isNotEmpty() }
        // The loading dialog is the first shown and must be hidden once the answer is handled.
        val loading = ShadowDialog.getShownDialogs().first() as LoadingDialog
        assertFalse(loading.isShowing)
        val prize = prizeDialogs().single()
        assertTrue(textsOf(prize).contains("恭喜获得 5钻石"))
        // Confirming the first prize opens a second one for the bonus.
        clickText(prize, "确定")
        assertTrue(textsOf(prizeDialogs().last()).contains("恭喜获得 3天会员"))

        // Finishing the same task again sends the request and hides the loading dialog but adds no
        // prize, so the count stays at two.
        RequestUtils.finishTask("invite", activity)
        waitUntil { ApiLogManager.getLogs().count { it.url.endsWith("api/task/finish") } == 2 }
        val again = ShadowDialog.getLatestDialog() as LoadingDialog
        waitUntil { !again.isShowing }
        assertEquals(2, prizeDialogs().size)
    }

    @Test
    fun finishTaskPicksTheCurrencyAndSkipsTheBonusWithoutOne() {
        RequestUtils.finishTask("share", activity)
        waitUntil { prizeDialogs().isNotEmpty() }
        // The prize text takes its unit from the task's answer: 积分 for share, 金币 for perfect_data.
        assertTrue(textsOf(prizeDialogs()[0]).contains("恭喜获得 20积分"))
        RequestUtils.finishTask("perfect_data", activity)
        waitUntil { prizeDialogs().size == 2 }
        assertTrue(textsOf(prizeDialogs()[1]).contains("恭喜获得 50金币"))
        // Confirming this prize opens no bonus dialog, so the count stays at two.
        clickText(prizeDialogs()[1], "确定")
        assertEquals(2, prizeDialogs().size)
    }

    @Test
    fun failedCallsNeitherCrashNorLeaveTheLoadingDialog() {
        val crashes = mutableListOf<Throwable>()
        // Exceptions that escape to the test thread are collected so the assertion below can
        // report them.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Points every request at port 1 on the loopback address, where the calls fail to connect.
        NetWorkConstants.HTTP_HOST = "http://127.0.0.1:1/"
        try {
            RequestUtils.finishTask("invite", activity)
            RequestUtils.getVivoToken(moneyValue = "0")
            RequestUtils.requestDownload()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == false }
            // The sleep gives late failure callbacks time to run before the crash list is checked.
            Thread.sleep(300)
            waitUntil { true }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // The handler is removed even when an assertion fails, so later tests run with the
            // default.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
    }

    @Test
    fun vivoTokenReportsForEachIdThatIsSet() {
        Constants.oaid = "oaid-1"
        Constants.imei = "imei-1"
        // With both ids set, one report goes out for each id type, each of type PAY with the money
        // value as cvParam.
        RequestUtils.getVivoToken(3, moneyValue = "30")
        waitUntil { app.server.vivoReports.size == 2 }
        assertEquals(setOf("OAID:oaid-1", "IMEI:imei-1"),
            app.server.vivoReports.map { it["userIdType"].asString + ":" + it["userId"].asString }.toSet())
        assertTrue(app.server.vivoReports.all { it["cvType"].asString == "PAY" && it["cvParam"].asString == "30" })

        // With only the OAID left and no leading argument, exactly one more report goes out, of
        // type ACTIVATION; the sleep and the second count show that none is sent for the null
        // IMEI.
        Constants.imei = null
        RequestUtils.getVivoToken(moneyValue = "0")
        waitUntil { app.server.vivoReports.size == 3 }
        Thread.sleep(300)
        waitUntil { true }
        assertEquals(3, app.server.vivoReports.size)
        assertEquals("ACTIVATION", app.server.vivoReports[2]["cvType"].asString)
        // The shared static id is reset so later tests start without one.
        Constants.oaid = null
    }

    @Test
    fun downloadStoresTheAdIdAndShowsInTheApiLog() {
        ApiLogManager.clear()
        val ids = mutableListOf<Long>()
        val callBack = object : OnCommonCallBack2 {
            override fun onAchieve(strValue: String, adId: Long) { ids += adId }
        }
        RequestUtils.requestDownload(callBack)
        waitUntil { ids.isNotEmpty() }
        // A second request yields the same ad id, and SpUtils holds that id afterwards.
        RequestUtils.requestDownload(callBack)
        waitUntil { ids.size == 2 }
        assertEquals(ids[0], ids[1])
        assertEquals(ids[0], SpUtils.getLong("oppo_adId", -1))

        // The request goes through the logging interceptor: its URL is the first log entry, and
        // the list screen shows both calls.
        assertEquals(NetWorkConstants.HTTP_HOST + "api/ad/download", ApiLogManager.getLogs()[0].url)
        val list = Robolectric.buildActivity(ApiLogListActivity::class.java).setup()
        assertEquals(2, list.get().mBinding!!.rvLogs.adapter!!.itemCount)
        list.destroy()
    }

    @Test
    fun downloadCountsMissingAsZeroAndSkipsUnparsable() {
        // The server below answers with whatever answer holds at the time of each request, so the
        // test can change it between calls.
        var answer = "{\"code\":\"200\",\"result\":{}}"
        val fake = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        fake.createContext("/") { exchange ->
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        fake.start()
        NetWorkConstants.HTTP_HOST = "http://127.0.0.1:${fake.address.port}/"
        try {
            val ids = mutableListOf<Long>()
            val callBack = object : OnCommonCallBack2 {
                override fun onAchieve(strValue: String, adId: Long) { ids += adId }
            }
            RequestUtils.requestDownload(callBack)
            waitUntil { ids.isNotEmpty() }
            // A result with no data gives ad id 0, both to the callback and in storage.
            assertEquals(listOf(0L), ids)
            assertEquals(0L, SpUtils.getLong("oppo_adId", -1))

            // A non-numeric data value is skipped: the callback is not called, so ids still holds
            // the single 0 after the call is logged and a short wait.
            answer = "{\"code\":\"200\",\"result\":{\"data\":\"abc\"}}"
            ApiLogManager.clear()
            RequestUtils.requestDownload(callBack)
            waitUntil { ApiLogManager.getLogs().isNotEmpty() }
            Thread.sleep(200)
            waitUntil { true }
            assertEquals(listOf(0L), ids)
        } finally {
            // Stopped even on failure, so its port is freed for later tests.
            fake.stop(0)
        }
    }
}
