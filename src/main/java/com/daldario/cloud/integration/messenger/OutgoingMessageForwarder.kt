/*
 * Set as the queue's onMessageReady, this hands each ready outgoing message to
 * queuedOutgoingMessageReady.
 */
package com.daldario.cloud.integration.messenger

/**
 * Forwards received [OutgoingMessage] to the receiver.
 */
internal class OutgoingMessageForwarder(
    private val receiver: MessengerChat
) : (OutgoingMessage) -> Unit {
    override fun invoke(message: OutgoingMessage) {
        receiver.queuedOutgoingMessageReady(message)
    }
}
