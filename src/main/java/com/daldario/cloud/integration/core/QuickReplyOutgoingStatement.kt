/*
 * Sends a chosen quick-reply option as an outgoing statement whose text is taken from that option,
 * and keeps the option itself.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.QuickReplyOption
import com.daldario.cloud.core.model.StatementScope

class QuickReplyOutgoingStatement(val quickReplyOption: QuickReplyOption, scope: StatementScope, producedBy: String? = null) :
    OutgoingStatement(quickReplyOption.text, scope, producedBy) {
}
