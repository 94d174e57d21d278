/*
 * Models operator actions as "operator" events named by an action string. OperatorTyping is the
 * only action constant defined here.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Event

class OperatorEvent(val action: String, scope: StatementScope = StatementScope.UnknownScope, data: Any? = null) :
    Event("operator", scope, data) {
    companion object {
        const val OperatorTyping = "operator_typing"
    }
}
