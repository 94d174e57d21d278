/*
 * Coordinates chat sessions for an Android UI. It keeps a stack of chat handlers whose top entry
 * is the active chat, attaches that handler to one conversation fragment, and routes every event
 * the handlers and the fragment send to handleEvent on to listeners, notification subscribers,
 * providers or back to the handler. A chat starts through Builder.build, startChat or restoreChat,
 * which validate the account, ask the handler factory for a handler, push it and start it; the
 * handler is resumed when the fragment reports "Chat_Window_Loaded", or at once if the fragment is
 * already added. Canceled, ended or unavailable states pop the top handler and resume the one
 * below it, or emit "Idle" when the stack empties. Listeners, providers and the context are held
 * through soft references, and destruct tears everything down once, after which restoreChat and
 * startChat throw IllegalStateException.
 */
package com.daldario.cloud.ui.structure.controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.fragment.app.Fragment

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Completion
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.core.utils.NotificationsDispatcher
import com.daldario.cloud.core.utils.softRef
import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.integration.core.AccountEvent
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.ActionRequestEvent
import com.daldario.cloud.integration.core.ErrorEvent
import com.daldario.cloud.integration.core.NotificationEvent
import com.daldario.cloud.integration.core.OperatorEvent
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.integration.core.SubmissionResultsEvent
import com.daldario.cloud.integration.core.UnavailableEvent
import com.daldario.cloud.integration.core.UploadEvent
import com.daldario.cloud.integration.core.UserEvent
import com.daldario.cloud.integration.utils.FileUploadInfo
import com.daldario.cloud.ui.fragments.NRConversationFragment
import com.daldario.cloud.ui.structure.AccountListenerEvent
import com.daldario.cloud.ui.structure.ConfigurationEvent
import com.daldario.cloud.ui.structure.configuration.ConfigurationsProvider
import com.daldario.cloud.ui.structure.elements.ElementModel
import com.daldario.cloud.ui.structure.elements.StorableChatElement
import com.daldario.cloud.ui.structure.handlers.AccountInfoProvider
import com.daldario.cloud.ui.structure.handlers.AccountSessionListener
import com.daldario.cloud.ui.structure.handlers.ChatHandler
import com.daldario.cloud.ui.structure.handlers.ChatUIHandler
import com.daldario.cloud.ui.structure.handlers.ConfinedChatHandler
import com.daldario.cloud.ui.structure.handlers.HandlerFactory
import com.daldario.cloud.ui.structure.handlers.SDKHandlerFactory
import com.daldario.cloud.ui.structure.history.ChatElementListener
import com.daldario.cloud.ui.structure.history.HistoryCallback
import com.daldario.cloud.ui.utils.NetworkConnectivityHandler

import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.full.functions
import kotlin.reflect.full.valueParameters

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Only reachable through Builder, because the constructor is private; the controller also
 * registers itself as the listener of every handler it pushes and as the event listener of its
 * fragment, so it receives their events through handleEvent.
 */
