/*
 * Gives each Robolectric test a running BackendServer with every app host pointed at it. It also
 * wires the router to the test application and catches routes that have no target. The rule's
 * before must run before the app makes requests, because the hosts live in NetWorkConstants. The
 * helpers pump the main looper until a condition holds, and walk view trees to read or click text.
 */
package com.welratec

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.launcher.ARouter
import com.welratec.common.network.config.NetWorkConstants
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device's part of the app's start under Robolectric, and a backend stand-in on this machine
 * for each test. Routes outside this program end at [lostRoutes] with their path and extras.
 */
class AppTestRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer()
        // start returns the base URL. The other hosts are derived from it, so every service the
        // app calls during a test reaches the same server.
        NetWorkConstants.HTTP_HOST = server.start()
        NetWorkConstants.VIVO_AD_HOST = NetWorkConstants.HTTP_HOST
        NetWorkConstants.IM_API_HOST = NetWorkConstants.HTTP_HOST
        // The signalling hub is served under the hubs/speedDating path of that same host.
        NetWorkConstants.SIGNALR_HOST = NetWorkConstants.HTTP_HOST + "hubs/speedDating"
        System.setProperty("bdmy.carrier.host", NetWorkConstants.HTTP_HOST)
        // lostRoutes is static and shared across tests, so it is emptied before routes are
        // registered again.
        lostRoutes.clear()
        ARouter.getInstance().addRouteGroup(com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`())
        // Registers a provider route at /test/lost that is backed by LostRoutes.
        ARouter.getInstance().addRouteGroup { it["/test/lost"] = RouteMeta.build(RouteType.PROVIDER, LostRoutes::class.java, "/test/lost", "test", null, -1, Int.MIN_VALUE) }
        @Suppress("UNCHECKED_CAST")
        val providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex")
            .apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        // Putting LostRoutes into the router's private providers index, under the DegradeService
        // name, makes it the degrade service. Any path with no registered route then reaches
        // onLost instead of failing.
        providers[DegradeService::class.java.name] = RouteMeta.build(RouteType.PROVIDER, LostRoutes::class.java, "/test/lost", "test", null, -1, Int.MIN_VALUE)
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        router.getDeclaredMethod("afterInit").apply { isAccessible = true }.invoke(null)
        // The router is set up once a process, while Robolectric makes an application a test.
        router.getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    override fun after() {
        server.stop()
    }

    companion object {
        /**
         * Holds the Postcards in the order the app requested them; tests read each one's path and
         * extras.
         */
        val lostRoutes = mutableListOf<Postcard>()
    }
}

class LostRoutes : DegradeService {
    override fun init(context: Context?) {}
    override fun onLost(context: Context?, postcard: Postcard) {
        AppTestRule.lostRoutes += postcard
    }
}

/** Runs the main looper until [done] holds, while the app's background calls come back. */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    // Each round idles the main looper, checks done, then sleeps 10 ms. With the default 5000 ms
    // that is at most about 500 rounds before check throws IllegalStateException with "timed out".
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Every text shown in [view] and below it. */
fun textsOf(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The dialog must have a window; the !! throws otherwise.
 */
fun textsOf(dialog: Dialog): List<String> = textsOf(dialog.window!!.decorView)

fun clickText(dialog: Dialog, text: String) {
    // A depth-first search for the first clickable TextView whose text matches exactly. A matching
    // but non-clickable TextView is skipped, and the search goes on to its siblings.
    fun find(view: View): View? = when {
        view is TextView && view.text.toString() == text && view.isClickable -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    // If no such view exists, this throws NullPointerException, which fails the test at the click.
    find(dialog.window!!.decorView)!!.performClick()
}
