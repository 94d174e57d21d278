/*
 * Builds an "error" event that carries a code and a message, either given directly or taken from
 * an NRError.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.NRError

class ErrorEvent(var code : String, var message : String?, data : Any? = null, postEvent: (() -> Unit)? = null, scope: StatementScope = StatementScope.UnknownScope) :
    Event("error", scope, data, postEvent) {
    /**
     * When reason is null, the message falls back to description, and the NRError itself becomes
     * the event data.
     */
    @JvmOverloads
    constructor (error : NRError, postEvent: (() -> Unit)? = null, scope: StatementScope = StatementScope.UnknownScope) : this(error.errorCode,error.reason ?: error.description, error, postEvent, scope)
}