class ChatController private constructor(context: Context) : EventListener,
    ConfinedChatHandler, NetworkConnectivityHandler.ConnectivityController {
    /**
     * Every listener callback below is launched here, so it runs on the main dispatcher; once this
     * scope is cancelled during destruction, later launches do nothing.
     */
    private val coroutineScope = MainScope()

    /**
     * Fans notifications out to the subscribers registered through subscribeNotifications; it gets
     * data, tracking and notification events from the handlers.
     */
    private val eventsDispatcher = NotificationsDispatcher()
    /**
     * Handler stack: the last element is the current chat, and entries below it are paused chats
     * that are resumed when the top is popped.
     */
    private val stack = ArrayList<ChatHandler>()
    /**
     * Soft references here and below mean the controller never keeps these objects alive by
     * itself; the app must keep its own strong reference or get() returns null and the matching
     * feature is skipped.
     */
    private var wAccountInfoProvider: SoftReference<AccountInfoProvider>? = null
    private var sContext: SoftReference<Context>? = null
    private var wConfigurationsProvider: SoftReference<ConfigurationsProvider>? = null

    /**
     * Internal and mutable so another factory can be swapped in before a chat is activated;
     * produceChatHandler uses it for each new handler.
     */
    internal var handlerFactory: HandlerFactory = SDKHandlerFactory()
    private var wChatEventListener: SoftReference<ChatEventListener>? = null
    /**
     * Held strongly, unlike the other listeners; it receives the ChatLoadResponse produced by
     * onChatLoaded.
     */
    private var chatLoadedListener: ChatLoadedListener? = null
    /**
     * Set once destruction begins so that popStack ignores any pop requests from then on.
     */
    private val destructionStarted = AtomicBoolean(false)
    internal var chatFragment: NRConversationFragment? = null
        set(value) {
            Log.d("ChatController", "set value to chatFragment $value")
            field = value
        }
    /**
     * Created lazily on first use; it is cleared whenever the window detaches or a new context
     * arrives, and re-registered with this controller only on "Chat_Window_Attached_Context".
     */
    private val networkConnectivityHandler: NetworkConnectivityHandler by lazy {
        NetworkConnectivityHandler()
    }
    /**
     * Assigned in init, so it is ready before any handler or fragment can call back.
     */
    private val chatListenersHandler: ChatListenersHandler
    /**
     * One-shot pending action, run and nulled either on "Chat_Window_Loaded" or directly when the
     * fragment is already added; it holds a resume of the current handler.
     */
    private var startChatOnReady: (() -> Unit)? = null

    /**
     * The teardown lambda doubles as the "still usable" flag: destruct runs it once and sets the
     * field to null, after which getWhenDestructed throws. The flag is set first so pops triggered
     * while handlers are destroyed are ignored, and the scope is cancelled only after the detach
     * notice was launched.
     */
    private var whenDestructed: (() -> Unit)? = {
        destructionStarted.getAndSet(true)
        Log.e("ChatController", ":whenDestructed: destructing ChatController and all open chats.. ")
        destructAll()
        wAccountInfoProvider?.clear()
        networkConnectivityHandler.clear()
        wConfigurationsProvider?.clear()
        chatFragment?.let {
            // The detach notice is launched with CoroutineStart.ATOMIC so it cannot be cancelled
            // before it starts, even though the scope is cancelled a few lines later; the listener
            // therefore still gets "Chat_Window_Detached".
            chatEventListener?.let { listener ->
                coroutineScope.launch(start = CoroutineStart.ATOMIC) {
                    listener.onChatStateChanged(StateEvent("Chat_Window_Detached"))
                }
            }
            // Setting the property goes through its logging setter.
            chatFragment = null
        }
        coroutineScope.cancel("ChatController destructed")
        wChatEventListener?.clear()
        sContext?.clear()
        eventsDispatcher.clear()
        DataManager.getInstance().clear()
        chatListenersHandler.release()
        chatLoadedListener = null
        Log.w("ChatController", "*** ChatController was destructed, and can't be reused")
    }

    /**
     * Runs before any builder call, so a recorder with map storage is always installed; assigning
     * chatRecorder through its observable delegate also registers the recorder as an element
     * listener.
     */
    init {
        sContext = context.softRef()
        chatListenersHandler = ChatListenersHandler()
        with(ChatRecorderImpl()) {
            Log.v("ChatRecorder", "creating ChatListenersHandler and applying ChatRecorder")
            elementStorage = MapElementStorage()
            chatListenersHandler.chatRecorder = this
        }
    }

    /**
     * Will clear any open chat session and start a new one with the provided account info
     *
     * if no new account is provided, it will resume the paused chat, if such exist
     * @param fragment: [Fragment] will replace the current chat fragment
     * if a non-Conversation fragment is provided, a new one will be created
     * @param account: [AccountInfo] starts a new chat with the provided account info.
     * should not be null if trying to create a new one after terminating chat.
     */
    @JvmOverloads
    fun restoreChat(fragment: Fragment? = null, account: AccountInfo? = null) {
        // Called only for its check: throws IllegalStateException if the controller was
        // destructed.
        getWhenDestructed()
        // With an account, every open chat is destroyed and a new one is activated on a fresh or
        // given fragment; without one, the current top handler is reattached and resumed.
        account?.let { accountInfo ->
            Log.d(
                "ChatController",
                "restoreChat: clear open and create handler to start chat with account ${accountInfo::class.java.simpleName}"
            )
            initRestoredFragment(fragment)
            destructAll()
            activateWithInfo(accountInfo)
        } ?: run {
            // The stack is untouched here, so the same handler and its chat keep going with the
            // new fragment.
            val currentHandler = getCurrentHandler()
            if (currentHandler != null) {
                Log.d(
                    "ChatController",
                    "restoreChat: connecting fragment and resuming current ${currentHandler::class.java.simpleName} handler"
                )
                initRestoredFragment(fragment)
                // A UI handler gets the new fragment's delegate and the element listener hub
                // through init before it is set on the fragment.
                chatFragment?.run {
                    setChatHandler(if (currentHandler is ChatUIHandler) {
                        init(currentHandler)
                    } else {
                        currentHandler
                    })
                }
                // The resume is deferred until the window is loaded; if the fragment is already
                // added, the coroutine below runs it right away because onChatLoaded returns false
                // in that case.
                startChatOnReady = {
                    resumeChatHandler()
                }
                // For example, a fragment already shown in an activity makes onChatLoaded return
                // false, so onResume happens here; a new fragment makes it return true, and
                // resuming waits for "Chat_Window_Loaded".
                coroutineScope.launch {
                    if (!onChatLoaded()) {
                        startChatOnReady?.invoke()
                        startChatOnReady = null
                    }
                }
            } else {
                Log.e(
                    "ChatController",
                    "restoreChat: Can't restore chat with the available components"
                )
                notifyError(
                    chatEventListener,
                    NRError("illegal_state_error", "There are not chats to restore")
                )
            }
        }
    }

    /**
     * Does nothing when there is no chat fragment. Otherwise the previous top handler is paused
     * and recording stopped before the new handler is pushed, so only one handler is active and
     * recording restarts under the new handler's scope once it is resumed.
     */
    private fun activateChatHandler(handler: ChatHandler, accountInfo: AccountInfo) {
        chatFragment?.let { chatFragment ->
            pauseChatHandler()
            Log.d(
                "ChatRecorder",
                "activating handler ${handler::class.java.name} stopping chat recordings"
            )
            chatListenersHandler.stop()
            stack.add(handler)
            // Routes this handler's events back into handleEvent.
            handler.setListener(this)
            // init requires chatFragment to be non-null, which the enclosing let already ensures.
            chatFragment.setChatHandler(if (handler is ChatUIHandler) {
                init(handler)
            } else {
                handler
            })
            handler.startChat(accountInfo)
            // resumed, like a restored chat, once "Chat_Window_Loaded" tells its window is there
            startChatOnReady = { resumeChatHandler() }
        }
    }

    /**
     * Validation happens synchronously, and an invalid account is reported through
     * handleErrorEvent without launching anything. With the default provided = true the account is
     * used as given; only when provided is false and a provider is set is the provider asked for
     * the account first.
     */
    private fun activateWithInfo(
        account: AccountInfo, provided: Boolean = true
    ) {
        if (!validateAccount(account)) return
        // Activation runs later on the main dispatcher, not inside the caller's stack frame.
        coroutineScope.launch {
            getAccountInfoProvider().let {
                if (it == null || provided) {
                    activateHandler(account)
                } else {
                    it.provide(account, object : Completion<AccountInfo> {
                        override fun onComplete(result: AccountInfo) {
                            // The provided result is kept only when the original account's class
                            // equals the result's class or extends it; otherwise the original
                            // account is used.
                            if (result::class.java.isAssignableFrom(account::class.java)) {
                                activateHandler(result)
                            } else {
                                Log.e(
                                    "ChatController",
                                    "!!! provided account is not of expected type. " +
                                            "Expected type should be: ${account::class.java}.\n" +
                                            "Chat will start with default account."
                                )
                                activateHandler(account)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * A null handler, because the factory does not recognise the account or the context is gone,
     * is reported to the chat event listener as a "conversation_creation_error".
     */
    private fun activateHandler(info: AccountInfo) {
        val handler = produceChatHandler(info)
        if (handler != null) {
            activateChatHandler(handler, info)
        } else {
            Log.e("ChatController", "Failed to create ChatHandler to this account")
            handleErrorEvent(
                ErrorEvent(
                    "conversation_creation_error", "illegal_state_error",
                    "account type ${info::class.simpleName} is not recognized"
                )
            )
        }
    }

    /**
     * Leaves the stack empty; handlers are destructed, not ended, and the fragment is not
     * notified.
     */
    private fun destructAll() {
        Log.i("ChatController", ":clearAll: destructing all open chat and clearing stack")
        // Recording is stopped and its stored elements cleared before the handlers go away.
        chatListenersHandler.stop()
        chatListenersHandler.clear()
        // destructs the handlers from the top of the stack down, removing each one
        stack.asReversed().removeAll {
            // The reversed view writes through to the stack, and the predicate always returns
            // true, so every handler is removed after it is destructed.
            destructHandler(it)
            true
        }
    }

    private fun destructHandler(chatHandler: ChatHandler) {
        chatHandler.destruct()
    }

    private fun getAccountInfoProvider() = wAccountInfoProvider?.get()

    private fun getConfigurationsProvider() = wConfigurationsProvider?.get()

    /**
     * Null when the stack is empty; the many delegating methods below then do nothing or return
     * false.
     */
    private fun getCurrentHandler(): ChatHandler? {
        return stack.lastOrNull()
    }

    /**
     * Returns the teardown lambda while the controller is alive and throws afterwards, which is
     * how destruct, restoreChat, startChat and wasDestructed detect a finished controller.
     */
    private fun getWhenDestructed() = whenDestructed
        ?: throw IllegalStateException("ChatController was destructed")

    /**
     * Only "fetchRecordingsRequest" is handled; other actions are ignored.
     */
    private fun handleActionRequests(actionRequest: ActionRequestEvent<*, *>) {
        when (actionRequest.action) {
            "fetchRecordingsRequest" -> {
                // Inside run, scope is the current handler's own scope; isEnabled returns
                // Boolean?, so null counts as disabled.
                getCurrentHandler()?.run {
                    if (isEnabled(
                            "FetchChatLogRequest",
                            scope = scope
                        ) == true
                    ) {
                        // The request's details and callback are cast without checks and passed to
                        // the recorder's fetch.
                        val parser = actionRequest.details as StorableElementParser<Any>
                        val callback = actionRequest.callback as (Any) -> Unit
                        chatListenersHandler.fetch(parser, callback)
                    } else {
                        Log.w(
                            "ChatController",
                            "ChatLogRequest is not enabled for scope $scope"
                        )
                    }
                }
            }
        }
    }

    private fun handleChatEvent(event: Event) {

    }

    /**
     * Account events refresh the provider's account; submission results are turned into dispatcher
     * notifications.
     */
    private fun handleDataEvent(event: Event) {
        when (event) {
            is AccountEvent -> {
                getAccountInfoProvider()?.update(event.account)
            }
            is SubmissionResultsEvent -> {
                // Maps "postchatSubmission" to "postchat_submission_results" and
                // "unavailabilitySubmission" to "unavailability_submission_results"; any other
                // type sends nothing.
                with(event.submissionType) {
                    val type = when (this) {
                        "postchatSubmission" -> {
                            "postchat_submission_results"
                        }
                        "unavailabilitySubmission" -> {
                            "unavailability_submission_results"
                        }
                        else -> null
                    }
                    type?.let {
                        eventsDispatcher.notify(
                            Notification(
                                type,
                                event.data
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Reuses an NRError carried in the event's data, or builds one from its code and message, and
     * in both cases stamps it with the event's scope.
     */
    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        val error =
            (errorEvent.data as? NRError ?: NRError(errorEvent.code, errorEvent.message))
                .also {
                    it.scope = errorEvent.scope
                }

        when (errorEvent.code) {
            "configuration_error" -> {
                Log.e("ChatController", "!!! ${getCurrentHandler() ?: ChatHandler::class.java.simpleName} " +
                    "failed to prepare: ${errorEvent.message}")
                // A configuration error before the fragment is added goes to the chat loaded
                // listener as a failed ChatLoadResponse; once the fragment is added, onChatLoaded
                // returns false and the error goes to the chat event listener instead.
                if (!onChatLoaded(error)) {
                    notifyError(chatEventListener, error)
                }
            }

            else -> {
                notifyError(chatEventListener, error)
            }
        }
    }

    /**
     * The handler's notification is passed to subscribers unchanged.
     */
    private fun handleNotificationEvent(event: NotificationEvent) {
        eventsDispatcher.notify(event.notification)
    }

    /**
     * Some states are handled internally and not forwarded to the chat event listener ("Created",
     * "Chat_Window_Attached_Context", "Canceled", and "Chat_Window_Detached", which is re-sent by
     * onWindowDetached); the rest reach it asynchronously.
     */
    private fun handleStateEvent(event: StateEvent) {
        Log.d("ChatController", "handleStateEvent: got state ${event.state}")
        when (event.state) {
            "Created" -> {
                onChatLoaded()
            }

            "Chat_Window_Attached_Context" -> {
                // Data that is not a Context is ignored. Otherwise the connectivity handler is
                // detached, the new context replaces the old one, every stacked handler sees the
                // event, and connectivity tracking is reattached with this controller.
                event.data.let { data ->
                    if (data is Context) {
                        networkConnectivityHandler.clear()
                        sContext = data.softRef()
                        stack.forEach { handler ->
                            handler.handleEvent("state", event)
                        }
                        networkConnectivityHandler.setController(this)
                    }
                }

            }

            "Chat_Window_Loaded" -> {
                // Runs the pending resume once, if restoreChat or activateChatHandler left one.
                startChatOnReady?.invoke()
                startChatOnReady = null
                if (getCurrentHandler() != null) {
                    // dont publish event that comes from fragment, if we dont have handler.
                    notifyStateEvent(chatEventListener, event)
                }
            }

            "Chat_Window_Detached" -> {
                // Drops the fragment reference first, so later calls such as onChatLoaded see no
                // fragment.
                releaseChatFragment()
                onWindowDetached()
            }
            "Started" -> {
                // Starts recording for the current handler's scope before the state is published.
                onChatStarted()
                if (getCurrentHandler() != null) {
                    // dont publish event that comes from fragment, if we dont have handler.
                    notifyStateEvent(chatEventListener, event)
                }
            }
            "Canceled" -> {
                // Pops only if the canceled scope belongs to the top handler.
                popStack(event.scope)
            }
            "Unavailable", "Ended" -> {
                // An unavailable chat followed by a form keeps its handler on the stack; other
                // unavailable or ended chats are popped before listeners hear about it.
                val followedByForm = (event as? UnavailableEvent)?.isFollowedByForm ?: false
                if (!followedByForm) {
                    popStack(event.scope)
                }
                notifyStateEvent(chatEventListener, event)
            }
            else -> {
                notifyStateEvent(chatEventListener, event)
            }
        }
    }

    /**
     * The operator event's action becomes the notification name and its data the payload.
     */
    private fun handleTrackingEvent(event: OperatorEvent) {
        Log.d("ChatController", "tracking notice: ${event.data}")
        eventsDispatcher.notify(Notification(event.action, event.data))
    }

    /**
     * Uploads are forwarded to the current handler only; nothing happens when the stack is empty.
     */
    private fun handleUploadingEvent(event: UploadEvent) {
        Log.d("ChatController", "tracking notice: ${event.data}")
        getCurrentHandler()?.handleEvent("upload", event)
    }

    /**
     * Actions other than the three below are ignored.
     */
    private fun handleUserActionEvent(event: UserEvent) {
        when (event.action) {
            "file_upload" -> {
                chatEventListener?.onUploadFileRequest()
            }

            "link_clicked" -> {
                // The event data is cast to String without a check.
                val link = event.data as String
                // The listener's onUrlLinkSelected is used only if the listener's own class
                // declares that override; otherwise, or with no listener, the link opens in an
                // ACTION_VIEW activity.
                chatEventListener?.let { listener ->
                    if (listener::class.overridesCallback(
                            ChatEventListener::onUrlLinkSelected.name,
                            String::class
                        )
                    ) {
                        listener.onUrlLinkSelected(link)
                    } else {
                        launchWebActivity(link)
                    }
                } ?: launchWebActivity(link)
            }

            "phone_number_clicked" -> {
                chatEventListener?.onPhoneNumberSelected(event.data as String)
            }
        }
    }

    /**
     * Precondition: chatFragment is set, or the !! below throws. Wires the UI handler to the
     * fragment's delegate and to the element listener hub, and returns the same handler.
     */
    private fun init(
        handler: ChatUIHandler,
    ): ChatUIHandler {
        handler.run {
            setChatDelegate(chatFragment!!.chatDelegate)
            setChatElementListener(chatListenersHandler)
        }
        return handler
    }

    /**
     * Makes the fragment send its events to this controller; logs and does nothing when there is
     * no fragment.
     */
    private fun initChatFragment() {
        chatFragment?.run {
            setEventListener(this@ChatController)
        } ?: Log.e("ChatController", "initChatFragment but chatFragment is null")

    }

    private fun initRestoredFragment(fragment: Fragment?) {
        // A null fragment or one of another type is replaced by a new conversation fragment.
        chatFragment = fragment as? NRConversationFragment ?: NRConversationFragment.newInstance()
        initChatFragment()
    }

    /**
     * Skipped silently when the soft-referenced context is gone.
     */
    private fun launchWebActivity(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context?.startActivity(intent)
    }

    /**
     * Dropped if no listener is set; otherwise delivered later on the main dispatcher.
     */
    private fun notifyError(listener: ChatEventListener?, error: NRError) {
        listener?.let {
            coroutineScope.launch {
                listener.onError(error)
            }
        }
    }

    private fun notifyStateEvent(listener: ChatEventListener?, event: StateEvent) {
        listener?.let {
            coroutineScope.launch {
                listener.onChatStateChanged(event)
            }
        }
    }

    /**
     * Reports the load result to the chat loaded listener and returns true, unless the fragment is
     * already added, in which case it reports nothing and returns false so callers handle the case
     * themselves.
     */
    private fun onChatLoaded(error: NRError? = null): Boolean {
        if (chatFragment?.isAdded == true) return false
        Log.d("ChatController", "onChatLoaded: error = $error")

        // No fragment and no error still yields a failure: a "Chat UI is not available" error.
        val passError = if (error == null && chatFragment == null) {
            NRError("conversation_creation_error", "illegal_state_error",
                "Chat UI is not available")
        } else {
            error
        }

        chatLoadedListener?.let {
            coroutineScope.launch {
                // The fragment is handed out only on success; for example, a configuration error
                // gives ChatLoadResponse(null, error).
                val fragment = if (passError != null) null else chatFragment
                it.onComplete(ChatLoadResponse(fragment, passError))
            }
        }

        // True also when no chat loaded listener is set.
        return true
    }

    /**
     * With no handler, recording still starts, under StatementScope.UnknownScope.
     */
    private fun onChatStarted() {
        Log.v(
            "ChatRecorder",
            "onChatStarted: starting chatRecorder with scope ${getCurrentHandler()?.scope}"
        )
        // ChatListenersHandler.start clears earlier records when this scope is a different
        // instance from the last one.
        chatListenersHandler.start(
            getCurrentHandler()?.scope ?: run {
                Log.w("ChatRecord", "!!!! starting record without a handler")
                StatementScope.UnknownScope
            }
        )
    }

    /**
     * Precondition: the event carries a UI configuration, or the !! throws.
     */
    private fun onConfiguration(event: ConfigurationEvent) {
        val uiConfigurations = event.uiConfiguration!!
        // A configuration provider may adjust the settings for the current scope before the
        // callback; without one, the callback gets the settings unchanged.
        getConfigurationsProvider()?.provide(
            event.chatSettings,
            uiConfigurations,
            scope,
            event.callback
        )
            ?: event.callback.invoke(event.chatSettings, uiConfigurations)
    }

    /**
     * Connectivity tracking stops until a new context is attached.
     */
    private fun onWindowDetached() {
        networkConnectivityHandler.clear()
        notifyStateEvent(
            chatEventListener,
            StateEvent("Chat_Window_Detached")
        )
    }

    /**
     * Returns true when validate gives null; otherwise the returned error is reported through
     * handleErrorEvent and false is returned.
     */
    private fun validateAccount(account: AccountInfo): Boolean {
        account.validate()?.let {
            Log.e("ChatController", "Can't activate chat, with the provided account")
            handleErrorEvent(ErrorEvent(it))
            return false
        }
        return true
    }

    /**
     * Defaults to the current top handler; does nothing on an empty stack.
     */
    private fun pauseChatHandler(handler: ChatHandler? = null) {
        (handler ?: getCurrentHandler())?.onPause()
    }

    /**
     * Recording is restarted first, then the handler is resumed.
     */
    private fun resumeChatHandler(handler: ChatHandler? = null) {
        onChatStarted()
        (handler ?: getCurrentHandler())?.onResume()
    }

    /**
     * Removes only the top handler and only when its scope is the same instance as the given one.
     * For example, with a stack [A(scope X), B(scope Y)], a pop for Y destroys B and resumes A; a
     * pop for X does nothing because A is not on top.
     */
    private fun popStack(scope: StatementScope) {
        if (destructionStarted.get()) return
        if (stack.size <= 0 ||
            stack[stack.size - 1].scope !== scope
        ) {
            Log.d(
                "ChatController", "popStack: handlers with scope $scope is not the last handler"
            )
            return
        }
        Log.d("ChatController", "popStack: removing handler with scope $scope")
        // Recording is stopped and cleared after the handler is destroyed; the resume below starts
        // it again for the new top.
        val last = stack.removeAt(stack.size - 1)
        destructHandler(last)
        chatListenersHandler.stop()
        chatListenersHandler.clear()
        // The handler below takes over the fragment and its delegate, then is resumed.
        if (stack.size > 0) {
            val nHandler = stack[stack.size - 1]
            chatFragment?.let {
                it.setChatHandler(nHandler)
                (nHandler as? ChatUIHandler)?.setChatDelegate(it.chatDelegate)
            }
            resumeChatHandler()
        } else {
            // An empty stack is announced as "Idle" both to the listener and to the fragment.
            val event = StateEvent("Idle")
            coroutineScope.launch {
                chatEventListener?.onChatStateChanged(event)
                chatFragment?.handleEvent("state", event)
            }
        }
    }

    private fun produceChatHandler(
        account: AccountInfo,
    ): ChatHandler? {
        // Null when the context is no longer available.
        return context?.let { handlerFactory.getHandler(it, account) }
    }

    private fun releaseChatFragment() {
        chatFragment = null
    }

    /**
     * Ends every chat with forced close, then empties the stack; unlike destructAll, handlers are
     * ended, not destructed, and recording is left untouched.
     */
    private fun terminateAll() {
        Log.i("ChatController", ":terminateAll: ending all open chat and clearing stack")
        // Iterates over a copy, so the loop is not affected if the stack changes while chats end.
        stack.toList().forEach { handler ->
            Log.e("ChatController", "ending ${handler::class.java.name}")
            pauseChatHandler(handler)
            handler.endChat(true)
        }
        // Handlers that were already popped while ending are gone anyway; this removes the rest.
        stack.clear()
    }

    /**
     * true if the [callback] function taking a single [eventType] parameter is declared by this class itself.
     */
    private fun <T : ChatEventListener> KClass<out T>.overridesCallback(callback: String, eventType: KClass<*>): Boolean {
        // functions includes inherited members, so the first function with this name and one
        // parameter of eventType is looked up, and the result is true only when that same function
        // is among those the class itself declares.
        return declaredFunctions.contains(functions.first {
            it.valueParameters.size == 1 && it.valueParameters.first().type.classifier == eventType
            && it.name == callback
        })
    }

    /**
     * Connectivity changes reach only the current handler, as a "Network_Connection" state
     * carrying the flag as data.
     */
    override fun connectionChanged(isConnected: Boolean) {
        getCurrentHandler()?.handleEvent(
            "state",
            StateEvent("Network_Connection", scope, isConnected)
        )
    }

    /**
     * To be able to properly destruct the sdk, need to call it from the app.
     */
    @Synchronized
    override fun destruct() {
        // The first call runs the teardown; later calls throw inside getWhenDestructed and are
        // swallowed, so they do nothing.
        try {
            getWhenDestructed()?.invoke()
            whenDestructed = null
        } catch (e: Throwable) {

        }
    }

    /**
     * Will end the current open chat, if any.
     */
    override fun endChat(forceClose: Boolean) {
        getCurrentHandler()?.endChat(forceClose)
    }

    /**
     * [ChatEventListener] will notify any chat related event.
     */
    fun setChatEventListener(listener: ChatEventListener?) {
        // Stored by soft reference; the caller has to keep its own reference to the listener.
        wChatEventListener = listener?.softRef()
    }

    /**
     * [ChatEventListener] will notify any chat related event.
     */
    val chatEventListener: ChatEventListener?
        get() = wChatEventListener?.get()

    /**
     * for internal use
     */
    override val context: Context?
        get() = sContext?.get()

    /**
     * @return the current [StatementScope] handled or [StatementScope.UnknownScope].
     */
    override val scope: StatementScope
        get() {
            return getCurrentHandler()?.scope ?: StatementScope.UnknownScope
        }

    /**
     * Tells you if the ChatController is destructed from the app
     * A destructed ChatController can't be reused, and should be initialized again to reuse it.
     */
    val wasDestructed: Boolean
        get() = try {
            // Returns true exactly when getWhenDestructed throws, which happens only after
            // destruct has completed.
            getWhenDestructed() == null
        } catch (e: IllegalStateException) {
            true
        }

    /**
     * Dispatches on the event's channel name; the casts assume each channel carries its matching
     * event type, and unknown names are ignored.
     */
    override fun handleEvent(name: String, event: Event) {
        when (name) {
            "actionRequest" -> {
                if (event is ActionRequestEvent<*, *>) {
                    handleActionRequests(event)
                } else if (event is AccountListenerEvent) {
                    // The account provider is handed to the event's callback only if it is also an
                    // AccountSessionListener; otherwise the callback receives null.
                    event.listenerInvoke.invoke(getAccountInfoProvider() as? AccountSessionListener)
                }
            }
            "upload" -> handleUploadingEvent(event as UploadEvent)
            "user_action" -> handleUserActionEvent(event as UserEvent)
            "operator" -> handleTrackingEvent(event as OperatorEvent)
            "configurations" -> onConfiguration(event as ConfigurationEvent)
            "chat" -> handleChatEvent(event)
            "data" -> handleDataEvent(event)
            "error" -> handleErrorEvent(event as ErrorEvent)
            "state" -> handleStateEvent(event as StateEvent)
            "notification" -> handleNotificationEvent(event as NotificationEvent)
            "Component" -> {
                // Component events go straight to the current handler.
                getCurrentHandler()?.handleEvent(name, event)
            }
            "message" -> {
                Log.w(
                    "ChatController",
                    "got message event, why??"
                )
            }
        }
    }

    /**
     * considered as true if there is any open chat in this object.
     */
    fun hasOpenChats() = stack.isNotEmpty()

    /**
     * @return if the current session is active or not
     */
    override fun isActive(): Boolean = getCurrentHandler()?.isActive() ?: false

    /**
     * Some relevant chat configuration can be validated using this method.
     * @param name: [String] the name of the configuration that is being tested.
     * @param scope: the scope on which the configuration value should be validated.
     * @return: false if the value can't be found.
     */
    override fun isEnabled(
        name: String,
        temporalChecks: Boolean?,
        scope: Any?
    ): Boolean? = getCurrentHandler()?.isEnabled(name, temporalChecks, scope) ?: false

    /**
     * @return if the current session is live or not
     */
    override fun isLiveChat(): Boolean = getCurrentHandler()?.isLiveChat() ?: false

    /**
     * Passes a logout from the authenticated session to the current chat handler.
     */
    override fun logoutFromAuthenticatedSession() = getCurrentHandler()?.logoutFromAuthenticatedSession() ?: Unit

    /**
     * Notifies the current chat handler of a chat interruption.
     */
    fun onChatInterruption() {
        getCurrentHandler()?.handleEvent(
            "notification", NotificationEvent(
                Notification("chat_interruption")
            )
        )
    }

    /**
     * post a [ChatStatement] to the current chat session.
     * use this method to send messages and other chat statements by code.
     */
    override fun post(message: ChatStatement) {
        getCurrentHandler()?.postAccepted(message)
    }

    /**
     * Reconnects the current chat.
     */
    override fun reconnectChat() = getCurrentHandler()?.reconnectChat() ?: Unit


    /**
     * interface for reacting on chat interactions
     */
    fun setChatElementListener(listener: ChatElementListener?) {
        // Null restores the empty listener; the observable delegate swaps the old listener for the
        // new one in the fan-out list.
        chatListenersHandler.historyProvider = listener ?: ChatListenersHandler.emptyElementListener
    }

    fun setChatLoadedListener(listener: ChatLoadedListener?) {
        // Replaces any previous listener; only the latest one receives load responses.
        chatLoadedListener = listener
    }
    /**
     * starts a conversation flow using the specified account info
     * @param accountInfo account info relevant for the type of the action
     */
    override fun startChat(accountInfo: AccountInfo) {
        // Throws if destructed, then starts a new chat exactly as restoreChat would with an
        // account: open chats are destroyed and a fresh fragment is created.
        getWhenDestructed()
        restoreChat(account = accountInfo)
    }

    /**
     * @param subscriber notifiable class that receives notification from the dispatcher
     * @param notifications sets of notifications that the subscriber requests to be notified for
     */
    fun subscribeNotifications(subscriber: Notifiable, vararg notifications: String) {
        // The subscriber gets only notifications whose names are listed here.
        eventsDispatcher.register(subscriber, ArrayList<String>(notifications.asList()))
    }

    /**
     * Will terminate any open chat.
     */
    fun terminateChat() {
        // Open chats are ended, and the controller stays usable afterwards.
        terminateAll()
    }

    /**
     * @param subscriber that no longer needs to be notified
     */
    fun unsubscribeNotifications(subscriber: Notifiable) {
        // Removes the subscriber from the dispatcher's registrations.
        eventsDispatcher.unregister(subscriber)
    }

    /**
     * Will update the custom attributes for the session's attributes if they can be updated,
     * otherwise nothing will happen
     * @param customAttributes: [Map] <[String], [String]> the list of the custom attributes
     * that should be updated
     */
    override fun updateCustomAttributes(customAttributes: Map<String, String>) {
        getCurrentHandler()?.updateCustomAttributes(customAttributes)
    }

    /**
     * uploads a file through the current chat
     * @param uploadInfo upload related information
     * @param uploadCompletion gives the uploaded file information
     */
    override fun uploadFile(uploadInfo: FileUploadInfo, uploadCompletion: ((fileUrl: Any?) -> Unit)?) {
        getCurrentHandler()?.uploadFile(uploadInfo, uploadCompletion)
    }

    /**
     * Builder methods only store references, so listeners and providers must be set before build
     * to see events raised during validation and activation.
     */
    class Builder(context: Context) {
        /**
         * Constructing the builder creates the controller and installs its recorder right away.
         */
        private val chatController = ChatController(context)

        init {
            // A fresh fragment is always prepared, so activation has a fragment to attach the
            // handler to.
            chatController.chatFragment = NRConversationFragment.newInstance()
        }

        /**
         * Validates the account and, if valid, starts activating a chat with it.
         */
        @JvmOverloads
        fun build(
            account: AccountInfo,
            listener: ChatLoadedListener? = null
        ): ChatController {
            Log.i("ChatController", "*** ChatController is being created")
            chatController.run {
                // An invalid account is reported to the chat event listener, and the controller is
                // returned without a chat or load listener.
                if (validateAccount(account)) {
                    initChatFragment()
                    chatLoadedListener = listener
                    // Activation is asynchronous, so build returns before the handler is created;
                    // results arrive through the listeners.
                    activateWithInfo(account)
                }
            }
            return chatController
        }

        fun accountProvider(provider: AccountInfoProvider): Builder {
            // Held by soft reference only.
            chatController.wAccountInfoProvider = provider.softRef()
            return this
        }

        fun chatElementListener(listener: ChatElementListener): Builder {
            chatController.setChatElementListener(listener)
            return this
        }

        fun chatEventListener(listener: ChatEventListener): Builder {
            chatController.setChatEventListener(listener)
            return this
        }

        fun configurationsProvider(provider: ConfigurationsProvider): Builder {
            chatController.wConfigurationsProvider = provider.softRef()
            return this
        }
    }

    /**
     * Fans chat element callbacks out to every registered listener and forwards recording commands
     * to the current recorder. The history provider and the recorder are both kept in the listener
     * list by their delegates, so both receive onReceive, onRemove and onUpdate; intercept and
     * onFetch go only to the history provider.
     */
    class ChatListenersHandler : ChatRecorder {
        /**
         * Compared by identity in start to decide whether stored records belong to another scope.
         */
        private var recordingScope = StatementScope.UnknownScope
        /**
         * Guarded by its own monitor in every method except release.
         */
        private val listeners = arrayListOf<ChatElementListener>()
        /**
         * Its initial value is never registered, because the observable delegate fires only on
         * assignment.
         */
        var historyProvider: ChatElementListener by registerDelegate(emptyElementListener)
        /**
         * ChatRecorder must extend ChatElementListener, since registerDelegate requires it; the
         * recorder is therefore also an element listener.
         */
        internal var chatRecorder: ChatRecorder by registerDelegate(emptyChatRecorder)

        /**
         * On every change to a different value, the old listener leaves the fan-out list and the
         * new one joins it; assigning the same value changes nothing.
         */
        private fun <T : ChatElementListener> registerDelegate(listener: T): ReadWriteProperty<Any?, T> {
            return Delegates.observable(listener) { property, oldValue, newValue ->
                if (oldValue != newValue) {
                    Log.v(
                        "ChatRecorder",
                        "ChatListenersHandler: got ${property.name}, adding to listeners"
                    )
                    unregister(oldValue)
                    register(newValue)
                }
            }
        }

        /**
         * Clears stored records; the listener list stays as it is.
         */
        override fun clear() {
            chatRecorder.clear()
        }

        override fun <T> fetch(
            parser: StorableElementParser<T>,
            callback: (T) -> Unit
        ) {
            Log.v("ChatRecorder", "ChatListenersHandler: fetchRecordings:")
            // Results come only from the recorder, not from the history provider.
            chatRecorder.fetch(parser) { callback(it) }
        }

        override fun intercept(element: ElementModel): Boolean {
            // Decided by the history provider alone.
            return historyProvider.intercept(element)
        }

        override fun onFetch(
            from: Int,
            direction: Int,
            callback: HistoryCallback?
        ) {
            Log.v(
                "ChatRecorder",
                "ChatListenersHandler:onFetch: [from:$from], [direction:$direction]"
            )
            // History requests go only to the history provider.
            historyProvider.onFetch(from, direction, callback)
        }

        override fun onReceive(items: List<StorableChatElement>) {
            // Each item list reaches every listener in registration order while the list is
            // locked.
            synchronized(listeners) {
                Log.v(
                    "ChatRecorder",
                    "ChatListenersHandler: onReceive: got ${items.size} items"
                )
                listeners.forEach {
                    it.onReceive(items)
                }
            }
        }

        override fun onRemove(id: String) {
            synchronized(listeners) {
                Log.v(
                    "ChatRecorder",
                    "ChatListenersHandler: onRemove:"
                )
                listeners.forEach {
                    it.onRemove(id)
                }
            }
        }

        override fun onUpdate(id: String, item: StorableChatElement) {
            synchronized(listeners) {
                Log.v(
                    "ChatRecorder",
                    "ChatListenersHandler: onUpdate:"
                )
                listeners.forEach {
                    it.onUpdate(id, item)
                }
            }
        }

        fun register(listener: ChatElementListener) {
            synchronized(listeners) {
                Log.d(
                    "ChatRecorder",
                    "ChatListenersHandler: register: listener, $listener"
                )
                listeners.add(listener)
            }
        }

        /**
         * The list is cleared first, so the two resets below register the empty instances again:
         * afterwards the list holds emptyElementListener and emptyChatRecorder, provided they
         * differed from the previous values.
         */
        override fun release() {
            Log.v("ChatRecorder", "ChatListenersHandler: release:")
            chatRecorder.release()
            listeners.clear()
            historyProvider = emptyElementListener
            chatRecorder= emptyChatRecorder
        }

        override fun start(scope: StatementScope) {
            // Records survive a restart with the same scope instance; a different scope clears
            // them before recording starts again.
            if (recordingScope !== scope) {
                chatRecorder.clear()
            }
            recordingScope = scope
            chatRecorder.start(scope)
        }

        /**
         * Stops recording without clearing what was recorded.
         */
        override fun stop() {
            chatRecorder.stop()
        }

        /**
         * Removing a listener that is not in the list changes nothing.
         */
        fun unregister(listener: ChatElementListener) {
            synchronized(listeners) {
                Log.d(
                    "ChatRecorder",
                    "ChatListenersHandler: unregister: listener, $listener"
                )
                listeners.remove(listener)
            }
        }

        /**
         * Shared no-op defaults, used on start and after release so the properties are never null.
         */
        companion object {
            val emptyChatRecorder: ChatRecorder = object : ChatRecorder {}
            val emptyElementListener: ChatElementListener = object : ChatElementListener {}
        }
    }
}
