/*
 * A system message element typed DividedSystemMessageElement by default. It is built either around
 * an existing statement or from content and scope, with a timestamp that defaults to a newly
 * generated one.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.ui.structure.elements.ChatElement.Companion.ChatElementType
import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

open internal class DividedSystemChatElement : SystemChatElement {
    constructor(@ChatElementType type: Int = DividedSystemMessageElement, statement: ChatStatement) : super(type, statement)

    constructor(
        content: String, scope: StatementScope, timestamp: Long = SystemUtil.generateTimestamp()
    ) : this(
        statement = ChatStatement(
            text = content, timestamp = timestamp, scope = scope
        )
    )
}
