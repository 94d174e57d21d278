/*
 * Base for chat handlers that forwards events to one listener held only through a soft reference.
 * passEvent stamps this handler's scope onto each event and hands the listener call to runMain
 * with coroutineDispatcher. onPause and onResume toggle the protected paused flag, and destruct
 * clears the listener so later events are dropped.
 */
package com.daldario.cloud.ui.structure.handlers

import android.util.Log
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.core.utils.softRef
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.structure.configuration.UiConfigurations
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class BaseChatHandler : ChatHandler {

    /**
     * Once the garbage collector reclaims the listener, listener yields null and events are
     * silently skipped.
     */
    private var wEventListener: SoftReference<EventListener>? = null
    protected var paused = false

    internal var coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main

    protected val listener
        get() = wEventListener?.get()

    protected open fun passStateEvent(event:StateEvent) {
        passEvent(event)
    }

    /**
     * Builds a StateEvent from the state name, this handler's scope and the data, then calls
     * passEvent directly, so the StateEvent overload is never reached.
     */
    protected open fun passStateEvent(state: String, data: Any?=null) {
        StateEvent(state, scope, data).let {
            passEvent(it)
        }
    }

    override fun destruct() {
        Log.d("BaseChatHandler",":destruct")
        wEventListener?.clear()
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun <T : ChatSettings> initChatSettings() :T {
        return ChatSettings() as T
    }

    protected fun listener(value: EventListener?) {
        wEventListener = value?.softRef()
    }

    override fun onPause() {
        Log.d("BaseChatHandler","${javaClass.name} :onPause")
        paused = true
    }

    override fun onResume() {
        Log.d("BaseChatHandler","${javaClass.name} :onResume")
        paused = false
    }

    protected fun passEvent(event:Event) {
        listener?.runMain(coroutineDispatcher) {
            // Mutates the passed event, replacing any scope it already carried with this handler's
            // scope.
            it.handleEvent(event.type, event.apply { scope = this@BaseChatHandler.scope })
        }
    }

    override fun isActive(): Boolean {
        return false
    }

    override fun isEnabled(name: String, default: Boolean?, args: Any?): Boolean? {
        // When default is null, the feature default from UiConfigurations decides; args is not
        // read.
        return configurationRepository.isEnabled(name, default ?: UiConfigurations.FeaturesDefaults.isEnabled(name))
    }

    override fun reconnectChat() {
    }

    override fun updateCustomAttributes(customAttributes: Map<String, String>) {
    }

    override fun setListener(listener: EventListener?) {
        listener(listener)
    }

    /**
     * A new DummyRepository is built on every read.
     */
    override val chatRepository: ChatRepository
        get() = ChatRepository.DummyRepository()
}
