/*
 * Adds the quick-reply options offered with an incoming statement's text. Unlike the parent,
 * timestamp and scope have no defaults here and must be given.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.QuickReplyOption
import com.daldario.cloud.core.model.StatementScope

class QuickReplyIncomingStatement(text: String,
                                  timestamp: Long,
                                  scope: StatementScope,
                                  val quickReplies: List<QuickReplyOption>) : IncomingStatement(text, timestamp, scope) {

}
