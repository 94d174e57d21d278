package com.daldario.cloud.core.model

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter
import com.daldario.cloud.core.utils.SystemUtil

/**
 * The ChatStatement class represents a message or statement in a chat.
 * It contains information about the text of the statement, the timestamp of when the
 * statement was sent, the statement's scope (see [StatementScope]), and a
 * unique identifier for the statement.
 *
 * @property text: The text content of the statement.
 * @property timestamp: The timestamp of when the statement was sent.
 * @property scope: The scope of the statement. See [StatementScope].
 * @property sId: A unique identifier for the statement.
 */

open class ChatStatement @JvmOverloads constructor(text : String = "", timestamp : Long = SystemUtil.generateTimestamp(), scope: StatementScope = StatementScope.UnknownScope) {

    /**
     * Serialized under "title"; when reading, "text", "answersCaption" or "content" is also
     * accepted for this field.
     */
    @SerializedName(alternate = ["text", "answersCaption", "content"], value = "title")
    open var text : String = text

    var timestamp : Long = timestamp

    @JsonAdapter(ScopeSerializer::class)
    var scope: StatementScope = scope

    /**
     * Not a constructor parameter, so every instance, including copies built from the same
     * arguments, gets a new id.
     */
    var sId : String = SystemUtil.generateUniqueId()

    companion object {
        // Builds a new instance on every access, each with its own timestamp and sId.
        val empty: ChatStatement
            get() = ChatStatement()
    }
}
