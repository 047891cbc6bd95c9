/*
 * Checks how WebViewActivity uses its route extras, its WebViewClient and its JavaScript bridge.
 * Every test opens the screen with open(), which goes through ARouter and builds the activity from
 * the intent the router really started. The WebView is reached as the first child of
 * flWebviewContain. Page actions are driven by calling the client and the webShare interface
 * directly, and router targets are read back from AppTestRule.lostRoutes as a path plus extras.
 * The application shadow collects both started intents and permission grants, so the steps within
 * each test depend on their order.
 */
package com.welratec.common.ui

import android.Manifest
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welratec.AppTestRule
import com.welratec.clickText
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.support.Constants
import com.welratec.common.widget.dialog.OpenPermissionDialog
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @get:Rule
    val app = AppTestRule()

    private val application = RuntimeEnvironment.getApplication()

    /** Opens the screen through its route, as the app's callers do. */
    private fun open(vararg extras: Pair<String, String>): ActivityController<WebViewActivity> {
        val postcard = ARouter.getInstance().build("/common/WebViewActivity")
        extras.forEach { postcard.withString(it.first, it.second) }
        postcard.navigation(application)
        // Reads back the intent the router started instead of building one, so the test fails if
        // the route no longer leads to WebViewActivity. setup() then takes the activity through
        // create, start and resume with that intent.
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
    }

    /**
     * The WebView is not a binding field, so it is found as the container's first child. The cast
     * fails if another view is placed there first.
     */
    private fun webViewOf(activity: WebViewActivity) = activity.mBinding!!.flWebviewContain.getChildAt(0) as WebView

    @Test
    fun loadsThePageWithItsTitleAndSendsAppLinksAndOtherSitesOut() {
        val activity = open("KEY_WEBVIEW_PATH" to "https://example.org/rules.html", "KEY_WEBVIEW_TITLE" to "规则").get()
        val binding = activity.mBinding!!
        assertEquals("规则", binding.toolbarLayout.tvTitle.text.toString())
        assertEquals(View.VISIBLE, binding.toolbarLayout.clToolbar.visibility)
        val webView = webViewOf(activity)
        assertEquals("https://example.org/rules.html", shadowOf(webView).lastLoadedUrl)

        // Covers three URL cases, and each call returns true. A non-web scheme leaves as an
        // ACTION_VIEW intent. A page under NetWorkConstants.HTTP_HOST loads in the same WebView.
        // Any other site leaves as an intent.
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?id=1"))
        val out = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("weixin://wap/pay?id=1", out.dataString)
        val page = NetWorkConstants.HTTP_HOST + "share/invite.html"
        assertTrue(client.shouldOverrideUrlLoading(webView, page))
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // The outside site is handed to another app and never loaded, so lastLoadedUrl still holds
        // the invite page from the previous call.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/next.html"))
        assertEquals("https://example.org/next.html", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // A null post on loginExitWebAct is enough to finish the screen; the payload plays no
        // part.
        LiveEventBus.get<Any>("loginExitWebAct").post(null)
        waitUntil { activity.isFinishing }
    }

    @Test
    fun showTitleZeroHidesTheToolbar() {
        val activity = open("KEY_WEBVIEW_PATH" to "https://example.org/", "KEY_WEBVIEW_IS_SHOWTITLE" to "0").get()
        val toolbar = activity.mBinding!!.toolbarLayout.clToolbar
        // KEY_WEBVIEW_IS_SHOWTITLE of "0" leaves the toolbar INVISIBLE rather than GONE, so it
        // keeps space and the height check below still measures it.
        assertEquals(View.INVISIBLE, toolbar.visibility)
        // 10dp, plus the status bar that ImmersionBar's title bar adds above it.
        assertTrue(toolbar.layoutParams.height < (48 * activity.resources.displayMetrics.density).toInt())
    }

    @Test
    fun jsBridgeReachesTheRouterWithTheCodesExtras() {
        val activity = open("KEY_WEBVIEW_PATH" to "https://example.org/").get()
        // The bridge is registered under the name webShare, which is the name page script uses to
        // reach these methods.
        val bridge = shadowOf(webViewOf(activity)).getJavascriptInterface("webShare") as WebViewActivity.JsInterface
        bridge.toUserInfo("5")
        bridge.toTopicDetails("7")
        // The second argument picks the target: "3" routes to the video details screen and "1" to
        // the plain one. The first argument arrives as an Int extra named detailsId.
        bridge.toDynamicDetails("9", "3")
        bridge.toDynamicDetails("11", "1")
        // The users route carries its id as userId and the other routes carry detailsId, so the
        // mapping reads whichever key the path calls for. This gives four routes in the order they
        // were called.
        assertEquals(listOf("/home/PersonalDetailsActivity" to 5, "/home/TopicDetailsActivity" to 7,
            "/dynamic/DynamicVideoDetailsActivity" to 9, "/dynamic/DynamicDetailsActivity" to 11),
            AppTestRule.lostRoutes.map { it.path to it.extras.getInt(if (it.path.endsWith("PersonalDetailsActivity")) "userId" else "detailsId") })
    }

    @Test
    fun releaseDynamicOfTopicFetchesTheTopicAndAsksForPermissions() {
        val controller = open("KEY_WEBVIEW_PATH" to "https://example.org/")
        val activity = controller.get()
        val bridge = shadowOf(webViewOf(activity)).getJavascriptInterface("webShare") as WebViewActivity.JsInterface
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Bridge methods are called off the main thread, as page script calls them, so this one
        // runs on a worker thread that is joined before the route is checked.
        Thread { bridge.releaseDynamicOfTopic("2") }.apply { start(); join() }
        waitUntil { AppTestRule.lostRoutes.isNotEmpty() }
        // With all four permissions granted, the topic with id "2" is fetched and stored in
        // Constants.topicItemBean before the publish menu route is made.
        assertEquals("旅行日记", Constants.topicItemBean.title)
        assertEquals("/dynamic/PublishDynamicMenuActivity", AppTestRule.lostRoutes.single().path)

        // With camera denied, the same call asks for permissions instead of routing.
        shadowOf(application).denyPermissions(Manifest.permission.CAMERA)
        bridge.releaseDynamicOfTopic("3")
        waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Answers every requested permission with -1, which is PackageManager.PERMISSION_DENIED,
        // so the activity sees a full refusal.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { -1 }.toIntArray())
        waitUntil { ShadowDialog.getLatestDialog() is OpenPermissionDialog }
        clickText(ShadowDialog.getLatestDialog(), "去设置")
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(application).nextStartedActivity.action)
        // The settings path adds no route, and the web screen stays resumed underneath.
        assertEquals(1, AppTestRule.lostRoutes.size)
        assertTrue(controller.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }
}
