/*
 * Drives one messenger chat over the transport's messaging client, turning client callbacks into
 * ChatState steps and listener calls. The client's three listeners are forwarder objects that lead
 * into onStateChanged, onMessageEvent and handleEvent. These move the work onto the main-thread
 * scope, either directly or through incomingChannel. A Configured client state opens the session:
 * a new session starts at once, while a created or reconnected one first runs a history request
 * whose follow-up action starts the chat. Only one history request is in flight at a time; it is
 * held in historyRequest until onHistoryFetched answers it or onChatDataRequestFailure fails it.
 */
package com.daldario.cloud.integration.messenger

import android.content.Context
import android.util.Log
import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.QuickReplyOption
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.ErrorException
import com.daldario.cloud.core.utils.IOScope
import com.daldario.cloud.core.utils.MutableLazy
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.log
import com.daldario.cloud.integration.core.ChatListener
import com.daldario.cloud.integration.core.ChatState
import com.daldario.cloud.integration.core.ConversationDisconnectEventStatement
import com.daldario.cloud.integration.core.EndedReason
import com.daldario.cloud.integration.core.FunctionScheduler
import com.daldario.cloud.integration.core.IncomingStatement
import com.daldario.cloud.integration.core.OutgoingStatement
import com.daldario.cloud.integration.core.QuickReplyIncomingStatement
import com.daldario.cloud.integration.core.QuickReplyOutgoingStatement
import com.daldario.cloud.integration.core.SimpleScheduler
import com.daldario.cloud.integration.core.StateData
import com.daldario.cloud.integration.core.configuration.ConfigurationLoadStrategy
import com.daldario.cloud.integration.core.history.ChatDataProducer
import com.daldario.cloud.integration.core.history.ChatDataRequest
import com.daldario.cloud.integration.core.history.ChatDataResponse
import com.daldario.cloud.integration.messenger.translations.TranslationsFileDataSource
import com.daldario.cloud.integration.messenger.translations.TranslationsRepositoryImpl
import com.daldario.cloud.messenger.transport.core.Configuration
import com.daldario.cloud.messenger.transport.core.CustomAttributesStore
import com.daldario.cloud.messenger.transport.core.Message
import com.daldario.cloud.messenger.transport.core.MessageEvent
import com.daldario.cloud.messenger.transport.core.MessagingClient
import com.daldario.cloud.messenger.transport.core.MessengerTransportSDK
import com.daldario.cloud.messenger.transport.core.StateChange
import com.daldario.cloud.messenger.transport.core.events.Event
import com.daldario.cloud.messenger.transport.util.Vault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The messenger chat engine. prepare() loads the deployment's settings and makes the messaging
 * client; create() (once the UI took the settings) connects it. The session then starts: a new
 * one at once, a kept one after its latest history. Incoming messages go through incomingChannel
 * and outgoing ones through messagesQueue, one at a time; both are held while the latest history
 * loads. Listener calls and state changes happen on the main thread.
 */
