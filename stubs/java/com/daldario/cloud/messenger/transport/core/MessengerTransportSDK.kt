// Stands in for the messenger transport library's MessengerTransportSDK (not served), and holds the
// stand-in's client. It speaks JSON over plain HTTP to http://<domain>/ (the chat stand-in server,
// stubs/server/java/stubs/chat):
//   GET  deployments/<id>/config                          -> DeploymentConfig
//   POST deployments/<id>/sessions {token, newSession}    -> {token, newSession, lastSeq}
//   GET  sessions/<token>/events?after=<seq>&wait=<s>     -> {events: [{seq, type, message, durationMs}]}
//        (long poll; type message | typing | disconnect)
//   POST sessions/<token>/messages {id, text, payload, customAttributes} -> the stored message
//   POST sessions/<token>/typing
//   GET  sessions/<token>/messages?size=<n>[&before=<i>]  -> {messages (oldest first), first}
package com.daldario.cloud.messenger.transport.core

import android.util.Log
import com.daldario.cloud.messenger.transport.core.events.Event
import com.daldario.cloud.messenger.transport.shyrka.receive.DeploymentConfig
import com.daldario.cloud.messenger.transport.util.Vault
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class MessengerTransportSDK(private val configuration: Configuration, private val vault: Vault) {

    suspend fun fetchDeploymentConfig(): DeploymentConfig = withContext(Dispatchers.IO) {
        Http(configuration).call("GET", "deployments/${configuration.deploymentId}/config", null, DeploymentConfig::class.java)
    }

    fun createMessagingClient(): MessagingClient = LongPollClient(configuration, vault)
}

private const val TAG = "MessengerTransport"
private const val POLL_WAIT_S = 20L
private const val RETRY_MS = 1000L
private const val PAGE_SIZE = 25
private const val ATTRIBUTES_MAX_BYTES = 2048

private class Http(private val configuration: Configuration) {
    val gson = Gson()
    private val client = OkHttpClient.Builder().readTimeout(POLL_WAIT_S + 10, TimeUnit.SECONDS).apply {
        if (configuration.logging) {
            addInterceptor(HttpLoggingInterceptor { Log.d(TAG, it) }.setLevel(HttpLoggingInterceptor.Level.BASIC))
        }
    }.build()

    fun newCall(method: String, path: String, body: Any?): Call = client.newCall(
        Request.Builder().url("http://${configuration.domain}/$path")
            .method(method, body?.let { RequestBody.create(MediaType.get("application/json"), gson.toJson(it)) })
            .build()
    )

    fun <T> call(method: String, path: String, body: Any?, type: Class<T>): T = read(newCall(method, path, body).execute(), type)

    fun <T> read(response: Response, type: Class<T>): T = response.use {
        val text = it.body()?.string().orEmpty()
        if (!it.isSuccessful) throw IOException("HTTP ${it.code()}: $text")
        gson.fromJson(text, type)
    }
}

/**
 * Unlike the library, whose client keeps a WebSocket open to the messaging service, this client
 * starts a daemon thread for each opened session, and that thread long-polls over HTTP.
 */
private class LongPollClient(private val configuration: Configuration, private val vault: Vault) : MessagingClient {
    private class Session(val token: String, val newSession: Boolean, val lastSeq: Long)
    private class Item(val seq: Long, val type: String, val message: Message?, val durationMs: Long)
    private class Events(val events: List<Item>)
    private class Page(val messages: List<Message>, val first: Int)

    private val http = Http(configuration)
    private val requests = Executors.newSingleThreadExecutor { Thread(it, "messenger-requests").apply { isDaemon = true } }

    @Volatile private var token: String? = null
    @Volatile private var poll: Call? = null
    @Volatile private var historyBefore: Int? = null

    @Volatile override var currentState: MessagingClient.State = MessagingClient.State.Idle
        private set
    override var stateChangedListener: ((StateChange) -> Unit)? = null
    override var messageListener: ((MessageEvent) -> Unit)? = null
    override var eventListener: ((Event) -> Unit)? = null

