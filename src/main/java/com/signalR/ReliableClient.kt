package com.signalR

import android.util.Log
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState

/**
 * The app's SignalR client on top of com.microsoft.signalr. Each hub message named in [methods]
 * reaches [onMessage] as (method, text payload), on a background thread. Logging in and sending
 * while the connection is down start it; what was sent meanwhile goes out once it is up, and
 * after a reconnect the last login is sent again.
 */
class ReliableClient(
    url: String,
    vararg methods: String,
    private val onMessage: (method: String, json: String) -> Unit
) {
    private val hubConnection: HubConnection = HubConnectionBuilder.create(url).build()
    private val pending = mutableListOf<Pair<String, Any>>()
    private var authRequest: AuthRequest? = null
    private var starting = false

    /** When the last hub message arrived, in seconds since the epoch (0 before the first). */
    @Volatile
    var lastReceiveTime: Long = 0L
        private set

    init {
        for (method in methods) {
            hubConnection.on(method, { json: String ->
                lastReceiveTime = System.currentTimeMillis() / 1000
                onMessage(method, json)
            }, String::class.java)
        }
    }

    fun isConected(): Boolean = hubConnection.connectionState == HubConnectionState.CONNECTED

    /** Starts the connection unless it is up or already starting. */
    @Synchronized
    fun reConnect() {
        if (starting || hubConnection.connectionState != HubConnectionState.DISCONNECTED) {
            return
        }
        starting = true
        hubConnection.start().subscribe({
            onConnected()
        }, { e ->
            synchronized(this) { starting = false }
            Log.d(TAG, "connect failed: $e")
        })
    }

    /** Logs in to the hub; kept and sent again after each reconnect. */
    fun LogIn(request: AuthRequest) {
        synchronized(this) { authRequest = request }
        sendOrQueue(LOGIN_METHOD, request)
    }

    fun send(method: String, message: String) {
        sendOrQueue(method, message)
    }

    /** Forgets the login and closes the connection. */
    fun LogOut() {
        synchronized(this) {
            authRequest = null
            pending.clear()
        }
        if (hubConnection.connectionState != HubConnectionState.DISCONNECTED) {
            hubConnection.stop().subscribe({}, { e -> Log.d(TAG, "stop failed: $e") })
        }
    }

    private fun sendOrQueue(method: String, arg: Any) {
        if (isConected()) {
            try {
                hubConnection.send(method, arg)
                return
            } catch (e: Exception) {
                // The connection dropped between the check and the send: keep it for later.
                Log.d(TAG, "send $method failed: $e")
            }
        }
        synchronized(this) {
            // A login is resent from authRequest on connect, so it is not queued twice.
            if (method != LOGIN_METHOD) {
                pending.add(method to arg)
            }
        }
        reConnect()
    }

    private fun onConnected() {
        val login: AuthRequest?
        val queued: List<Pair<String, Any>>
        synchronized(this) {
            starting = false
            login = authRequest
            queued = pending.toList()
            pending.clear()
        }
        login?.let { hubConnection.send(LOGIN_METHOD, it) }
        for ((method, arg) in queued) {
            hubConnection.send(method, arg)
        }
    }

    companion object {
        private const val TAG = "ReliableClient"

        /** The hub method that takes an AuthRequest. */
        private const val LOGIN_METHOD = "LogIn"
    }
}
