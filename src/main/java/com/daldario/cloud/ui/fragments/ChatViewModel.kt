package com.daldario.cloud.ui.fragments

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.ui.structure.elements.ChatUIElementController
import com.daldario.cloud.ui.structure.elements.ElementControllerFactory
import com.daldario.cloud.ui.utils.HashMapLiveData
import com.daldario.cloud.ui.utils.RecordHashMap
import com.daldario.cloud.ui.utils.RecordList
import com.daldario.cloud.ui.utils.RecordListLiveData
import com.daldario.cloud.ui.utils.SingleLiveData
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

class ChatViewModel : ViewModel() {
    private val liveChatRepository by lazy {
        // Starts with a DummyRepository so chatRepository's non-null assertion holds before
        // setChatRepository is called.
        MutableLiveData<ChatRepository>().apply { value = ChatRepository.DummyRepository() }
    }
    private val controllers = HashMap<StatementScope, UIElementController>()
    private val eventData = SingleLiveData<Event>()

    var elementControllerFactory: ElementControllerFactory =
        object : ElementControllerFactory {
            override fun produceController(scope: StatementScope): UIElementController {
                // Reuses the scope's controller or creates one with the scope's, the active or a default configuration
                return controllers.getOrPut(scope) {
                    // The controller captures a configuration when it is built; later changes to
                    // the map or active value reach it only when it is removed and rebuilt.
                    ChatUIElementController(
                        liveConfigurationRepositoryMap.value?.get(scope) ?: activeConfigurationRepository.value
                        ?: ConfigurationRepository<ChatSettings>(),
                        this@ChatViewModel::onHandleEvent,
                        this@ChatViewModel::requestBranding
                    )
                }
            }
        }
    /**
     * Declared after the factory but only read inside produceController, so it is initialised
     * before any controller is produced.
     */
    private val liveConfigurationRepositoryMap: HashMapLiveData<StatementScope, ConfigurationRepository<*>> =
        HashMapLiveData()

    /**
     * Configuration to apply changes on.
     */
    private val activeConfigurationRepository = MutableLiveData<ConfigurationRepository<*>?>()

    /**
     * Read through the current repository each time, so observers attached here stay on the
     * repository that was current when they were added.
     */
    private val liveChatData: RecordListLiveData<ChatElement>
        get() = chatRepository.liveChatData

    /**
     * Returns current [ChatRepository].
     */
    val chatRepository: ChatRepository
        get() = liveChatRepository.value!!

    /**
     * Returns the chat data elements of the live chat.
     */
    val chatData: List<ChatElement>
        get() = liveChatData.value ?: emptyList()

    /**
     * Clears the [liveConfigurationRepositoryMap].
     */
    fun clear() {
        // Clears the map contents directly.
        liveConfigurationRepositoryMap.value?.clear()
    }

    fun loadPrecedingChatData() {
        chatRepository.loadPrecedingChatData.invoke()
    }

    /**
     * Observes scope configuration changes, updates
     * the [activeConfigurationRepository] and the [controllers].
     */
    fun manageScopeConfigurationChanges(
        owner: LifecycleOwner,
        observer: Observer<RecordHashMap<StatementScope, ConfigurationRepository<*>>>? = null
    ) {
        // Clears this owner's earlier observer so repeated calls do not stack handlers that would
        // each rebuild controllers.
        liveConfigurationRepositoryMap.removeObservers(owner)
        liveConfigurationRepositoryMap.observe(owner) {
            it?.let { scopeMap ->
                scopeMap.lastActionRecord?.let { actionRecord ->
                    val (action, key) = actionRecord
                    // Only the last recorded action and its key are handled, so several changes
                    // made before the observer runs collapse to the final one.
                    when (action) {
                        "remove" -> {
                            key?.let {
                                controllers.remove(it)
                            }
                        }
                        "put" -> {
                            key?.let {
                                // The old controller is dropped first because getOrPut would
                                // otherwise return it unchanged and keep the previous
                                // configuration.
                                controllers.remove(it)
                                // Building the controller here, before the active value changes,
                                // makes the fallback chain pick the map's entry for this scope.
                                elementControllerFactory.produceController(it)
                                // A put also makes that scope's configuration the active one,
                                // which changes what requestBranding translates with.
                                activeConfigurationRepository.value = scopeMap[it]
                            }
                        }
                        "clear" -> controllers.clear()
                    }
                }
            }
            // The caller's observer runs after controllers and the active configuration are
            // updated, and also when the map value is null.
            observer?.onChanged(it)
        }
    }

