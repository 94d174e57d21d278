/*
 * Turns chat statements into chat elements and lets an implementor veto them through intercept.
 * Every other hook defaults to a no-op, so implementors override only the steps they need.
 */
package com.daldario.cloud.ui.structure.handlers

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.integration.core.OutgoingStatement
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ChatElement.Companion.toElement
import com.daldario.cloud.ui.structure.elements.ContentChatElement

interface ChatElementHandler {
    fun injectElement(chatStatement: ChatStatement, preInject: (() -> Unit)? = null) : ChatElement? {
       return injectElement(chatStatement.toElement(), preInject)
    }
    /**
     * If intercept returns true, the result is null and preInject is not run. Otherwise preInject
     * runs and the same element is returned. Nothing is stored here; storeElement is separate.
     */
    fun injectElement(element:ChatElement, preInject: (() -> Unit)? = null) : ChatElement? {
        return if (intercept(element))
            null
        else element.apply {
            preInject?.invoke()
        }
    }

    fun updateWithStatement(id: String, chatStatement: ChatStatement) {}

    fun updateStatus(chatElement: ContentChatElement, status: Int) {}
    fun storeElement(element: ChatElement) {}
    fun updateElement(id: String, chatElement: ChatElement? = null) {}
    /**
     * Only OutgoingStatement instances are converted and forwarded; null and any other statement
     * type are ignored.
     */
    fun updateStatus(statement: ChatStatement?, status: Int) {
        (statement as? OutgoingStatement)?.let {
            it.toElement().let { chatElement ->
                updateStatus(chatElement, status)
            }
        }
    }
    fun intercept(element: ChatElement) : Boolean { return false }
}
