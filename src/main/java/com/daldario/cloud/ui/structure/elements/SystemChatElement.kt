/*
 * Base for system messages, built as LocalChatElements with default type 4.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

/** Base System element*/
internal open class SystemChatElement(type: Int = 4, statement: ChatStatement): LocalChatElement(type, statement), SystemMessageElementModel {
    /**
     * Wraps plain content, scope and timestamp in a ChatStatement; the timestamp defaults to the
     * current one.
     */
    constructor(content: String, scope: StatementScope, timestamp: Long = SystemUtil.generateTimestamp()):
            this(statement = ChatStatement(text = content, scope = scope, timestamp = timestamp))
}
