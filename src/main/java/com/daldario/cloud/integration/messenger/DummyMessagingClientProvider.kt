package com.daldario.cloud.integration.messenger

import com.daldario.cloud.messenger.transport.core.MessagingClient

/**
 * Provides the dummy [MessagingClient] that is used as the initial client.
 */
internal object DummyMessagingClientProvider : () -> MessagingClient {
    /**
     * Reads MessengerChat.dummyMessagingClient on each call; nothing is created here.
     */
    override fun invoke() = MessengerChat.dummyMessagingClient
}
