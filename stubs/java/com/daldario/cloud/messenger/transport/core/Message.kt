// Stands in for the messenger transport library's Message (not served): a message of the
// conversation as the server keeps it. Inbound = from the agent's side, Outbound = the user's.
// Type Event marks the agent ending the conversation.
package com.daldario.cloud.messenger.transport.core

data class Message(
    val id: String,
    val direction: Direction,
    val type: Type,
    val text: String?,
    val timeStamp: Long?,
    val quickReplies: List<QuickReply>
) {
    enum class Direction { Inbound, Outbound }

    enum class Type { Text, Event }

    /** an answer the agent offers: text shown, payload sent back */
    data class QuickReply(val text: String, val payload: String)
}
