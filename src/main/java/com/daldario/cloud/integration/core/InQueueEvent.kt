package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope

/**
 * Denotes an Event which is In Queue.
 * It does have additional parameters of the position and whether they have an unavailable form
 */
class InQueueEvent(var position: Int, var unavailableFormEnabled: Boolean, scope: StatementScope) : StateEvent("In_Queue", scope) {
    /**
     * Branded display texts are optional and stay null until they are set after construction.
     */
    var cancelWaitBranded : String? = null
    var positionBranded : String? = null
}
