/*
 * A content element for incoming messages that defaults to type IncomingElement and adds
 * IncomingElementModel.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.ui.structure.elements.ChatElement.Companion.ChatElementType
import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope

open class IncomingChatElement : ContentChatElement , IncomingElementModel {
    internal constructor(@ChatElementType type: Int = IncomingElement, scope: StatementScope) : super(type, content = "", scope)

    /**
     * Wraps an existing statement with status 99; the scope-only constructor keeps status at -1.
     */
    internal constructor(@ChatElementType type: Int = IncomingElement, statement: ChatStatement) : super(type, statement, 99)

    override val elemType: @ChatElementType Int
        get() = elementType()
}
