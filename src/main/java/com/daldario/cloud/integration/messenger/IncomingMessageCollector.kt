/*
 * Collects messages from the chat's incoming channel and hands each one, in order, to
 * consumeIncomingMessage.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.messenger.transport.core.Message
import kotlinx.coroutines.flow.FlowCollector

internal class IncomingMessageCollector(private val chat: MessengerChat) : FlowCollector<Message> {
    override suspend fun emit(value: Message) {
        chat.consumeIncomingMessage(value)
    }
}
