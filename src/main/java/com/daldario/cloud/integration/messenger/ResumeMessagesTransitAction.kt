package com.daldario.cloud.integration.messenger

/**
 * Actions performed after chat data request is fulfilled.
 * Currently only resume messages transit is done
 */
internal class ResumeMessagesTransitAction(private val receiver: MessengerChat) : () -> Unit {
    override fun invoke() {
        // Undoes the pause that loadChatData makes when fetching the latest data.
        receiver.resumeMessagesTransit()
    }
}
