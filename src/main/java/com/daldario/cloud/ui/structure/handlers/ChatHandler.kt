/*
 * Combines event listening, string lookup and the confined chat operations into the full handler
 * contract. Implementors must supply the engine, the repositories and pause/resume handling.
 * String lookups return their input unchanged unless overridden.
 */
package com.daldario.cloud.ui.structure.handlers

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.integration.core.ChatEngine
import com.daldario.cloud.integration.core.history.ChatDataProducer
import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.providers.CustomStringProvider

interface ChatHandler : EventListener, CustomStringProvider, ConfinedChatHandler {
    override fun provide(input: String): String {
        return input
    }

    // By default the id itself is returned and the fallback is ignored
    override fun provide(id: String, fallback: String?): String {
        return id
    }

    val engine: ChatEngine<*, *>
    val chatRepository: ChatRepository
    val configurationRepository: ConfigurationRepository<*>
    fun onPause()
    fun onResume()

    /**
     * setListener and postAccepted do nothing by default; BaseChatHandler overrides setListener to
     * store the listener.
     */
    fun setListener(listener: EventListener?) {}
    fun postAccepted(message: ChatStatement) {}
    /**
     * A new ChatDataProducer.Default is created on every read unless an implementor overrides
     * this.
     */
    val chatDataProducer : ChatDataProducer
        get() = ChatDataProducer.Default()
}
