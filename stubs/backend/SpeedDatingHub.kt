// Stand-in for the app's speed-dating SignalR hub (com.signalR.ReliableClient). JDK HttpServer cannot
// upgrade to WebSocket, so the hub has its own port on 127.0.0.1 and does its HTTP itself: negotiate
// (POST <hub>/negotiate, WebSockets only), the RFC 6455 upgrade and frames, and the SignalR JSON hub
// protocol. "LogIn" (an AuthRequest) registers the connection's user; a logged-in woman gets
// "SpeedDatingUsers" (the JSON array of waiting men) after LogIn and whenever it changes
// (pushWaitingMen). The men are MainScreenBackend's men with random (speed matching) on; [roomTypeOf]
// gives their room type (1 voice, 2 video). "PrioritySendMessage" (a user id) adds to [priority].
// start() returns [url]: point NetWorkConstants.SIGNALR_HOST at it.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SpeedDatingHub(
    private val mainScreen: MainScreenBackend,
    private val port: Int = 0,
    private val roomTypeOf: (userId: Int) -> Int = { MainScreenTables.SPEED_CALL_TYPE }
) {
    /** One WebSocket client. [userId] is 0 until it logs in; [lastList] is the list it got last. */
    private inner class Connection(val socket: Socket, val out: OutputStream) {
        @Volatile var userId = 0
        var lastList: String? = null

        /** Sends one SignalR message (a JSON object) in one text frame. */
        fun send(message: Any) = frame(OP_TEXT, (gson.toJson(message) + RS).toByteArray())

        @Synchronized
        fun frame(opcode: Int, payload: ByteArray) {
            val n = payload.size
            out.write(0x80 or opcode)
            when {
                n < 126 -> out.write(n)
                n < 65536 -> { out.write(126); out.write(n shr 8); out.write(n and 0xff) }
                else -> { out.write(127); out.write(ByteBuffer.allocate(8).putLong(n.toLong()).array()) }
            }
            out.write(payload)
            out.flush()
        }

        fun close() = try { socket.close() } catch (e: IOException) {}
    }

    private val gson = Gson()
    private lateinit var server: ServerSocket
    /** Connection tokens handed out by negotiate and not yet used by a WebSocket. */
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val connections = CopyOnWriteArrayList<Connection>()
    private val pinger = Executors.newSingleThreadScheduledExecutor { Thread(it, "hub-ping").apply { isDaemon = true } }
    private val prioritySet = ConcurrentHashMap.newKeySet<Int>()

    /** The hub's address, "http://127.0.0.1:<port>/hubs/speedDating"; set by start(). */
    lateinit var url: String
        private set

    /** The users who sent PrioritySendMessage. */
    val priority: Set<Int> get() = prioritySet.toSet()

    /** The users logged in on an open connection (of either sex). */
    fun loggedIn(): Set<Int> = connections.map { it.userId }.filter { it > 0 }.toSet()

    /** Starts listening on 127.0.0.1 and returns [url]. */
    fun start(): String {
        server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        url = "http://127.0.0.1:${server.localPort}$HUB_PATH"
        daemon("hub-accept") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                daemon("hub-client") { serve(socket) }
            }
        }
        pinger.scheduleAtFixedRate({ connections.forEach { c -> quietly(c) { c.send(mapOf("type" to 6)) } } },
            PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS)
        return url
    }

    /** Tells each client the hub closes (a type 7 message and a WebSocket close), then stops. */
    fun stop() {
        pinger.shutdownNow()
        server.close()
        connections.forEach { c -> quietly(c) { c.send(mapOf("type" to 7)); c.frame(OP_CLOSE, byteArrayOf(3, -24)) }; c.close() }
        connections.clear()
    }

    /** Negotiate answer for the main backend's "hubs/speedDating/negotiate": the client re-negotiates here. */
    fun redirect(): Map<String, String> = mapOf("url" to url)

    /** The men waiting for a speed date, as SpeedDatingUsersItemData, by user id. */
    fun waitingMen(): List<Map<String, Any>> = synchronized(mainScreen) {
        mainScreen.profiles.values.filter { it.sex == 1 && it.random == 1 }.sortedBy { it.userId }.map {
            mapOf("userId" to it.userId, "nickName" to it.nickName, "headPortrait" to it.headPortrait,
                "roomType" to roomTypeOf(it.userId))
        }
    }

    /**
     * Sends "SpeedDatingUsers" to each logged-in woman whose last list differs from the current one
     * (to all of them with [force]). Call it whenever the waiting men may have changed; it is cheap
     * when nothing did. Runs under MainScreenBackend's lock, so it may be called while holding it.
     */
    fun pushWaitingMen(force: Boolean = false) = synchronized(mainScreen) {
        val json = gson.toJson(waitingMen())
        for (c in connections) {
            if (mainScreen.profiles[c.userId]?.sex != 2 || (!force && c.lastList == json)) continue
            c.lastList = json
            quietly(c) { c.send(mapOf("type" to 1, "target" to "SpeedDatingUsers", "arguments" to listOf(json))) }
        }
    }

    // ---- HTTP: negotiate and the WebSocket upgrade ----

    private fun serve(socket: Socket): Unit = socket.use {
        val input = DataInputStream(socket.getInputStream().buffered())
        val out = socket.getOutputStream().buffered()
        val (method, target) = (readLine(input) ?: return).split(" ").let { it[0] to it.getOrElse(1) { "" } }
        val headers = generateSequence { readLine(input)?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(":").trim().lowercase() to it.substringAfter(":").trim() }
        val path = target.substringBefore("?")
        val query = target.substringAfter("?", "").split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        input.skipBytes(headers["content-length"]?.toIntOrNull() ?: 0)
        val key = headers["sec-websocket-key"]
        if (method == "POST" && path == "$HUB_PATH/negotiate") {
            val token = UUID.randomUUID().toString().also { tokens += it }
            respond(out, "200 OK", gson.toJson(mapOf("negotiateVersion" to 1, "connectionId" to UUID.randomUUID().toString(),
                "connectionToken" to token, "availableTransports" to listOf(
                    mapOf("transport" to "WebSockets", "transferFormats" to listOf("Text", "Binary"))))))
        } else if (method == "GET" && path == HUB_PATH && key != null && headers["upgrade"].equals("websocket", true)) {
            if (!tokens.remove(query["id"])) return respond(out, "404 Not Found", "No Connection with that ID")
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + WS_GUID).toByteArray()))
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            out.flush()
            val c = Connection(socket, out)
            try {
                talk(c, input)
            } catch (e: Exception) { // the client went away, or sent what is not SignalR JSON
            } finally {
                connections.remove(c)
            }
        } else {
            respond(out, "404 Not Found", "no such hub path: $path")
        }
    }

    private fun respond(out: OutputStream, status: String, body: String) {
        val bytes = body.toByteArray()
        out.write(("HTTP/1.1 $status\r\nContent-Type: application/json; charset=utf-8\r\n" +
            "Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray() + bytes)
        out.flush()
    }

    /** One CRLF-ended header line (ISO-8859-1), or null at the end of the stream. */
    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) when (val b = input.read()) {
            -1 -> return line.takeIf { it.isNotEmpty() }?.toString()
            '\n'.code -> return line.toString().trimEnd('\r')
            else -> line.append(b.toChar())
        }
    }

    // ---- WebSocket frames and the SignalR JSON protocol ----

    /** Reads frames until the client closes; the first record is the SignalR handshake. */
    private fun talk(c: Connection, input: DataInputStream) {
        val message = ByteArrayOutputStream()
        var pending = ""
        var handshaken = false
        while (true) {
            val b0 = input.read()
            if (b0 < 0) return
            val b1 = input.readUnsignedByte()
            val length = when (val n = b1 and 0x7f) {
                126 -> input.readUnsignedShort()
                127 -> input.readLong().toInt()
                else -> n
            }
            val mask = ByteArray(4).also { if (b1 and 0x80 != 0) input.readFully(it) }
            val payload = ByteArray(length).also { input.readFully(it) }
            for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (b0 and 0x0f) {
                OP_CLOSE -> { quietly(c) { c.frame(OP_CLOSE, payload.take(2).toByteArray()) }; return }
                OP_PING -> { c.frame(OP_PONG, payload); continue }
                OP_PONG -> continue
            }
            message.write(payload)
            if (b0 and 0x80 == 0) continue  // more fragments follow
            pending += message.toString(Charsets.UTF_8.name())
            message.reset()
            while (RS in pending) {
                val record = pending.substringBefore(RS)
                pending = pending.substringAfter(RS)
                val json = JsonParser.parseString(record).asJsonObject
                if (!handshaken) {
                    if (json.get("protocol")?.asString != "json") {
                        c.send(mapOf("error" to "Requested protocol '${json.get("protocol")}' is not available."))
                        return
                    }
                    c.frame(OP_TEXT, "{}$RS".toByteArray())
                    handshaken = true
                    connections += c
                } else if (!receive(c, json)) {
                    return
                }
            }
        }
    }

    /** Handles one hub message; false when the client closes the connection (type 7). */
    private fun receive(c: Connection, message: JsonObject): Boolean {
        when (message.get("type")?.asInt) {
            7 -> return false
            1 -> {}
            else -> return true  // pings (6) need no answer
        }
        val target = message.get("target")?.asString
        val arg = message.getAsJsonArray("arguments")?.firstOrNull()
        when (target) {
            "LogIn" -> synchronized(mainScreen) {
                c.userId = arg?.asJsonObject?.get("userId")?.asString?.toIntOrNull() ?: 0
                c.lastList = null
                pushWaitingMen()  // only c lacks the current list
            }
            "PrioritySendMessage" -> arg?.asString?.toIntOrNull()?.let { prioritySet += it }
        }
        message.get("invocationId")?.asString?.let { id ->  // invoke (unlike send) waits for a completion
            val error = if (target in HUB_METHODS) emptyMap() else mapOf("error" to "Unknown hub method '$target'")
            c.send(mapOf("type" to 3, "invocationId" to id) + error)
        }
        return true
    }

    private fun quietly(c: Connection, block: () -> Unit) = try { block() } catch (e: IOException) { c.close() }

    private fun daemon(name: String, body: () -> Unit) = Thread(body, name).apply { isDaemon = true }.start()

    companion object {
        const val HUB_PATH = "/hubs/speedDating"
        private val HUB_METHODS = setOf("LogIn", "PrioritySendMessage")
        private const val RS = "\u001e"
        private const val WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        private const val OP_TEXT = 1
        private const val OP_CLOSE = 8
        private const val OP_PING = 9
        private const val OP_PONG = 10
        private const val PING_SECONDS = 10L
    }
}
