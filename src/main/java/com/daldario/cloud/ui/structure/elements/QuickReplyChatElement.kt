/*
 * An incoming element of type 13 that holds quick replies; only the statement's scope is passed to
 * the base class.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.QuickReplyOption

class QuickReplyChatElement(statement: ChatStatement, val quickReplies : List<QuickReplyOption>) : IncomingChatElement(13, statement.scope)
