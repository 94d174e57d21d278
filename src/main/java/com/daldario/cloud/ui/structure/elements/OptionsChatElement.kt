/*
 * Shows a bot response as an incoming element with NanoBot scope. Each accessor casts
 * chatStatement to StatementResponse and reads or writes its text, article id or options handler
 * on that object. When the statement is not a StatementResponse, reads fall back to null, empty
 * lists, a new empty handler or an empty article id, and writes are dropped. The elem* overrides
 * pass the same values on to IncomingElementModel.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.integration.bot.models.ResponseOptionsHandler
import com.daldario.cloud.integration.bot.models.StatementResponse

/**
 * This is a bot response message element
 */
internal open class OptionsChatElement(type:Int = 2):
    IncomingChatElement(type, StatementScope.NanoBotScope), IncomingElementModel {
    /**
     * The statement cast as a [StatementResponse]
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected val statementResponse
        get() = chatStatement as? StatementResponse

    /**
     * The [optionsHandler] holds all other options (QuickOptions, etc) taken directly from the [statementResponse]
     */
    private var optionsHandler: ResponseOptionsHandler
        get() = statementResponse?.optionsHandler ?: ResponseOptionsHandler()
        set(value) { statementResponse?.optionsHandler = value }

    /**
     * The type reported is whatever elementType() returns, not a value stored by this class.
     */
    @Suppress("CanBePrimaryConstructorProperty")
    override val elemType: Int get() = elementType()

    /** @suppress */
    @Suppress("MemberVisibilityCanBePrivate")
    var statement: String?
        get() = statementResponse?.statement
        set(value) {statementResponse?.statement = value}
    /** @suppress */
    val persistentOptions: List<QuickOption>
        get() = optionsHandler.persistentOptions.orEmpty()
    /** @suppress */
    val quickOptions: List<QuickOption>
        get() = optionsHandler.quickOptions.orEmpty()
    /** @suppress */
    fun clearQuickOptions() { optionsHandler.withQuickOptions(null) }
    /** @suppress */
    fun hasPersistentOptions() = optionsHandler.hasPersistentOptions()
    /** @suppress */
    fun hasInlineOptions() = optionsHandler.hasInlineOptions()
    /** @suppress */
    var articleId:String
        get() = (chatStatement as? StatementResponse)?.articleId ?: ""
        set(value) { (chatStatement as? StatementResponse)?.articleId = value }
    /**
     * Never null here, because persistentOptions turns a missing list into an empty one.
     */
    override val elemPersistentOptions: List<QuickOption>?
        get() = persistentOptions
    /**
     * Empty string when the statement has no article id or is not a StatementResponse.
     */
    override val elemArticleId: String
        get() = articleId
}
