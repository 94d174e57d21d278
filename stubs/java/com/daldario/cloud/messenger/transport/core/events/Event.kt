// Stands in for the messenger transport library's Event (not served): what a client reports to
// its eventListener besides messages.
package com.daldario.cloud.messenger.transport.core.events

sealed class Event {
    class AgentTyping(val durationInMilliseconds: Long) : Event()

    /** the agent ended the conversation */
    object ConversationDisconnect : Event()

    class Error(val code: String, val message: String?) : Event() {
        companion object {
            const val HistoryFetchFailure = "history_fetch_failure"
        }
    }
}
