/*
 * Tests the API log from end to end. ApiLogInterceptor on an OkHttp client records each call into
 * ApiLogManager, which caps and searches the entries. ApiLogListActivity shows and filters them
 * and opens ApiLogDetailActivity by log id, and DebugFloatingButton opens and closes that list. A
 * local HttpServer started before each test echoes every request body prefixed by echo: and
 * answers 404 for /missing, so recorded bodies and codes are known in advance; the log is cleared
 * first because the manager's state is shared between tests.
 */
package com.welratec.common.debug

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.ScrollView
import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import android.view.WindowManager
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ApiLogTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun setUp() {
        ApiLogManager.clear()
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            val answer = ("echo:" + String(body)).toByteArray()
            exchange.sendResponseHeaders(if (exchange.requestURI.path == "/missing") 404 else 200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private val client = OkHttpClient.Builder().addInterceptor(ApiLogInterceptor()).build()

    private fun post(path: String, body: String) {
        client.newCall(Request.Builder().url(base + path)
            .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close()
    }

    @Test
    fun interceptorRecordsEachCall() {
        post("/user/login", "{\"phone\":\"138\"}")
        client.newCall(Request.Builder().url("$base/missing").build()).execute().close()
        val logs = ApiLogManager.getLogs()
        // Entries come back newest first, so the later GET to /missing sits at index 0.
        assertEquals(2, logs.size)
        assertEquals("GET", logs[0].method)
        assertEquals(404, logs[0].responseCode)
        val login = logs[1]
        assertEquals("POST", login.method)
        assertEquals("$base/user/login", login.url)
        assertEquals("{\"phone\":\"138\"}", login.requestBody)
        assertEquals(200, login.responseCode)
        assertEquals("echo:{\"phone\":\"138\"}", login.responseBody)
        assertTrue(login.duration >= 0)
    }

    @Test
    fun failedCallIsLoggedAndRethrown() {
        // With the server stopped the connection fails; the call is still logged with code -1 and
        // an EXCEPTION: body, and the error still reaches the caller.
        server.stop(0)
        val failed = runCatching { client.newCall(Request.Builder().url("$base/gone").build()).execute() }
        assertTrue(failed.isFailure)
        val entry = ApiLogManager.getLogs().single()
        assertEquals(-1, entry.responseCode)
        assertTrue(entry.responseBody.startsWith("EXCEPTION: "))
    }

    @Test
    fun storeCapsBodiesAndCountAndSearches() {
        // A 60 KiB body is kept only up to 50 KiB, that is 51200 characters.
        post("/big", "x".repeat(60 * 1024))
        assertEquals(50 * 1024, ApiLogManager.getLogs()[0].requestBody.length)
        // The 200 added entries plus the /big one make 201, one over the cap, so /big drops out,
        // item/200 comes first and item/1 last; only item 7 carries Secret as its response body.
        for (i in 1..200) ApiLogManager.addLog("GET", "$base/item/$i", "", "", 200, if (i == 7) "Secret" else "", 1)
        val logs = ApiLogManager.getLogs()
        assertEquals(200, logs.size)
        assertEquals("$base/item/200", logs[0].url)
        assertEquals("$base/item/1", logs[199].url)
        // Search ignores case, and a blank query returns every entry.
        assertEquals(listOf("$base/item/7"), ApiLogManager.search("sECRET").map { it.url })
        assertEquals(200, ApiLogManager.search(" ").size)
        ApiLogManager.clear()
        assertTrue(ApiLogManager.getLogs().isEmpty())
    }

    @Test
    fun listScreenShowsFiltersClearsAndOpensDetail() {
        post("/first", "a")
        post("/second", "b")
        val controller = Robolectric.buildActivity(ApiLogListActivity::class.java).setup()
        val activity = controller.get()
        val binding = activity.mBinding!!
        val rv = binding.rvLogs
        // The RecyclerView is sized and laid out by hand so it binds view holders; it is laid out
        // again after filtering so the new rows are bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        fun urls() = (0 until rv.adapter!!.itemCount).map { (rv.adapter as ApiLogAdapter).getItem(it).url }
        assertEquals(listOf("$base/second", "$base/first"), urls())

        // Typing into the search field filters the list at once, ignoring case.
        binding.etSearch.setText("FIRST")
        assertEquals(listOf("$base/first"), urls())

        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ApiLogDetailActivity::class.java.name, started.component!!.className)
        // In the newest-first log the /first call is at index 1, so its id is what the click must
        // pass as log_id.
        val id = ApiLogManager.getLogs()[1].id
        assertEquals(id, started.getLongExtra("log_id", 0))

        val detail = Robolectric.buildActivity(ApiLogDetailActivity::class.java, started).setup().get()
        // The detail text view is the child of a ScrollView that is the content's first child; it
        // starts with the method and URL and includes the response body.
        val text = ((detail.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .getChildAt(0) as ScrollView).getChildAt(0) as TextView
        assertTrue(text.text.startsWith("POST $base/first"))
        assertTrue(text.text.contains("echo:a"))

        // Clearing from the list empties both the adapter and the manager, so a detail screen
        // opened later for the old id reports that the entry is not found.
        binding.tvClear.performClick()
        assertEquals(0, rv.adapter!!.itemCount)
        assertTrue(ApiLogManager.getLogs().isEmpty())
        val gone = Robolectric.buildActivity(ApiLogDetailActivity::class.java,
            Intent().putExtra("log_id", id)).setup().get()
        val goneText = ((gone.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .getChildAt(0) as ScrollView).getChildAt(0) as TextView
        assertEquals("log not found", goneText.text.toString())
        controller.destroy()
        assertFalse(ApiLogListActivity.isOpen())
    }

    @Test
    fun floatingButtonTogglesTheLogList() {
        val app = RuntimeEnvironment.getApplication()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // Without overlay permission init adds no view; once permission is granted, a second init
        // adds one TextView labelled API to the window manager.
        ShadowSettings.setCanDrawOverlays(false)
        DebugFloatingButton.init(app)
        assertTrue(windows.views.none { it is TextView })
        ShadowSettings.setCanDrawOverlays(true)
        DebugFloatingButton.init(app)
        val button = windows.views.single { it is TextView } as TextView
        assertEquals("API", button.text.toString())

        fun tap() {
            // A press and release 10 ms apart that moves only 5 and 4 pixels, which the button
            // handles as a tap.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
            button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 105f, 104f, 0))
        }
        tap()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ApiLogListActivity::class.java.name, started.component!!.className)
        // The list is started from the application context, so the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val list = Robolectric.buildActivity(ApiLogListActivity::class.java, started).setup().get()
        assertTrue(ApiLogListActivity.isOpen())
        // Tapping while the list is open finishes it instead of starting another copy.
        tap()
        assertTrue(list.isFinishing)
        // Runs the main-thread work that the finish left pending.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