    override val customAttributesStore = object : CustomAttributesStore {
        private val attributes = ConcurrentHashMap<String, String>()

        override fun get(): Map<String, String> = HashMap(attributes)

        override fun add(customAttributes: Map<String, String>): Boolean {
            if (http.gson.toJson(attributes + customAttributes).toByteArray().size > ATTRIBUTES_MAX_BYTES) return false
            attributes.putAll(customAttributes)
            return true
        }
    }

    override fun connect() = requests.execute { open(false) }

    override fun startNewSession() = requests.execute { open(true) }

    override fun disconnect() {
        token = null
        poll?.cancel()
        move(MessagingClient.State.Closed)
    }

    override fun sendMessage(id: String, text: String, quickReplyPayload: String?) {
        val body = mapOf("id" to id, "text" to text, "payload" to quickReplyPayload, "customAttributes" to customAttributesStore.get())
        http.call("POST", "sessions/${session()}/messages", body, Message::class.java)
    }

    override fun indicateTyping() {
        http.call("POST", "sessions/${session()}/typing", emptyMap<String, String>(), Any::class.java)
    }

    override fun fetchNextPage() {
        val session = session()
        requests.execute {
            try {
                val before = historyBefore
                val page = if (before == 0) Page(emptyList(), 0) else http.call(
                    "GET", "sessions/$session/messages?size=$PAGE_SIZE" + (before?.let { "&before=$it" } ?: ""), null, Page::class.java
                )
                historyBefore = page.first
                messageListener?.invoke(MessageEvent.HistoryFetched(page.messages, page.first == 0))
            } catch (e: IOException) {
                eventListener?.invoke(Event.Error(Event.Error.HistoryFetchFailure, e.message))
            }
        }
    }

    override fun invalidateConversationCache() {
        historyBefore = null
    }

    private fun session() = token ?: throw IllegalStateException("The messaging client has no open session")

    private fun move(state: MessagingClient.State) {
        val old = currentState
        currentState = state
        stateChangedListener?.invoke(StateChange(old, state))
    }

    private fun open(newSession: Boolean) {
        token = null
        poll?.cancel()
        move(MessagingClient.State.Connecting)
        val session = try {
            val body = mapOf("token" to vault.fetch(vault.keys.tokenKey), "newSession" to newSession)
            http.call("POST", "deployments/${configuration.deploymentId}/sessions", body, Session::class.java)
        } catch (e: IOException) {
            Log.w(TAG, "connect failed", e)
            move(MessagingClient.State.Error(e.message))
            return
        }
        vault.store(vault.keys.tokenKey, session.token)
        historyBefore = null
        token = session.token
        move(MessagingClient.State.Connected)
        move(MessagingClient.State.Configured(session.newSession))
        Thread({ pollEvents(session.token, session.lastSeq) }, "messenger-events").apply { isDaemon = true }.start()
    }

    /** Long-polls the session's events while it is the open one; on lost connection retries for the reconnection timeout. */
    private fun pollEvents(session: String, lastSeq: Long) {
        var after = lastSeq
        var failingSince = 0L
        while (token == session) {
            try {
                val call = http.newCall("GET", "sessions/$session/events?after=$after&wait=$POLL_WAIT_S", null).also { poll = it }
                val events = http.read(call.execute(), Events::class.java).events
                if (failingSince != 0L) {
                    failingSince = 0L
                    move(MessagingClient.State.Connected)
                    move(MessagingClient.State.Configured(false))
                }
                for (item in events) {
                    after = item.seq
                    if (token != session) return
                    when (item.type) {
                        "message" -> messageListener?.invoke(MessageEvent.MessageInserted(item.message!!))
                        "typing" -> eventListener?.invoke(Event.AgentTyping(item.durationMs))
                        "disconnect" -> eventListener?.invoke(Event.ConversationDisconnect)
                    }
                }
            } catch (e: IOException) {
                if (token != session) return
                if (failingSince == 0L) {
                    failingSince = System.currentTimeMillis()
                    move(MessagingClient.State.Reconnecting)
                }
                if (System.currentTimeMillis() - failingSince > configuration.reconnectionTimeoutInSeconds * 1000) {
                    token = null
                    move(MessagingClient.State.Error("Connection lost: ${e.message}"))
                    return
                }
                Thread.sleep(RETRY_MS)
            }
        }
    }
}
