// Stands in for the messenger transport library's MessageEvent (not served): what a client reports
// to its messageListener.
package com.daldario.cloud.messenger.transport.core

sealed class MessageEvent {
    /** a new message of the conversation, from either side */
    class MessageInserted(val message: Message) : MessageEvent()

    /** a page of earlier messages, oldest first, asked for with fetchNextPage */
    class HistoryFetched(val messages: List<Message>, val startOfConversation: Boolean) : MessageEvent()
}
