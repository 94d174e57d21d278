/*
 * Runs after the initial or reconnection history request is answered or fails. It gives each
 * unsent message status -3, starts the kept session, then applies any agent disconnect that came
 * in meanwhile.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.core.model.ChatStatement

/**
 * Signals user about every unsent message state.
 */
internal class HandleHistoryMessagesAction(
    private val unsentMessages: List<ChatStatement>,
    private val chat: MessengerChat
) : () -> Unit {

    override fun invoke() {
        unsentMessages.forEach {
            chat.chatListener?.messageStatusChanged(
                it,
                -3
            )
        }
        chat.onChatStart(false, disconnectedNotice = false)
        chat.handleConversationDisconnectEvent()
    }
}
