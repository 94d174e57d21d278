/*
 * Maps each chat state name to the one that follows it in the connect and reconnect sequence;
 * MessengerChat hands it to ChatState as the transition function.
 */
package com.daldario.cloud.integration.messenger

import android.util.Log

/**
 * function that calculates the next transition state by the current state.
 */
internal object ChatStateTransition : (String) -> String {
    override fun invoke(state: String): String {
        return when (state) {
            "Idle" -> "Preparing"
            "Preparing" -> "Prepared"
            "Prepared" -> "Connecting"
            "Connecting" -> "Created"
            "Created" -> "Started"
            "Reconnecting" -> "Reconnected"
            "Reconnected" -> "Started"
            "Disconnected" -> "Reconnecting"
            "Unavailable" -> "Preparing"
            "Ending" -> "Ended"
            else -> {
                // Started, Ended and any unknown name have no successor, so the name comes back
                // unchanged after a warning.
                Log.w("MessengerChat", "incToNextState: failed to find state's [$state] next state.")
                state
            }
        }
    }
}
