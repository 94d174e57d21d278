/*
 * Describes outgoing chat statements and can record what produced each one in producedBy.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

open class OutgoingStatement : ChatStatement {

    var producedBy: String? = null

    /**
     * Every argument has a default, so OutgoingStatement() gives empty text, a generated
     * timestamp, the unknown scope and a null producedBy.
     */
    @JvmOverloads
    constructor(
        text: String = "",
        timestamp: Long = SystemUtil.generateTimestamp(),
        scope: StatementScope = StatementScope.UnknownScope) : super(text, timestamp, scope)

    /**
     * Passes no timestamp, so ChatStatement's own default applies, then stores producedBy.
     * QuickReplyOutgoingStatement is built through this constructor.
     */
    constructor(text: String, scope: StatementScope, producedBy: String? = null) : super(
        text,
        scope = scope) {
        this.producedBy = producedBy
    }
}
