/*
 * Adapts the client's event listener to MessengerChat by passing each transport event to
 * handleEvent.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.messenger.transport.core.events.Event

/**
 * Forwards received [Event] to the receiver.
 */
internal class EventForwarder(private val receiver: MessengerChat) : (Event) -> Unit {
    override fun invoke(event: Event) {
        receiver.handleEvent(event)
    }
}
