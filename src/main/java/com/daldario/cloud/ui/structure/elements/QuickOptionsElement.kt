package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.bot.models.QuickOption

/**
 * Element type 6. The base class gets the statement's scope at construction, even if the statement
 * is replaced later.
 */
internal class QuickOptionsElement (options: List<QuickOption>? = null, statement: ChatStatement): ChatElement(6, statement.scope), OptionsElementModel {
    /**
     * The options carried in this element
     */
    var options: List<QuickOption>? = options
    /**
     * The statement response that carries the quick options from the backend
     */
    var statementResponse: ChatStatement  = statement
    /**
     * Reads the current statementResponse, so it follows reassignment, unlike the scope given to
     * the base class.
     */
    override val elemScope: StatementScope
        get() = statementResponse.scope
    override val elemOptions: List<QuickOption>?
        get() = options
}
