/*
 * Base chat-list element that keeps its type code in its own field and keeps text, id and
 * timestamp inside a wrapped ChatStatement, so those accessors read and write the statement.
 * Constructors set the type first and then fill the statement. The companion packs type and scope
 * into one integer, decodes it again, and turns statements into elements through
 * ChatElementFactory.
 */
package com.daldario.cloud.ui.structure.elements

import androidx.annotation.IntDef
import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import kotlin.math.abs

abstract class ChatElement : ElementModel {

    @Transient
    internal var interceptable: Boolean = true

    /**
     * Type code set by the constructors and changed only through setType; it stays
     * UndefinedElement (-1) if never set.
     */
    private var type = UndefinedElement

    /**
     * The JVM field is transient, so serializers that honour transient fields skip it; subclasses
     * may override where scope is stored.
     */
    @Transient
    open var scope: StatementScope = StatementScope.UnknownScope

    constructor(@ChatElementType type: Int, scope: StatementScope = StatementScope.UnknownScope) {
        this.type = type
        this.scope = scope
    }

    /**
     * Delegates to this(type), which sets scope to UnknownScope, so the scope parameter is
     * assigned last to take effect; content and timestamp are written into chatStatement.
     */
    constructor(
        @ChatElementType type: Int,
        content: String,
        scope: StatementScope,
        timestamp: Long
    ) : this(type) {
        this.content = content
        setTimestamp(timestamp)
        this.scope = scope
    }

    /**
     * The statement is assigned after this(type) has run, so the element reports that statement's
     * own text, id and timestamp.
     */
    constructor(@ChatElementType type: Int, statement: ChatStatement) : this(type) {
        this.chatStatement = statement
    }

    override val elemType: @ChatElementType Int
        get() = elementType()

    /**
     * Holds ChatStatement.empty until a constructor assigns another; text, content, eId and
     * timestamp all read and write through it.
     */
    open var chatStatement: ChatStatement = ChatStatement.empty

    override val elemScope: StatementScope
        get() = scope

    override val elemContent: String
        get() = content

    @ChatElementType
    fun elementType(): Int = type

    /**
     * text and content both map to chatStatement.text, so writing either one changes both.
     */
    open var text: String
        get() = chatStatement.text
        set(value) {
            chatStatement.text = value
        }

    open var content: String
        get() = chatStatement.text
        set(value) {
            chatStatement.text = value
        }

    open var eId: String
        get() = chatStatement.sId
        set(value) {
            chatStatement.sId = value
        }

    /**
     * Elements that are not StorableChatElement are always removable; storable ones are removable
     * only while isStorageReady() is false.
     */
    open fun isRemovable(): Boolean {
        val element = this as? StorableChatElement
        return element?.isStorageReady()?.not() ?: true
    }

    fun elementValue(): Int {
        return calcElementValue()
    }

    fun timestamp(): Long = chatStatement.timestamp

    override val elemTimestamp: Long
        get() = timestamp()

    fun setTimestamp(value: Long) {
        chatStatement.timestamp = value
    }

    fun setType(@ChatElementType type: Int) {
        this.type = type
    }

    companion object {
        @Retention(AnnotationRetention.SOURCE)
        @Target(
            AnnotationTarget.FIELD,
            AnnotationTarget.FUNCTION,
            AnnotationTarget.VALUE_PARAMETER,
            AnnotationTarget.LOCAL_VARIABLE,
            AnnotationTarget.TYPE_PARAMETER,
            AnnotationTarget.TYPE
        )
        /**
         * The IntDef is source-retained so lint can flag ints outside the listed codes; 3 and 5
         * are not among them.
         */
        @IntDef(
            UndefinedElement,
            DatestampElement,
            OutgoingElement,
            IncomingElement,
            SystemMessageElement,
            QuickOptionsElement,
            DividedSystemMessageElement,
            RemovableSystemMessageElement,
            UploadElement,
            IncomingImageAttachmentElement,
            IncomingVideoAttachmentElement,
            IncomingFileAttachmentElement,
            QuickRepliesElement,
        )
        annotation class ChatElementType

        const val UndefinedElement = -1
        const val DatestampElement = 0
        const val OutgoingElement = 1
        const val IncomingElement = 2
        const val SystemMessageElement = 4
        const val QuickOptionsElement = 6
        const val DividedSystemMessageElement = 7
        const val RemovableSystemMessageElement = 8
        const val UploadElement = 9

        const val IncomingImageAttachmentElement = 10
        const val IncomingVideoAttachmentElement = 11
        const val IncomingFileAttachmentElement = 12
        const val QuickRepliesElement = 13

        internal fun <T : ChatStatement> T.toElement(): ContentChatElement {
            return ChatElementFactory.create(this)
        }

        /**
         * Reverses the scope half of calcElementValue: the last decimal digit picks a
         * StatementScope entry, so 203 gives entries[3]; a digit with no entry gives UnknownScope.
         */
        @JvmStatic
        fun valueToScope(elementValue: Int): StatementScope =
            StatementScope.entries.getOrNull(abs(elementValue) % 10) ?: StatementScope.UnknownScope

        /**
         * Integer division drops the scope digits, so 203 gives 2 (IncomingElement).
         */
        @JvmStatic
        fun valueToType(elementValue: Int): Int = elementValue / 100

        /**
         * Packs the type and the scope ordinal into one int: IncomingElement (2) with scope
         * ordinal 3 gives 203. Decoding reads only the last digit for scope, so ordinals of 10 or
         * more do not round-trip.
         */
        fun ChatElement.calcElementValue(): Int {
            return elementType() * 100 + scope.ordinal
        }
    }
}
