/*
 * Builds chat elements for locally written content: the text constructor wraps content, timestamp
 * and scope in an OutgoingStatement and forwards to the statement constructor, which hands type,
 * statement and status to ContentChatElement.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil
import com.daldario.cloud.integration.core.OutgoingStatement

internal open class LocalChatElement: ContentChatElement, OutgoingElementModel {
    /**
     * Without arguments this gives unknown scope, the current timestamp, status -1 and type 1.
     */
    @JvmOverloads
    constructor(content: String, scope: StatementScope = StatementScope.UnknownScope, timestamp:Long = SystemUtil.generateTimestamp(), status: Int = -1, elementType:Int = 1) :
            this(elementType, OutgoingStatement(content, timestamp, scope), status)

    @Suppress("CanBePrimaryConstructorProperty")
    override val elemType: Int get() = super.elemType

    constructor(type: Int = 1, statement: ChatStatement, status: Int = -1) : super(type, statement, status)
}
