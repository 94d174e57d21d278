/*
 * Bridges chat handler logic to the Android UI: it holds the context and chat delegate weakly,
 * lazily takes a ChatViewModel from the delegate's view model provider, and runs element
 * injections, updates and removals on the main thread through runMain on uiScope. Elements go into
 * chatRepository, and storable ones whose storage is ready are also passed to elementsListener.
 * Events observed on the view model reach handleEvent, which dispatches user input, notifications,
 * configuration and state changes. Configuration passes through processConfiguration, which calls
 * the subclass's updateConfigurations only when settings are enabled. The inject, update and
 * remove paths return early while paused, and destruct drops every reference and cancels uiScope.
 */
package com.daldario.cloud.ui.structure.handlers

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.NonnullLazy
import com.daldario.cloud.core.utils.getStringResource
import com.daldario.cloud.core.utils.lazyM
import com.daldario.cloud.core.utils.log
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.core.utils.weakRef
import com.daldario.cloud.integration.bot.models.InputMethod
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.ErrorEvent
import com.daldario.cloud.integration.core.NotificationEvent
import com.daldario.cloud.integration.core.OutgoingStatement
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.integration.core.UserEvent
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.ui.adapter.ChatElementRepository
import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.adapter.DatestampRepositoryAdapter
import com.daldario.cloud.ui.fragments.ChatViewModel
import com.daldario.cloud.ui.structure.ConfigurationEvent
import com.daldario.cloud.ui.structure.UserInputEvent
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ChatElement.Companion.toElement
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.LocalChatElement
import com.daldario.cloud.ui.structure.elements.StorableChatElement
import com.daldario.cloud.ui.structure.elements.SystemChatElement
import com.daldario.cloud.ui.structure.history.ChatElementListener
import com.daldario.cloud.ui.structure.history.InterceptElement
import com.daldario.cloud.ui.views.autocomplete.ChatInputData
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseChatUIHandler(context: Context) : BaseChatHandler(), ChatUIHandler,
    ChatElementHandler {

    /**
     * Held weakly, so the context getter yields null once the context is collected; a
     * "Chat_Window_Attached_Context" state event replaces it and destruct clears it.
     */
    private var wContext: WeakReference<Context>? = weakRef(context)

    private var wChatDelegate: WeakReference<ChatDelegate>? = null

    /**
     * Resolves to null when there is no live delegate, provider or owner; otherwise, when a
     * lifecycle owner exists, it also subscribes handleEvent to the view model's state events and
     * hands the view model this handler's repository.
     */
    protected val chatViewModel: ChatViewModel? by NonnullLazy {
        viewModelSupplier?.viewModelProvider?.let { (owner, lifecycleOwner) ->
            owner?.get(ChatViewModel::class.java)?.also { vm ->
                lifecycleOwner?.also {
                 vm.observeEventHandling(lifecycleOwner) { stateEvent ->
                     stateEvent?.also {
                         handleEvent(it.type, it)
                     }
                 }
                vm.setChatRepository(chatRepository)
             }
            }
        }
    }

     /**
      * Cleared in destruct.
      */
     protected var stateStorage = StateStorage()

    protected var activeForm: Fragment? = null
    /**
     * Accumulates every non-None input method reported by UserInputEvents; see handleActionInput.
     */
    protected var inputSource: InputMethod = InputMethod.None

    /**
     * Every runMain block in this class is launched on this scope, and destruct cancels it as its
     * last step.
     */
    protected val uiScope: CoroutineScope = MainScope()

    protected var elementsListener: ChatElementListener? = null

    override var chatRepository: ChatRepository by lazyM {
        // falls back to an in-memory repository when the view model has no usable one
        chatViewModel?.chatRepository.takeUnless { it is ChatRepository.DummyRepository } ?: ChatElementRepository()
    }

    override val configurationRepository: ConfigurationRepository<out ChatSettings> =
        initConfigurationRepository<ChatSettings>(context)

    /**
     * Consulted by intercept; an element is intercepted only when this returns true, so setting it
     * to null turns interception off.
     */
    protected var queryInterception: ((ChatElement)-> Boolean)? = this::shouldIntercept

    /**
     * With no args, returns the named resource or the name itself; with args, e.g.
     * getString("greet", "Ann", "Bo") and no matching resource, returns "greet: Ann Bo"; with no
     * live context, returns the name.
     */
    fun getString(name: String, vararg formatArgs: String): String {
        return context?.run {
            if (formatArgs.isEmpty()) getStringResource(this, name)?.toString() ?: name
            else getStringResource(this, name, *formatArgs) ?: "$name: ${formatArgs.joinToString(" ")}"
        } ?: name
    }

    override fun setChatDelegate(delegate: ChatDelegate) {
        chatDelegate = delegate
    }

    override fun setChatElementListener(listener: ChatElementListener?) {
        elementsListener = listener
    }

    /**
     * Stores and notifies only when the base implementation returns an element; a null result
     * leaves the repository untouched.
     */
    override fun injectElement(element: ChatElement, preInject: (() -> Unit)?): ChatElement? {
        return super.injectElement(element, preInject)?.also {
            injectElement(it, false)
        }
    }

    /**
     * Only notifies the listener; the element is not added to chatRepository.
     */
    override fun storeElement(element: ChatElement) {
        injectElement(element, true)
    }

    private fun injectElement(element: ChatElement, storeOnly: Boolean) {
        // Checked before dispatch, so an element sent while paused is dropped, not queued.
        if (paused) return
        runMain(this, coroutineDispatcher, uiScope) {
            if (!storeOnly) {
                Log.v(
                    "BaseChatUIHandler",
                    ":injectElement: handler:${javaClass.simpleName} injecting ${element.content.log(0)}"
                )
                // store injected element
                chatRepository.add(element)
            }
            // Only storable elements whose storage is ready reach the listener; other elements
            // stay in the repository alone.
            elementsListener?.also { listener ->
                if (element is StorableChatElement && element.isStorageReady()) {
                    Log.v("BaseChatUIHandler", ":injectElement: passing element to listener ${element.content.log(0)}")
                    // notify listener (storage listener or just local listener)
                    listener.onReceive(listOf(element))
                }
            }
        }
    }

    protected fun injectSystemMessage(message: String){
        // Goes through the public injectElement, so the base class can still decline it.
        val sysMessage = SystemChatElement(message, scope)
        injectElement(sysMessage)
    }

    override fun updateWithStatement(id: String, chatStatement: ChatStatement) {
        if (paused) return
        runMain(this, coroutineDispatcher, uiScope){
            val element = chatStatement.toElement()
            Log.v("BaseChatUIHandler", "updateWithStatement: [elementId:${element.eId}]: $element}")
            // When set reports failure, the element is injected as a new entry instead; the
            // listener's onUpdate runs only after a successful set.
            if (!chatRepository.set(id, element)) {
                Log.w("BaseChatUIHandler", "chatRepository.updateElement: failed")
                injectElement(element)
            } else if (element is StorableChatElement && element.isStorageReady()) {
                elementsListener?.onUpdate(element.id, element)
            }
        }

    }

    override fun updateElement(id: String, chatElement: ChatElement?) {
        if (paused) return
        runMain(this, coroutineDispatcher, uiScope) {
            Log.v(
                "BaseChatUIHandler",
                "updateElement: [updateId:$id]: $chatElement, " +
                    "[elementId:${chatElement?.eId}], [statementStatus:${(chatElement as? ContentChatElement)?.status()}]"
            )
            // Unlike updateWithStatement, the result of set is ignored and there is no fallback
            // injection; a null element is passed through as is.
            chatRepository.set(id, chatElement)
            if (chatElement is StorableChatElement && chatElement.isStorageReady()) {
                elementsListener?.onUpdate(chatElement.id, chatElement)
            }
        }
    }

    protected fun updateElement(id: String, statement: ChatStatement? = null) {
        updateElement(id, statement?.toElement())
    }

    protected fun cleanPrevious() {
        if (paused) return
        runMain(this, coroutineDispatcher, uiScope) {
            // remove removable entries from list.
            chatRepository.remove { item -> item.isRemovable() }
        }
    }

    protected fun removeElement(id: String) {
        if (paused) return
        runMain(this, coroutineDispatcher, uiScope) {
            chatRepository.remove(id)
            // The listener is told of the removal whether or not the repository held that id.
            elementsListener?.onRemove(id)
        }
    }

    protected fun updateStatus(id: String, content: String, timestamp: Long, status: Int) {
        Log.v("BaseChatUIHandler", "updateStatus: [updateId:$id]: [statementStatus:$status}]")
        // The new statement gets the same id, so the repository entry under that id is replaced by
        // a fresh LocalChatElement carrying the status.
        val statement = OutgoingStatement(content, timestamp, scope).apply { sId = id }
        updateElement(id, LocalChatElement(statement = statement, status = status))
    }

    override fun updateStatus(chatElement: ContentChatElement, status: Int) {
        Log.v("BaseChatUIHandler", "updateStatus: with element [updateId:${chatElement.eId}]: [statementStatus:$status}]")
        val id = chatElement.id
        // The element is changed in place before being written back under its own id.
        chatElement.status = status
        updateElement(id, chatElement)
    }

    override fun destruct() {
        // Base teardown runs first; the view model's scope configuration and repository are
        // released next, and uiScope is cancelled last, after the listener is dropped.
        super<BaseChatHandler>.destruct()
        destructUI()
        chatViewModel?.removeScopeConfiguration(scope)
        chatViewModel?.releaseRepository()
        stateStorage.clear()
        wContext?.clear()
        elementsListener = null
        uiScope.cancel()
    }

    protected abstract fun updateConfigurations(
        chatSettings: ChatSettings,
        uiProvider: ChatUIProvider?
    )

    protected fun updateConfigurationOnUI() {
        // Saves this scope's configuration in the view model before any UI settings are applied.
        chatViewModel?.storeScopeConfiguration(scope, configurationRepository)
        configurationRepository.safeUiConfiguration?.also { uiConfiguration->
            if (uiConfiguration.isEnabled("DatestampDisplay") == true) {
                chatViewModel?.chatRepository?.apply {
                    repositoryAdapter = DatestampRepositoryAdapter(
                        uiConfiguration.datestampUIProvider.uiConfig.datestampFormatFactory::formatDate,
                        chatViewModel?.chatRepository?.liveChatData!!
                    )
                }
            }
        }
    }

    /**
     * Runs after a configuration is applied from a ConfigurationEvent callback: refreshes the UI
     * configuration, then creates the engine.
     */
    protected open fun wrapupConfigurationChange() {
        updateConfigurationOnUI()
        engine.create()
    }

    override fun onResume() {
        // Reapplies the stored configuration before the base class resumes.
        updateConfigurationOnUI()
        super.onResume()
    }

    private fun destructUI() {
        wChatDelegate?.clear()
    }

    override fun handleEvent(name: String, event: Event) {
        when (event) {
            is UserEvent -> handleUserAction(event)
            is NotificationEvent -> {
                chatDelegate?.notify(event.notification)
            }
            is ConfigurationEvent -> handleConfiguration(event.chatSettings)
            is StateEvent -> handleState(event)
            else -> super<ChatUIHandler>.handleEvent(name, event)
        }
    }

    protected open fun handleUserAction(event: UserEvent) {
        if (event is UserInputEvent) {
            handleActionInput(event)
        }
    }

    protected open fun handleActionInput(event: UserInputEvent){
        // combine any new input method into the input source
        if (event.input != InputMethod.None){
            // A None input never changes inputSource.
            inputSource += event.input
        }
    }

    protected open fun handleConfiguration(settings: ChatSettings) {
        // No UI provider is passed; when enabled, the settings are applied and then forwarded to
        // the listener by passConfigurationEvent.
        processConfiguration(settings, finalize = this::passConfigurationEvent)
    }

    /**
     * Returns the delegate without the canDelegate check that the chatDelegate getter applies.
     */
    protected val viewModelSupplier: ViewModelSupplier?
        get() = wChatDelegate?.get()

    protected open fun handleState(event: StateEvent?) {
        event?.also {
            when (it.state) {
                "Ended" -> {
                    chatDelegate?.also { delegate ->
                        runMain(delegate, coroutineDispatcher, uiScope) { target ->
                            target.updateCmp("chatInputCmp", ChatInputData())
                        }
                    }
                    it.scope = scope
                    passStateEvent(it)
                }
                "Chat_Window_Attached_Context" -> {
                    (it.data as? Context)?.also { context ->
                        wContext = weakRef(context)
                    }
                }
                "Chat_Window_Created" -> updateConfigurationOnUI()
                else -> listener?.handleEvent("state", it)
            }
        }
    }

    private fun shouldIntercept(element: ChatElement): Boolean {
        // Only elements marked interceptable, and only a listener that implements
        // InterceptElement, can cause interception.
        if (element.interceptable) {
            (elementsListener as? InterceptElement)?.also {
                if (it.intercept(element)) {
                    return true
                }
            }
        }
        return false
    }

    protected fun processConfiguration(
        settings: ChatSettings,
        uiProvider: ChatUIProvider? = null,
        finalize: (() -> Unit)? = null
    ) {
        // A null enabled flag counts as disabled.
        if (settings.enabled == true) {
            updateConfigurations(settings, uiProvider)
            finalize?.invoke()
        } else {
            onChatDisabled()
        }
    }



    /**
     * Reports the disabled service as an ErrorEvent routed through handleEvent.
     */
    protected open fun onChatDisabled() {
        handleEvent(
            "error", ErrorEvent(
                NRError(
                    "configuration_error",
                    "ServiceDisabled",
                    "Conversation is disabled"
                )
            )
        )
    }

    protected open fun initUIConfiguration(context: Context): ChatUIProvider {
        return ChatUIProvider(context)
    }

    protected open fun enableChatInput(
        enable: Boolean = true,
        cmpData: ChatInputData? = null
    ) {
        // Enabling updates the "chatInputCmp" component with cmpData, which may be null; disabling
        // removes that component.
        runMain(this, coroutineDispatcher, uiScope) {
            if (enable) {
                chatDelegate?.updateCmp("chatInputCmp", cmpData)
            } else {
                chatDelegate?.removeCmp("chatInputCmp", true)
            }
        }
    }

    protected open fun getBranding(key: String, fallback: String? = null): String {
        // The key is resolved through the chat settings, falling back to the supplied value.
        val branding = configurationRepository.chatSettings.translate(key, fallback)
        Log.i("BaseChatUIHandler", "getBranding: branding[$key] = $branding")
        return branding
    }

    /**
     * The listener may apply new settings through the callback, which runs processConfiguration
     * with wrapupConfigurationChange as the finalizer, so an accepted configuration leads to
     * updateConfigurations, a UI refresh and engine creation.
     */
    protected open fun passConfigurationEvent() {
        listener?.handleEvent(
            "configurations",
            ConfigurationEvent(
                configurationRepository.chatSettings,
                configurationRepository.uiConfiguration,
                scope
            ) { settings, uiConfiguration ->
                processConfiguration(
                    settings as ChatSettings,
                    uiConfiguration as ChatUIProvider?,
                    this::wrapupConfigurationChange
                )
            }
        )
    }

    /**
     * Called while the configurationRepository property is initialized, so it runs during
     * construction; overrides of initChatSettings and initUIConfiguration must not depend on
     * subclass properties.
     */
    protected fun <T : ChatSettings> initConfigurationRepository(context: Context): ConfigurationRepository<T> {
       return ConfigurationRepository(initChatSettings(), initUIConfiguration(context))
    }


    override fun postAccepted(message: ChatStatement) {
        val element = message.toElement()
        // Marking it non-interceptable makes shouldIntercept return false for it.
        injectElement(element.apply { interceptable = false })
    }


    /**
     * use to inject the elements will be updated with correct up-to-date status
     */
    protected fun injectElements(
        statements: List<ChatStatement>, processInjectables: ((List<ChatElement>) -> List<ChatElement>?)? = null,
        injectWith: ((injectables: List<ChatElement>)-> Unit)? = null
    ) {
        // Filtering uses super.intercept, not this class's intercept, so queryInterception is not
        // consulted here; each kept element gets status 1.
        if (paused) return
        statements.mapNotNull { statement ->
            statement.toElement().takeUnless { super.intercept(it) }?.apply { status = 1 }
        }.toMutableList().let {
            // modify is handleable in extended class
            processInjectables?.invoke(it) ?: it
        }.also { processed ->
            runMain(this, coroutineDispatcher, uiScope) {

                // A supplied injectWith takes over insertion entirely; otherwise all processed
                // elements are added to the repository in order.
                if (injectWith != null ) {
                    injectWith.invoke(processed)
                } else {
                    chatRepository.addAll(processed)
                }
                // The listener gets only storable, storage-ready elements, possibly as an empty
                // list.
                elementsListener?.onReceive(processed.filterIsInstance<StorableChatElement>()
                    .filter { element -> element.isStorageReady()})
            }
        }
    }

    override fun intercept(element: ChatElement): Boolean =
         queryInterception?.invoke(element) == true

    override fun startChat(accountInfo: AccountInfo) {
        // Only announces the "Preparing" state; the account info is not used here.
        passStateEvent("Preparing")
    }

    protected var context: Context?
        get() = wContext?.get()
        set(value) {
            // Setting null clears the reference entirely rather than wrapping null.
            wContext = value?.let { weakRef(it) }
        }

    protected var chatDelegate: ChatDelegate?
        get() = wChatDelegate?.get()?.takeIf { it.canDelegate }
        /**
         * Without this name the setter's JVM signature would clash with
         * setChatDelegate(ChatDelegate) declared above.
         */
        @JvmName("chatDelegate")
        set(value) {
            wChatDelegate = value?.let { weakRef(value) }
        }
}
