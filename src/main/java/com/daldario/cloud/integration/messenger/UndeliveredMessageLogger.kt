package com.daldario.cloud.integration.messenger

import android.util.Log
import com.daldario.cloud.messenger.transport.core.Message

/**
 * Signals in log that message can't be delivered over channel.
 */
internal object UndeliveredMessageLogger : (Message) -> Unit {
    override fun invoke(message: Message) {
        // Only logs the message as formatted by Message.log(); nothing is retried here.
        Log.w(
            "MessengerChat",
            "incomingChannel:onUndeliveredElement: Message can't" +
                " be delivered over channel! ${message.log()}"
        )
    }
}
