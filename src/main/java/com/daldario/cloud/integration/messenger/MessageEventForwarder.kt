/*
 * Adapts the client's message listener to MessengerChat, so each inserted message or fetched
 * history page goes to onMessageEvent.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.messenger.transport.core.MessageEvent

/**
 * Forwards received [MessageEvent] to the receiver.
 */
internal class MessageEventForwarder(private val receiver: MessengerChat) : (MessageEvent) -> Unit {
    override fun invoke(message: MessageEvent) {
        receiver.onMessageEvent(message)
    }
}