internal class MessengerChat(
    context: Context,
    override var configurationLoadStrategy: ConfigurationLoadStrategy = DefaultMessengerLoadStrategy(
        TranslationsRepositoryImpl(fileDataSource = TranslationsFileDataSource(context.applicationContext))
    ),
    private val delayedFunctionScheduler: FunctionScheduler = SimpleScheduler(),
    private val vault: Vault = PreferencesVault(context.applicationContext)
) : MessengerEngine, ChatDataProducer {

    /**
     * Set by prepare; reading it before prepare throws, as with any lateinit property.
     */
    override lateinit var account: MessengerAccount
        private set

    /**
     * Receives every state, message and error callback; while it is null they are dropped, and
     * destruct sets it to null first.
     */
    override var chatListener: ChatListener? = null

    /**
     * Starts at Idle with ChatStateTransition as its step function; each change is logged and
     * passed to the listener with the previous state, the new state and the data.
     */
    override val chatState = ChatState(StateData("Idle"), ChatStateTransition) { prev, state, data ->
        Log.d(TAG, "chat state: $prev -> $state")
        chatListener?.stateChanged(prev, state, data)
    }

    /**
     * Compares the state's string form with activeStates. For example, in Ended or Unavailable it
     * is false, so end() without forceClose does nothing.
     */
    override val isActive: Boolean
        get() = chatState.toString() in activeStates

    /**
     * Gets the statement for an outbound message that was not sent from this chat's queue (see
     * consumeIncomingMessage).
     */
    override var onChatStatementAdded: ((Any?) -> Unit)? = null

    /**
     * Gets every finished ChatDataRequest, successful or failed, before its postRequestExec runs.
     */
    override var onChatDataResponse: ((Any?) -> Unit)? = null

    /**
     * Starts as the dummy client and is replaced in prepare(). The dummy's state is Idle, never
     * Configured, so until prepare() history requests, typing events and sends all stop early.
     */
    internal var client: MessagingClient by MutableLazy(DummyMessagingClientProvider)

    /** set once a history page reached the start of the conversation */
    internal var fetchedChatStart = false

    /**
     * How long loadChatData waits for a history page before failing the request as Timeout: the
     * settings' requestTimeout, or 20 000 while settings are missing or give none.
     */
    internal val chatDataRequestTimeout: Long
        get() = settings?.requestTimeout ?: 20_000L

    /**
     * Null until configuration loads, or when the loaded settings are not MessengerSettings. While
     * it is null, user typing events are never sent and agent typing is always shown.
     */
    private var settings: MessengerSettings? = null

    /** the agent ended the conversation */
    private var conversationDisconnected = false

    /**
     * Main-thread scope for all state and listener work; SupervisorJob keeps one failed child from
     * cancelling its siblings, and destruct cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Separate scope for the client's typing and send calls; their errors are reported to the
     * listener through scope.
     */
    private val ioScope = IOScope()
    /**
     * Unlimited capacity, so trySend only fails once the channel is cancelled, and messages pile
     * up here while incomingJob is stopped. Elements left when destruct cancels the channel are
     * logged by UndeliveredMessageLogger.
     */
    private val incomingChannel = Channel(Channel.UNLIMITED, onUndeliveredElement = UndeliveredMessageLogger)
    /**
     * The one collector of incomingChannel; null while traffic is paused, and
     * resumeMessagesTransit starts a new one only in that case.
     */
    private var incomingJob: Job? = null
    /**
     * Hides the agent typing indicator after its duration. It is replaced on each AgentTyping
     * event and cancelled when an agent message arrives or the agent disconnects.
     */
    private var typingJob: Job? = null
    /**
     * Runs loadChatData; onHistoryFetched cancels it so the timeout wait ends.
     */
    private var historyJob: Job? = null
    /**
     * The request in flight. While it is set, produceChatData answers CanceledBusy;
     * onHistoryFetched or onChatDataRequestFailure clears it before responding.
     */
    private var historyRequest: ChatDataRequest? = null
    /**
     * Outgoing messages: the queue offers a ready message to queuedOutgoingMessageReady, and
     * failures are moved onto the main scope before onMessageFailed runs.
     */
    private val messagesQueue = MessagesQueue().apply {
        onMessageReady = OutgoingMessageForwarder(this@MessengerChat)
        onMessageFailure = { failed -> scope.launch { onMessageFailed(failed) } }
    }

    override fun prepare(accountInfo: MessengerAccount) {
        account = accountInfo
        // Idle to Preparing; the second inc() after the configuration loads reaches Prepared,
        // which create() requires.
        chatState.inc()
        // The transport is built from the account with the default reconnection timeout of 300 and
        // the vault that keeps the session token between runs.
        val transport = MessengerTransportSDK(accountInfo.configuration(), vault)
        (configurationLoadStrategy as? MessengerLoadStrategy)?.messengerTransport = transport
        // The forwarders route client callbacks into this chat and are set before create()
        // connects; account attributes are stored only when there are any.
        client = transport.createMessagingClient().also {
            it.stateChangedListener = StateChangeForwarder(this)
            it.messageListener = MessageEventForwarder(this)
            it.eventListener = EventForwarder(this)
            if (accountInfo.customAttributes.isNotEmpty()) it.customAttributesStore.add(accountInfo.customAttributes)
        }
        scope.launch {
            // On success the settings are kept, the state steps to Prepared and the listener gets
            // the settings. On failure the state stays at Preparing and only an error is reported.
            configurationLoadStrategy.load(accountInfo).onSuccess {
                settings = it as? MessengerSettings
                chatState.inc()
                ConfigurationNotifier(this@MessengerChat, it).invoke()
            }.onFailure {
                // An ErrorException carries its own NRError; any other failure is reported as a
                // configuration error.
                chatListener?.onError(
                    (it as? ErrorException)?.error
                        ?: NRError("configuration_error", "exception_error", InternalError.ConfigurationLoadError.format())
                )
            }
        }
    }

    /** Connects the client once the settings were taken (the UI calls it after each change of them). */
    override fun create() {
        // Only a Prepared chat connects, so a repeated call after connecting does nothing; the
        // state moves from Prepared to Connecting.
        if ("Prepared" !in chatState) return
        chatState.inc()
        client.connect()
    }

    /** Starts a new conversation after one ended; an open or opening one goes on. */
    override fun start() {
        // The new session's Configured state reaches onSessionOpen, whose Ended branch clears the
        // disconnect flag and starts the chat.
        if ("Ended" in chatState) client.startNewSession()
    }

    override fun end(forceClose: Boolean) {
        // Without forceClose only an active chat is ended. The client's Closed state that follows
        // then turns Ending into Ended with reason Visitor.
        if (!forceClose && !isActive) return
        chatState.set("Ending")
        client.disconnect()
    }

    override fun reconnect() {
        // Only an Unavailable chat, which a client Error state produces, may reconnect; in any
        // other state the listener gets an error and nothing changes.
        if ("Unavailable" !in chatState) {
            chatListener?.onError(NRError("reconnect_error", InternalError.ReconnectError.format()))
            return
        }
        // A Connected state then steps Reconnecting to Reconnected, and the Configured session
        // loads the latest history before the chat is Started again.
        chatState.set("Reconnecting")
        client.connect()
    }

    override fun postMessage(message: ChatStatement) {
        // Accepted in any state; the message is sent only when the queue offers it while the
        // session is Configured.
        messagesQueue.addMessage(OutgoingMessage(message))
    }

    override fun refreshAttachmentUrl(attachmentId: String) {
        // this transport carries no attachments: there is no URL to refresh
        chatListener?.onError(NRError("attachment_refresh_error", InternalError.AttachmentRefreshError.format(), null, attachmentId))
    }

    override fun sendUserTypingEvent() {
        // Without an open session the event is dropped and only a warning is logged.
        if (client.currentState !is MessagingClient.State.Configured) {
            UserTypingNotConfiguredLogger()
            return
        }
        // Sent only when the settings report UserTypingIndicator as enabled; with no settings
        // nothing is sent.
        if (settings?.isEnabled("UserTypingIndicator", false, null) != true) return
        // The client call runs on ioScope, and a thrown error is reported to the listener back on
        // the main scope.
        ioScope.launch {
            try {
                client.indicateTyping()
            } catch (e: Exception) {
                scope.launch { chatListener?.onError(NRError("user_typing_error", InternalError.SendUserTypingEventError.format())) }
            }
        }
    }

    override fun updateCustomAttributes(customAttributes: Map<String, String>) {
        // A false result means the store took nothing, as the dummy client's store always does;
        // the listener then gets an error.
        if (!client.customAttributesStore.add(customAttributes)) {
            chatListener?.onError(NRError("custom_attributes_error", InternalError.CustomAttributesDeliveryError.format()))
        }
    }

    override fun logoutFromAuthenticatedSession() {
        // the sessions of this transport are not authenticated: there is none to log out of
        chatListener?.onError(NRError("logout_error", InternalError.LogoutFromAuthenticatedSessionFailedError.format()))
    }

    override fun destruct() {
        // Listeners are cleared before disconnecting so the client's closing callbacks reach
        // nothing; then the queue, the channel and both scopes are stopped, and later launches on
        // the cancelled scopes do not run.
        chatListener = null
        client.stateChangedListener = null
        client.messageListener = null
        client.eventListener = null
        client.disconnect()
        messagesQueue.destruct()
        // Cancelling the channel hands every unread message to UndeliveredMessageLogger.
        incomingChannel.cancel()
        scope.cancel()
        ioScope.cancel()
    }

    override fun produceChatData(chatDataRequest: ChatDataRequest): Boolean {
        // Checked in this order: no open session gives CanceledInactive, a request in flight gives
        // CanceledBusy, and an older-page request after the conversation start gives
        // CanceledRedundant. For example, with fetchedChatStart true an InitialRequest still gets
        // CanLoad.
        chatDataRequest.requestStatus = when {
            client.currentState !is MessagingClient.State.Configured -> ChatDataRequest.RequestStatus.CanceledInactive
            historyRequest != null -> ChatDataRequest.RequestStatus.CanceledBusy
            fetchedChatStart && !chatDataRequest.reason.isReasonToFetchLatest() -> ChatDataRequest.RequestStatus.CanceledRedundant
            else -> ChatDataRequest.RequestStatus.CanLoad
        }
        // A refused request only carries its status; the caller learns of the refusal from the
        // false result, and respond is not called.
        if (chatDataRequest.requestStatus != ChatDataRequest.RequestStatus.CanLoad) return false
        // Set before the launch so that a second call, even before the job runs, finds the chat
        // busy.
        historyRequest = chatDataRequest
        historyJob = scope.launch { loadChatData(chatDataRequest) }
        return true
    }

    /** Asks the client for the next page of history: it comes as MessageEvent.HistoryFetched. */
    internal fun historyLoad() = client.fetchNextPage()

    /**
     * Fails the request in flight with the given status and answers it, running its follow-up. It
     * does nothing when no request is in flight, for example a Timeout that comes after
     * HistoryFetched already cleared it.
     */
    internal fun onChatDataRequestFailure(status: ChatDataRequest.RequestStatus) {
        val request = historyRequest ?: return
        historyRequest = null
        request.requestStatus = status
        respond(request)
    }

    internal fun pauseMessagesTransit() {
        // Holds outgoing sends; inserted messages keep gathering in the unlimited channel while no
        // collector runs.
        messagesQueue.pause()
        // Cancelling the collector leaves unread messages in the channel, and the next collector
        // picks them up.
        incomingJob?.cancel()
        incomingJob = null
    }

    internal fun resumeMessagesTransit() {
        // Restarting only when no collector exists keeps a second call from starting a second
        // reader of the channel.
        messagesQueue.resume()
        if (incomingJob == null) {
            incomingJob = scope.launch { incomingChannel.receiveAsFlow().collect(IncomingMessageCollector(this@MessengerChat)) }
        }
    }

    /** The session is open: the chat is started (isResumed: disconnectedNotice). */
    internal fun onChatStart(isNewSession: Boolean, disconnectedNotice: Boolean) {
        // a new session has nothing before it
        if (isNewSession) fetchedChatStart = true
        // Held messages are released before the state turns to Started.
        resumeMessagesTransit()
        chatState.set(StateData("Started", StateEventData.Started(isNewSession, false, disconnectedNotice)))
    }

    /** Ends the chat for the agent if the agent ended the conversation. */
    internal fun handleConversationDisconnectEvent() {
        // Does nothing unless handleEvent received ConversationDisconnect; the flag is cleared
        // only when a session opens from Ended.
        if (!conversationDisconnected) return
        typingJob?.cancel()
        hideTypingIndicator()
        chatState.set(StateData("Ended", EndedReason.Operator))
    }

    internal fun hideTypingIndicator() {
        chatListener?.hideTypingIndicator()
    }

    internal fun onStateChanged(change: StateChange) {
        // Applied on the main scope. For example, Connected steps Connecting to Created and
        // Reconnecting to Reconnected, and is ignored in any other state; Configured opens the
        // session.
        scope.launch {
            when (val state = change.newState) {
                MessagingClient.State.Connected -> if ("Connecting" in chatState || "Reconnecting" in chatState) chatState.inc()
                is MessagingClient.State.Configured -> onSessionOpen(state.newSession)
                // A reconnect started by the client sets Reconnecting directly, whatever the
                // current state.
                MessagingClient.State.Reconnecting -> chatState.set("Reconnecting")
                // Closed completes only a chat that end() set to Ending; in other states it
                // changes nothing.
                MessagingClient.State.Closed -> if ("Ending" in chatState) chatState.set(StateData("Ended", EndedReason.Visitor))
                is MessagingClient.State.Error -> {
                    // The error is reported and the chat becomes Unavailable, the only state
                    // reconnect() accepts.
                    chatListener?.onError(NRError("connection_error", InternalError.ClientConnectError.format(), state.message))
                    chatState.set("Unavailable")
                }
                else -> {}
            }
        }
    }

    /**
     * Inserted messages go to incomingChannel and wait there while traffic is paused; history
     * pages are handled on the main scope.
     */
    internal fun onMessageEvent(event: MessageEvent) {
        when (event) {
            is MessageEvent.MessageInserted -> incomingChannel.trySend(event.message)
            is MessageEvent.HistoryFetched -> scope.launch { onHistoryFetched(event) }
        }
    }

    internal fun handleEvent(event: Event) {
        scope.launch {
            when (event) {
                is Event.AgentTyping -> if (settings?.isEnabled("AgentTypingIndicator", true, null) != false) {
                    // Shown unless the settings disable AgentTypingIndicator. Each new event
                    // cancels the old hide timer, so the indicator lasts for the latest event's
                    // duration.
                    typingJob?.cancel()
                    chatListener?.showTypingIndicator()
                    typingJob = scope.launch { hideTypingIndicatorAfter(event.durationInMilliseconds) }
                }
                Event.ConversationDisconnect -> {
                    // The flag stays set after handling; onSessionOpen clears it only when a
                    // session opens from Ended.
                    conversationDisconnected = true
                    // while the latest history loads, HandleHistoryMessagesAction handles it once the chat started
                    if (historyRequest?.reason?.isReasonToFetchLatest() != true) handleConversationDisconnectEvent()
                }
                is Event.Error -> if (event.code == Event.Error.HistoryFetchFailure) {
                    // A history fetch error fails the request in flight at once instead of waiting
                    // for the timeout; other errors go to the listener.
                    onChatDataRequestFailure(ChatDataRequest.RequestStatus.HistoryFetchFailure)
                } else {
                    chatListener?.onError(NRError(event.code, event.message))
                }
            }
        }
    }

    /**
     * A message of the conversation: the user's own one sent from here marks it delivered, another
     * of the user's is added to the chat, the agent's arrives.
     */
    internal fun consumeIncomingMessage(message: Message) {
        Log.d(TAG, "consumeIncomingMessage: ${message.log()}")
        // Outbound messages are the user's own: poll(-1, id) finds one this chat handed to the
        // client (status -1), which is closed and reported with status 1. With no match, the
        // message came from elsewhere and is added as a statement.
        if (message.direction == Message.Direction.Outbound) {
            val sent = messagesQueue.poll(-1, message.id)
            if (sent != null) {
                sent.closeMessage(1)
                chatListener?.messageStatusChanged(sent.message, 1)
            } else {
                onChatStatementAdded?.invoke(message.toStatement())
            }
            return
        }
        // An agent message ends any typing indicator before it is shown.
        typingJob?.cancel()
        hideTypingIndicator()
        chatListener?.messageArrived(message.toStatement())
    }

    /** The message at the head of the queue may go: it is sent when the session is open, else it waits for resumeMessagesTransit. */
    internal fun queuedOutgoingMessageReady(message: OutgoingMessage) {
        if (client.currentState !is MessagingClient.State.Configured) return
        // Marking the message -1 lets the outbound echo find it by poll(-1, id), and lets a
        // reconnection collect it as unsent.
        message.status = -1
        messagesQueue.countDown(-1)
        val statement = message.message
        // The send runs on ioScope through the scheduler; an exception that reaches this catch
        // marks the message failed with SendFailure.
        ioScope.launch {
            try {
                delayedFunctionScheduler.schedule {
                    // A quick-reply statement sends its option's payload with the text; any other
                    // statement sends null.
                    client.sendMessage(message.id, statement.text, (statement as? QuickReplyOutgoingStatement)?.quickReplyOption?.payload)
                }
            } catch (e: Exception) {
                Log.w(TAG, "sending $message failed", e)
                message.failMessage(OutgoingMessage.SendFailure)
            }
        }
    }

    private fun onMessageFailed(failed: OutgoingMessage) {
        // Removes the failed message from the queue, reports status -3, then a delivery error
        // naming its failure, or Unknown when none is set.
        messagesQueue.poll(-3, failed.id)
        chatListener?.messageStatusChanged(failed.message, -3)
        chatListener?.onError(
            NRError("message_delivery_error", InternalError.MessageDeliveryError.format(failed.failure?.name ?: "Unknown"))
        )
    }

    private fun onSessionOpen(newSession: Boolean) {
        // Chooses how an opened session starts. From Ended the disconnect flag clears and the chat
        // starts at once. A new session in Created starts at once. A kept session in Created, or
        // any session in Reconnected, first loads the latest history. Other states are ignored.
        when {
            "Ended" in chatState -> {
                conversationDisconnected = false
                onChatStart(newSession, disconnectedNotice = false)
            }
            newSession && "Created" in chatState -> onChatStart(true, disconnectedNotice = false)
            "Created" in chatState || "Reconnected" in chatState -> {
                // On reconnection, every message still marked -1 is drained from the queue until
                // poll returns null; HandleHistoryMessagesAction then reports each one as -3 after
                // the history.
                val reconnection = "Reconnected" in chatState
                // messages sent before the connection was lost may not have been delivered
                val unsent = if (reconnection) generateSequence { messagesQueue.poll(-1) }.map { it.message }.toList() else emptyList()
                // The follow-up starts the chat once this history request is answered or fails.
                produceChatData(
                    ChatDataRequest(
                        if (reconnection) ChatDataRequest.RequestReason.ReconnectionRequest else ChatDataRequest.RequestReason.InitialRequest
                    ).apply { postRequestExec = HandleHistoryMessagesAction(unsent, this@MessengerChat) }
                )
            }
        }
    }

    private fun onHistoryFetched(event: MessageEvent.HistoryFetched) {
        // A page with no request in flight, for example after a timeout, is dropped.
        val request = historyRequest ?: return
        historyRequest = null
        // Cancelling the job ends the timeout wait, so no Timeout failure follows this success.
        historyJob?.cancel()
        // fetchedChatStart follows the page, and the response's second flag is its opposite.
        fetchedChatStart = event.startOfConversation
        request.requestStatus = ChatDataRequest.RequestStatus.Success
        request.response = ChatDataResponse(event.messages.map { it.toStatement() }, !event.startOfConversation)
        respond(request)
    }

    private fun respond(request: ChatDataRequest) {
        // The data consumer sees the answer before the follow-up runs, so history is delivered
        // before the chat starts or held messages are released.
        onChatDataResponse?.invoke(request)
        request.postRequestExec?.invoke()
    }

    /**
     * An Event-type message becomes a disconnect statement, an outbound one an outgoing statement,
     * one with quick replies a quick-reply incoming statement, and any other a plain incoming one.
     * A missing time stamp uses the current time, null text becomes empty, and the id is copied to
     * sId.
     */
    private fun Message.toStatement(): ChatStatement {
        val time = timeStamp ?: System.currentTimeMillis()
        val scope = StatementScope.AsyncScope
        return when {
            type == Message.Type.Event -> ConversationDisconnectEventStatement(time, scope)
            direction == Message.Direction.Outbound -> OutgoingStatement(text.orEmpty(), time, scope)
            quickReplies.isNotEmpty() -> QuickReplyIncomingStatement(
                text.orEmpty(), time, scope, quickReplies.map { QuickReplyOption(it.text, it.payload, "QuickReply") }
            )
            else -> IncomingStatement(text.orEmpty(), time, scope)
        }.also { it.sId = id }
    }

    /** Keeps the session token between runs of the app. */
    private class PreferencesVault(context: Context) :
        Vault(Keys("com.daldario.cloud.messenger", "session_token", "auth_refresh_token", "was_authenticated")) {
        /**
         * Values live in private SharedPreferences named by the vault key; store and remove use
         * apply(), which updates memory at once and writes to disk in the background.
         */
        private val preferences = context.getSharedPreferences(keys.vaultKey, Context.MODE_PRIVATE)

        override fun store(key: String, value: String) = preferences.edit().putString(key, value).apply()

        /**
         * Returns null for a key that was never stored or was removed.
         */
        override fun fetch(key: String): String? = preferences.getString(key, null)

        override fun remove(key: String) = preferences.edit().remove(key).apply()
    }

    companion object {
        private const val TAG = "MessengerChat"

        /**
         * Any state not listed here, such as Idle, Prepared, Ending, Ended or Unavailable, makes
         * isActive false.
         */
        private val activeStates = setOf("Connecting", "Created", "Started", "Reconnecting", "Reconnected")

        /** The client before prepare makes the account's one: it has no session and reaches nothing. */
        val dummyMessagingClient: MessagingClient = object : MessagingClient {
            // Always Idle, never Configured: each caller here of sendMessage, indicateTyping or
            // fetchNextPage first requires Configured, so those throwing members are not reached
            // with this client.
            override val currentState: MessagingClient.State = MessagingClient.State.Idle
            override var stateChangedListener: ((StateChange) -> Unit)? = null
            override var messageListener: ((MessageEvent) -> Unit)? = null
            override var eventListener: ((Event) -> Unit)? = null
            override val customAttributesStore: CustomAttributesStore = DummyCustomAttributesStore()
            // Lifecycle calls do nothing, so end(), start() or destruct() before prepare do not
            // fail.
            override fun connect() {}
            override fun startNewSession() {}
            override fun disconnect() {}
            override fun sendMessage(id: String, text: String, quickReplyPayload: String?) = throw IllegalStateException("No messaging client")
            override fun indicateTyping() = throw IllegalStateException("No messaging client")
            override fun fetchNextPage() = throw IllegalStateException("No messaging client")
            override fun invalidateConversationCache() {}
        }
    }
}

/**
 * Logging defaults to true when the account leaves it null, and the reconnection timeout defaults
 * to 300 unless a value is given.
 */
internal fun MessengerAccount.configuration(reconnectionTimeout: Long = 300L): Configuration =
    Configuration(deploymentId, domain, logging ?: true, reconnectionTimeout)

/**
 * True only for the initial and reconnection requests; for these loadChatData pauses traffic and
 * resets the cache, and produceChatData lets them load even after fetchedChatStart.
 */
internal fun ChatDataRequest.RequestReason.isReasonToFetchLatest(): Boolean =
    this == ChatDataRequest.RequestReason.ReconnectionRequest || this == ChatDataRequest.RequestReason.InitialRequest

/**
 * Log form of a message: its id, and its text passed through the imported log() helper.
 */
internal fun Message.log(): String = "[Message: [id: ${this.id}], [text:${this.text.log()}]]"
