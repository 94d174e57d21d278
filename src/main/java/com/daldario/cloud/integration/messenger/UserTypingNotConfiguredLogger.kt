package com.daldario.cloud.integration.messenger

import android.util.Log

/**
 * Logs that the user typing event was not sent because the state is not configured.
 */
internal object UserTypingNotConfiguredLogger : () -> Int {
    /**
     * Returns the result of Log.w, hence the Int type; it only logs.
     */
    override fun invoke() =
        Log.w("MessengerChat", "User typing indication event was not sent. State is not configured")
}
