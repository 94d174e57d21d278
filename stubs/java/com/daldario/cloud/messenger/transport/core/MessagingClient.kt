// Stands in for the messenger transport library's MessagingClient (not served): one user's
// conversation with a deployment. The stand-in's client is LongPollClient (MessengerTransportSDK.kt).
package com.daldario.cloud.messenger.transport.core

import com.daldario.cloud.messenger.transport.core.events.Event

interface MessagingClient {
    sealed class State {
        object Idle : State()
        object Connecting : State()
        object Connected : State()

        /** the session is open; newSession: it was made now (no earlier messages) */
        class Configured(val newSession: Boolean) : State()
        object Reconnecting : State()
        object Closed : State()
        class Error(val message: String?) : State()
    }

    val currentState: State
    var stateChangedListener: ((StateChange) -> Unit)?
    var messageListener: ((MessageEvent) -> Unit)?
    var eventListener: ((Event) -> Unit)?
    val customAttributesStore: CustomAttributesStore

    /** opens the session kept in the vault, or a new one (asynchronous: see the state) */
    fun connect()

    /** ends the use of the kept session and opens a new one */
    fun startNewSession()

    fun disconnect()

    /** blocking; throws when the server did not take the message */
    fun sendMessage(id: String, text: String, quickReplyPayload: String? = null)

    /** blocking; throws when the server did not take it */
    fun indicateTyping()

    /** asks for the page before the last one fetched: MessageEvent.HistoryFetched or an Error event */
    fun fetchNextPage()

    /** the next fetchNextPage starts again from the latest messages */
    fun invalidateConversationCache()
}
