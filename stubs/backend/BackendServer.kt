// Stand-in for the app's backend server, which is not part of this project: a plain HTTP server on
// this machine (JDK HttpServer, gson) answering the endpoints the app calls from each request and
// what earlier requests stored. It also answers vivo's ad-conversion upload. Billing answers unpaid.
// The main screen's view-model endpoints are answered by MainScreenBackend (MainScreenBackend.kt),
// the login screens' by LoginBackend (LoginBackend.kt), whose users are MainScreenBackend's profiles.
// Start it with BackendServer().start() and point NetWorkConstants.HTTP_HOST at the address it returns.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class BackendServer(private val port: Int = 0) {
    private class Task(val currencyType: Int, val rewardsGold: Double, val rewardType: Int)

    /** The rewards of the app's tasks: currencyType 1 points, 3 diamonds, else coins; rewardType is a VIP bonus in days. */
    private val tasks = mapOf(
        "share" to Task(1, 20.0, 0),
        "invite" to Task(3, 5.0, 3),
        "perfect_data" to Task(2, 50.0, 0),
        "first_reward" to Task(2, MainScreenTables.NEW_USER_GOLD.toDouble(), MainScreenTables.NEW_USER_VIP_DAYS)
    )
    private val topics = ConcurrentHashMap(mapOf(1 to "今日心情", 2 to "旅行日记", 3 to "美食分享"))
    private val finishedTasks = ConcurrentHashMap<String, Int>()
    private val vivoTokens = CopyOnWriteArrayList<String>()
    private val downloads = ConcurrentHashMap<String, Long>()
    private val ids = AtomicInteger(1000)
    /** Answers the main screen's view models (profiles, sign-ins, orders, rooms, uploads, ...). */
    private val mainScreen = MainScreenBackend(ids)
    /** Answers the login screens (SMS codes, logins, registration); it keeps its users in mainScreen. */
    private val login = LoginBackend(ids, mainScreen)
    val chat = ChatBackend(ids, mainScreen)
    private val home = HomeBackend(mainScreen)
    /** The speed-dating SignalR hub, on its own port; "hubs/speedDating/negotiate" here redirects to it. */
    val hub = SpeedDatingHub(mainScreen)

    /** The unused login code last sent by SMS to [mobile], as that phone received it; null when none. */
    fun smsCode(mobile: String): String? = login.smsCode(mobile)

    /** A one-click login token for [mobile], as the carrier gives it to RichAuth (also POST carrier/token). */
    fun issueCarrierToken(mobile: String, carrier: String = ""): String = login.issueCarrierToken(mobile, carrier)

    /** The conversion reports vivo's upload endpoint received, newest last. */
    val vivoReports = CopyOnWriteArrayList<JsonObject>()

    /** The messages sent through the IM REST API's v4/openim/sendmsg, newest last. */
    val imMessages = CopyOnWriteArrayList<JsonObject>()

    private val gson = Gson()
    private lateinit var server: HttpServer

    /** Starts serving on 127.0.0.1 and returns the base address, ending with "/". */
    fun start(): String {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, mapOf("code" to "500", "msg" to e.toString()))
            }
        }
        server.start()
        hub.start()
        return "http://127.0.0.1:${server.address.port}/"
    }

    fun stop() {
        hub.stop()
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        if (mainScreen.serveFile(exchange, path)) return
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        if (path == "share/common.html") return mainScreen.agreementPage(exchange, query["id"] ?: "")
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val data = body.getAsJsonObject("data") ?: JsonObject()
        val answer: Any = when (path) {
            "api/task/finish" -> finishTask(data.get("userId").asInt, data.get("taskKey").asString)
            "api/ad/vivo/token" -> ok(mapOf("data" to UUID.randomUUID().toString().also { vivoTokens += it }))
            "api/ad/download" -> ok(mapOf("data" to downloads.getOrPut(data.get("deviceIds").asString) {
                ids.incrementAndGet().toLong() }.toString()))
            "api/dynamic/subject" -> topics[query["topicId"]?.toIntOrNull()]
                ?.let { ok(mapOf("id" to query["topicId"]!!.toInt(), "title" to it)) } ?: fail("404", "话题不存在")
            "hubs/speedDating/negotiate" -> hub.redirect()
            "v4/openim/sendmsg" -> { imMessages += body; mapOf("ActionStatus" to "OK", "ErrorCode" to 0) }
            "openapi/v1/advertiser/behavior/upload" ->
                if (query["access_token"] in vivoTokens) { vivoReports += body; mapOf("code" to 0, "message" to "success") }
                else mapOf("code" to 401, "message" to "invalid access_token")
            else -> ApiRequest(path, query, data,
                "http://${exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${server.address.port}"}/",
                exchange.remoteAddress.address.hostAddress)
                .let { login.answer(it) ?: chat.answer(it) ?: home.answer(it) ?: mainScreen.answer(it) } ?: fail("404", "no such endpoint: $path")
        }
        reply(exchange, 200, answer)
        if (path == "api/user/random") hub.pushWaitingMen()
    }

    /** A task pays out once per user (coins to the user's gold); a repeat answers id 0. */
    private fun finishTask(userId: Int, taskKey: String): Any {
        val task = tasks[taskKey] ?: return fail("404", "任务不存在")
        if (finishedTasks.putIfAbsent("$userId/$taskKey", 1) != null) {
            return ok(mapOf("id" to 0, "currencyType" to task.currencyType, "rewardsGold" to 0, "rewardType" to 0))
        }
        if (task.currencyType == 2) synchronized(mainScreen) { mainScreen.profiles[userId]?.let { it.gold += task.rewardsGold.toInt() } }
        return ok(mapOf("id" to ids.incrementAndGet(), "currencyType" to task.currencyType,
            "rewardsGold" to task.rewardsGold, "rewardType" to task.rewardType))
    }

    private fun ok(result: Any?) = mapOf("code" to "200", "msg" to "success", "status" to 1, "result" to result)

    private fun fail(code: String, msg: String) = mapOf("code" to code, "msg" to msg, "status" to 0)

    private fun reply(exchange: HttpExchange, status: Int, answer: Any) {
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
