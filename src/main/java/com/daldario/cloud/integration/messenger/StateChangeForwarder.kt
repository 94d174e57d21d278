/*
 * Adapts the client's state listener to MessengerChat by passing each connection state change to
 * onStateChanged, which handles it on the main thread.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.messenger.transport.core.StateChange

/**
 * Forwards received [StateChange] to the receiver.
 */
internal class StateChangeForwarder(private val receiver: MessengerChat) : (StateChange) -> Unit {
    override fun invoke(event: StateChange) {
        receiver.onStateChanged(event)
    }
}