    /**
     * Observes changes of currently active [ConfigurationRepository].
     */
    fun observeActiveConfiguration(
        owner: LifecycleOwner,
        observer: Observer<ConfigurationRepository<*>?>? = null
    ) {
        // Called with a null observer, this only detaches the owner.
        activeConfigurationRepository.removeObservers(owner)
        observer?.let { activeConfigurationRepository.observe(owner, it) }
    }

    /**
     * Observes changes of the chat data, or removes the owner's observers if [observer] is null.
     */
    fun observeChatChanges(
        owner: LifecycleOwner,
        observer: Observer<in RecordList<ChatElement>>? = null
    ) {
        // A null observer detaches every observer of this owner instead of adding one.
        observer?.let { liveChatData.observe(owner, it) } ?: liveChatData.removeObservers(owner)
    }

    /**
     * Observes the events passed by the [ChatUIElementController]s.
     */
    fun observeEventHandling(owner: LifecycleOwner, observer: Observer<Event>) {
        eventData.observe(owner, observer)
    }

    /**
     * Observes the repository changes of the live chat.
     */
    fun observeRepositoryChanges(
        owner: LifecycleOwner,
        observer: Observer<ChatRepository>? = null
    ) {
        observer?.let { liveChatRepository.observe(owner, it) } ?: liveChatRepository.removeObservers(
            owner
        )
    }

    /**
     * Handles event triggered by the [ChatUIElementController].
     */
    fun onHandleEvent(event: Event) {
        // Setting value requires the main thread; SingleLiveData delivers each event once.
        eventData.value = event
    }

    /**
     * Releases the current [ChatRepository].
     */
    fun releaseRepository() {
        // Destructs but does not replace the repository; the same instance stays returned by
        // chatRepository.
        chatRepository.destruct()
    }

    /**
     * Removes a chat observer.
     */
    fun removeChatObserver(observer: Observer<in RecordList<ChatElement>>) {
        liveChatData.removeObserver(observer)
    }

    /**
     * Removes a configuration observer from the activeConfigurationRepository.
     */
    fun removeConfigurationObserver(observer: Observer<ConfigurationRepository<*>?>) {
        activeConfigurationRepository.removeObserver(observer)
    }

    /**
     * Removes the configuration corresponding to the provided [scope].
     */
    fun removeScopeConfiguration(scope: StatementScope) {
        liveConfigurationRepositoryMap.remove(scope)
    }

    /**
     * Uses the chat settings of the [activeConfigurationRepository] to translate [key].
     * The [fallback] is passed to the translation; [key] is returned if no translation is available.
     */
    fun requestBranding(key: String, fallback: String?): String {
        // Returns key when there is no active configuration, no chat settings, or translate yields
        // null.
        return activeConfigurationRepository.value?.chatSettings?.translate(key, fallback) ?: key
    }

    /**
     * Replaces the current [ChatRepository].
     */
    fun setChatRepository(value: ChatRepository) {
        liveChatRepository.value = value
    }

    /**
     * Stores the [ConfigurationRepository] corresponding to the specified [scope].
     */
    fun storeScopeConfiguration(
        scope: StatementScope,
        configurationRepository: ConfigurationRepository<*>
    ) {
        liveConfigurationRepositoryMap.put(scope, configurationRepository)
    }
}
