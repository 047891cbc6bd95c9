/*
 * Runs the login flow end to end in Robolectric, against AppTestRule's server or, in one test, a
 * local HttpServer. Screens are reached either through launch(), which starts SplashActivity and
 * then builds every activity it started, or through open(), which goes through an ARouter path.
 * Every controller built is recorded in started, and destroyScreens tears down the ones still
 * alive after each test. Routes that leave this module are read from AppTestRule.lostRoutes.
 * Accounts move between steps through loginInfo, SpUtils and LiveEventBus events.
 */
package com.welratec.login

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sun.net.httpserver.HttpServer
import com.welratec.AppTestRule
import com.welratec.bdmy.MainActivity
import com.welratec.bdmy.SplashActivity
import com.welratec.clickText
import com.welratec.common.bean.LoginInfoBean
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.support.loginInfo
import com.welratec.common.ui.WebViewActivity
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.setUpdateVersionShow
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.common.widget.dialog.PerfectDataBirthdayDialog
import com.welratec.login.params.BindAccountParams
import com.welratec.login.ui.ELoginActivity
import com.welratec.login.ui.LoginActivity
import com.welratec.login.ui.PerfectDataActivity
import com.welratec.login.ui.dialog.AgreementLoginDialog
import com.welratec.login.ui.dialog.AgreementUrlDialog
import com.welratec.login.viewModel.LoginViewModel
import com.welratec.textsOf
import com.welratec.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val app = AppTestRule()

    private val application = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun freshProcess() {
        // Clears the update-prompt flag before each test, so each test begins with it in the same
        // state.
        setUpdateVersionShow(false)
    }

    @After
    fun destroyScreens() {
        // Only controllers not yet destroyed are taken through pause, stop and destroy, so a
        // screen that finished and was destroyed during the test is not destroyed twice.
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    /** Opens [path] through the router, as the app does, and starts the screen it leads to. */
    private fun <T : android.app.Activity> open(path: String, type: Class<T>): T {
        // The intent comes from the router, and the check on its class fails if the path leads
        // elsewhere. The built controller is recorded so it can be torn down later.
        ARouter.getInstance().build(path).navigation(application)
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { started += it }.get()
    }

    /** Taps [view] as a person would, after the click guard's interval. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    private fun clickSpan(text: TextView, label: String) {
        val spanned = text.text as Spanned
        val start = spanned.toString().indexOf(label)
        // Takes the ClickableSpan over the label's first character. single() fails if there is no
        // span there or more than one, which includes a label not present in the text.
        spanned.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(text)
    }

    private fun lastRoute() = AppTestRule.lostRoutes.last()

    /** Opens the app from its launcher and starts the screens it leads to, lowest first. */
    private fun launch(): List<android.app.Activity> {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // nextStartedActivity hands out the newest intent first, and the sequence stops at the
        // first null. Reversing the list builds the screens oldest first, so the screen started
        // last ends up on top.
        return generateSequence { shadowOf(application).nextStartedActivity }.toList().reversed().map {
            Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<android.app.Activity>, it)
                .setup().also { started += it }.get()
        }
    }

    @Test
    fun theLauncherShowsTheQuickLoginOverThePhoneLoginOrTheMainScreenWhenSignedIn() {
        // Launching signed out gives LoginActivity with ELoginActivity above it. tvOther finishes
        // only the quick-login screen.
        val (login, eLogin) = launch()
        assertTrue(login is LoginActivity && eLogin is ELoginActivity)
        tap((eLogin as ELoginActivity).mBinding!!.tvOther)
        assertTrue(eLogin.isFinishing)
        assertFalse(login.isFinishing)

        SpUtils.put("loginInfo", "{\"userId\":9001}")
        // With loginInfo stored, the splash goes straight to MainActivity and passes the pushExt
        // extra along unchanged.
        Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra("pushExt", "x")).setup()
        val main = shadowOf(application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("x", main.getStringExtra("pushExt"))
    }

    @Test
    fun phoneLoginChecksTheNumberAndTheAgreementThenAsksForTheCode() {
        val activity = open("/login/LoginActivity", LoginActivity::class.java)
        val binding = activity.mBinding!!
        // An empty number gives the first hint. A number not starting with 1 (2380...) gives the
        // second. Only 13800138000 gets past the checks.
        tap(binding.flSendSms)
        assertEquals(activity.getString(R.string.login_page_mobile_hint), ShadowToast.getTextOfLatestToast())
        binding.etMobile.setText("23800138000")
        tap(binding.flSendSms)
        assertEquals(activity.getString(R.string.login_page_correct_mobile_hint), ShadowToast.getTextOfLatestToast())

        binding.etMobile.setText("13800138000")
        tap(binding.flSendSms)
        // The agreement box is still unchecked, so sending shows the agreement dialog first.
        // Confirming it checks the box and carries on with the send.
        val dialog = ShadowDialog.getLatestDialog() as AgreementLoginDialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(R.drawable.ic_check_sel, shadowOf(binding.ivAgreement.drawable).createdFromResId)
        waitUntil { AppTestRule.lostRoutes.isNotEmpty() }
        assertEquals("/login/LoginSmsActivity", lastRoute().path)
        assertEquals("13800138000", (lastRoute().extras.getSerializable("commitLogin_info") as BindAccountParams).mobile)
        // The rule's server issued a 6-digit code for this number, and the SMS screen route
        // carries the number in a BindAccountParams.
        assertTrue(app.server.smsCode("13800138000")!!.length == 6)

        // The box is now checked, so a second send skips the dialog and adds a second route.
        tap(binding.flSendSms)
        waitUntil { AppTestRule.lostRoutes.size == 2 }
        assertEquals("/login/LoginSmsActivity", lastRoute().path)

        tap(binding.ivAgreement)
        // ivAgreement1 follows the checkbox: GONE while unchecked and VISIBLE once checked again.
        assertEquals(View.GONE, binding.ivAgreement1.visibility)
        assertEquals(R.drawable.ic_check_def, shadowOf(binding.ivAgreement.drawable).createdFromResId)
        tap(binding.ivAgreement)
        assertEquals(View.VISIBLE, binding.ivAgreement1.visibility)
        assertEquals(R.drawable.ic_check_sel, shadowOf(binding.ivAgreement.drawable).createdFromResId)
    }

    @Test
    fun agreementLinksOpenTheirDocuments() {
        val activity = open("/login/LoginActivity", LoginActivity::class.java)
        val text = activity.mBinding!!.tvAgreement
        // Each span opens share/common.html with its own id as an ACTION_VIEW intent. Fetching
        // that page must return text containing the label without its brackets.
        for ((label, id) in listOf("《用户服务协议》" to 30001, "《隐私政策》" to 30002, "《金币充值协议》" to 30003)) {
            clickSpan(text, label)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(NetWorkConstants.HTTP_HOST + "share/common.html?id=$id", intent.dataString)
            assertTrue(java.net.URL(intent.dataString).readText().contains(label.trim('《', '》')))
        }
        // The agree lambda throws, so cancelling proves the dialog dismisses without agreeing. The
        // span in the dialog opens WebViewActivity with path and title extras instead of an
        // outside viewer.
        val dialog = AgreementLoginDialog(activity) { error("cancel must not agree") }
        dialog.show()
        clickSpan(dialog.findViewById(R.id.tvContent), "《用户隐私政策》")
        val web = shadowOf(application).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(NetWorkConstants.HTTP_HOST + "share/common.html?id=30002", web.getStringExtra("KEY_WEBVIEW_PATH"))
        assertEquals("《用户隐私政策》", web.getStringExtra("KEY_WEBVIEW_TITLE"))
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun weChatLoginBindsANewAccountAndLogsInABoundOne() {
        shadowOf(application.getSystemService(TelephonyManager::class.java)).setSimOperator("46000")
        val (login, eLogin) = launch()
        val binding = (eLogin as ELoginActivity).mBinding!!
        tap(binding.tvWechat)
        val privacy = ShadowDialog.getLatestDialog() as AgreementUrlDialog
        // Tapping the terms line opens the operator's terms page outside the app. "同意" then checks
        // cbPrivacy and goes on with the third-party login, finishing the quick-login screen.
        clickText(privacy, "请阅读并同意《中国移动认证服务条款》")
        assertEquals("https://wap.cmpassport.com/resources/html/contract.html", shadowOf(application).nextStartedActivity.dataString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        clickText(privacy, "同意")
        assertTrue(binding.cbPrivacy.isChecked)
        assertTrue(eLogin.isFinishing)
        waitUntil { AppTestRule.lostRoutes.isNotEmpty() }
        assertEquals("/login/LoginBindMobileActivity", lastRoute().path)
        val params = lastRoute().extras.getSerializable("commitLogin_info") as BindAccountParams
        // A new third-party account is not yet bound, so it routes to the bind screen with
        // thirdType 0 and the name the login returned.
        assertEquals(0, params.thirdType)
        assertEquals("weixin用户", lastRoute().extras.getString("name"))

        // The bind screen (outside this program) binds the openid to a phone number.
        val vm = LoginViewModel()
        // Binds thirdId to a number using a real code from sms(). The thirdLogin event then
        // repeats the third-party login, which now signs in and finishes LoginActivity with that
        // number stored.
        vm.requestBindMobile(BindAccountParams().apply { thirdType = 0; thirdId = params.thirdId; mobile = "13900139000" },
            sms("13900139000"))
        waitUntil { vm.loginLiveData.value != null }
        LiveEventBus.get("thirdLogin", com.umeng.socialize.bean.SHARE_MEDIA::class.java)
            .post(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)
        waitUntil { login.isFinishing }
        assertEquals("13900139000", loginInfo.mobile)
    }

    /** Asks the server for a code for [mobile] and reads it as the phone would. */
    private fun sms(mobile: String): String {
        // Asks through CommonViewModel, as the screens do, and then polls the rule's server until
        // it holds a code for the number.
        val common = com.welratec.common.viewModel.CommonViewModel()
        common.requestSendSms(mobile)
        waitUntil { app.server.smsCode(mobile) != null }
        return app.server.smsCode(mobile)!!
    }

    @Test
    fun afterALoginTheAccountIsStoredAndTheAppGoesOn() {
        val login = open("/login/LoginActivity", LoginActivity::class.java)
        // Status -2 sends a fresh login to PerfectDataActivity, while status 0 sends it to
        // MainActivity. Either way the userId is stored in loginInfo and imSign under imLoginSign.
        LiveEventBus.get("eLoginSuccess", LoginInfoBean::class.java)
            .post(LoginInfoBean(userId = 9001, status = -2, imSign = "sig-9001"))
        waitUntil { login.isFinishing }
        assertEquals(PerfectDataActivity::class.java.name, shadowOf(application).nextStartedActivity.component!!.className)
        assertEquals(9001, loginInfo.userId)
        assertEquals("sig-9001", SpUtils.getString("imLoginSign", ""))

        val again = open("/login/LoginActivity", LoginActivity::class.java)
        LiveEventBus.get("eLoginSuccess", LoginInfoBean::class.java)
            .post(LoginInfoBean(userId = 9001, status = 0, imSign = "sig-9001"))
        waitUntil { again.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(application).nextStartedActivity.component!!.className)
    }

    @Test
    fun oneClickLoginRunsFromTheQuickLoginScreen() {
        // The line number set here becomes the account's mobile. Agreeing in the one-click dialog
        // finishes both login screens and opens PerfectDataActivity for the new account, whose
        // status is -2.
        shadowOf(application.getSystemService(TelephonyManager::class.java)).setLine1Number("13700137000")
        val (login, eLogin) = launch()
        clickText(ShadowAlertDialog.getLatestAlertDialog(), "同意并继续")
        waitUntil { login.isFinishing && eLogin.isFinishing }
        assertEquals(PerfectDataActivity::class.java.name, shadowOf(application).nextStartedActivity.component!!.className)
        assertEquals("13700137000", loginInfo.mobile)
        assertEquals(-2, loginInfo.status)
    }

    @Test
    fun anOutdatedAppIsShownTheUpdateOrSentToTheSettings() {
        // A server that no longer serves this version: 426 for the code request.
        val fake = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Answers every request with HTTP 200. The sms path carries code "426" in the body and
        // every other path returns version 9.9.9, so only the app-level code marks the version as
        // outdated.
        fake.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path.endsWith("api/login/sms")) "{\"code\":\"426\",\"msg\":\"请升级\"}"
            else "{\"code\":\"200\",\"result\":{\"versionName\":\"9.9.9\",\"content\":\"新版本\",\"downloadUrl\":\"\"}}"
            exchange.sendResponseHeaders(200, body.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        fake.start()
        // Points the app at the local server; port 0 lets the system pick a free port.
        NetWorkConstants.HTTP_HOST = "http://127.0.0.1:${fake.address.port}/"
        try {
            val activity = open("/login/LoginActivity", LoginActivity::class.java)
            val binding = activity.mBinding!!
            binding.etMobile.setText("13800138000")
            tap(binding.ivAgreement)
            // With storage denied, sending the code first asks for storage permissions. Refusing
            // them all leads to the settings dialog instead of the update prompt.
            shadowOf(application).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            tap(binding.flSendSms)
            waitUntil { shadowOf(activity).lastRequestedPermission != null }
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
            waitUntil { ShadowDialog.getLatestDialog() is OpenPermissionDialog }
            clickText(ShadowDialog.getLatestDialog(), "去设置")
            assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

            // Cleared again, and storage granted, so the second send reaches the server's 426
            // reply and shows the update dialog titled with 9.9.9.
            setUpdateVersionShow(false)
            shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            tap(binding.flSendSms)
            waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.contains("9.9.9"))
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            fake.stop(0)
        }
    }

    @Test
    fun perfectDataNamesPicksAgeAndSexThenCompletesTheProfile() {
        // A new account, signed in by phone as the code screen does it.
        val vm = LoginViewModel()
        // Signs in with a fresh number and its real code, then setLoginInfo stores the result. The
        // wait ensures PerfectDataActivity opens with a userId.
        vm.requestMobileLogin("13600136000", sms("13600136000"))
        waitUntil { vm.loginLiveData.value != null }
        vm.setLoginInfo(vm.loginLiveData.value!!.result)
        waitUntil { loginInfo.userId > 0 }

        val activity = open("/login/PerfectDataActivity", PerfectDataActivity::class.java)
        val binding = activity.mBinding!!
        // The name starts filled in, and both svgaRefresh and ivAnim replace it with a different
        // one.
        waitUntil { binding.etName.text.isNotEmpty() }
        val first = binding.etName.text.toString()
        tap(binding.svgaRefresh)
        waitUntil { binding.etName.text.toString() != first }
        val second = binding.etName.text.toString()
        tap(binding.ivAnim)
        waitUntil { binding.etName.text.toString() != second }

        tap(binding.tvAge)
        val picker = ShadowDialog.getLatestDialog() as PerfectDataBirthdayDialog
        // Confirming the picker's default date writes an age that ends in "岁". clGirl shows only
        // the girl marker.
        clickText(picker, "确定")
        assertTrue(binding.tvAge.text.endsWith("岁"))
        tap(binding.clGirl)
        assertEquals(View.VISIBLE, binding.ivGirlSelect.visibility)
        assertEquals(View.GONE, binding.ivBoySelect.visibility)

        // An empty name stops completion with tip1. With a name, completion opens MainActivity and
        // stores sex 2 and a status other than -2, and myInfo in SpUtils then holds the new name.
        binding.etName.setText("")
        tap(binding.tvComplete)
        assertEquals(activity.getString(R.string.login_perfect_data_page_tip1), ShadowToast.getTextOfLatestToast())
        binding.etName.setText("小雨")
        tap(binding.tvComplete)
        waitUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(application).nextStartedActivity.component!!.className)
        assertEquals(2, loginInfo.sex)
        assertNotEquals(-2, loginInfo.status)
        assertTrue(SpUtils.getString("myInfo", "")!!.contains("小雨"))
    }
}
