/*
 * Maps each ChatStatement subtype to the element class that displays it and falls back to
 * LocalChatElement for anything unmatched. ChatElement.toElement reaches elements through this
 * factory.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.DividedSystemStatement
import com.daldario.cloud.core.model.RemovableSystemStatement
import com.daldario.cloud.core.model.SystemStatement
import com.daldario.cloud.integration.core.AttachmentStatement
import com.daldario.cloud.integration.core.IncomingStatement
import com.daldario.cloud.integration.core.QuickReplyIncomingStatement
import com.daldario.cloud.ui.views.chatelement.UploadChatElement
import com.daldario.cloud.ui.views.chatelement.UploadChatStatement

object ChatElementFactory {
    @JvmStatic
    fun create(statement: ChatStatement): ContentChatElement {
        // when takes the first branch that matches, so a statement that is an instance of several
        // listed types gets the earliest one. A subtype must stay above its supertype, or the
        // broader branch will catch it first.
        return when(statement) {
            is UploadChatStatement -> UploadChatElement(statement)
            is RemovableSystemStatement -> RemovableSystemElement(statement)
            is DividedSystemStatement -> DividedSystemChatElement(
                type = ChatElement.DividedSystemMessageElement,
                statement = statement
            )
            is SystemStatement -> SystemChatElement(
                statement = statement
            )
            is QuickReplyIncomingStatement -> QuickReplyChatElement(
                statement = statement,
                quickReplies = statement.quickReplies,
            )
            is AttachmentStatement -> IncomingAttachmentElement(statement)
            is IncomingStatement -> IncomingChatElement(
                statement = statement,
                type = ChatElement.IncomingElement,
            )
            else -> LocalChatElement(
                statement = statement,
            )
        }
    }
}
