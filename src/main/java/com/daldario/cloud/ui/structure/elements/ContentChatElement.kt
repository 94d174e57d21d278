/*
 * A chat element whose scope, text and timestamp all live in its ChatStatement. It adds a status
 * code and the StorableChatElement view of id, type, text and timestamp. Constructors either wrap
 * an existing statement or build a new one from content, scope and timestamp; status is -1 unless
 * given.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.ui.structure.elements.ChatElement.Companion.ChatElementType
import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

/**
 * ChatElement that contains content
 */
open class ContentChatElement : ChatElement, StorableChatElement{

    override var status: Int = -1

    override val id: String
        get() = eId

    override val type: @ChatElementType Int
        get() = elementType()

    /**
     * Moves scope storage into chatStatement. Scope assignments in the base constructors therefore
     * write into whichever statement is current at that moment.
     */
    override var scope: StatementScope
        get() = chatStatement.scope
        set(value) {
            chatStatement.scope = value
        }

    override var text: String
        get() = content
        set(value) { content = value }

    override val timestamp: Long
        get() = timestamp()

    internal constructor(@ChatElementType type: Int) : super(type) {
        status = -1
    }

    /**
     * A two-argument call resolves to this overload rather than the one with a default status;
     * both leave status at -1.
     */
    constructor(
        @ChatElementType type: Int,
        statement: ChatStatement
    ) : super(type, statement) {
        status = -1
    }

    constructor(
        @ChatElementType type: Int,
        statement: ChatStatement,
        status: Int = -1
    ) : super(type, statement) {
        this.status = status
    }

    /**
     * Reuses the other element's chatStatement object rather than copying it, so text or scope
     * changes on one element appear on the other.
     */
    constructor(
        @ChatElementType type: Int,
        chatElement: ContentChatElement,
    ) : this (type, chatElement.chatStatement, status = chatElement.status)

    /**
     * Builds a new statement with empty text from the other element's timestamp and scope; type
     * and status carry over, but id and text do not.
     */
    constructor(
        element: StorableChatElement
    ) : this (element.type, ChatStatement("", element.timestamp, element.scope), element.status)

    /**
     * The default timestamp comes from SystemUtil.generateTimestamp() at call time; JvmOverloads
     * exposes the defaulted forms to Java callers.
     */
    @JvmOverloads
    constructor(
        type: Int,
        content: String = "",
        scope: StatementScope,
        timestamp: Long = SystemUtil.generateTimestamp(),
        status: Int = -1
    ) : this(
        type,
        statement = ChatStatement(content, timestamp, scope),
        status
    )

    fun status() = status

    override val elemContent: String
        get() = content

    override val elemScope: StatementScope
        get() = scope

    override val elemTimestamp: Long
        get() = timestamp()

    override val elemType: Int
        get() = super.elemType

}
