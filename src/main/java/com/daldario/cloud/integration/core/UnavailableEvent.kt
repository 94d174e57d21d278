/*
 * A state event fixed to the Unavailable state. It adds whether a form follows and a reason
 * string, and reasonMsg becomes the event data.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope

class UnavailableEvent(
    val isFollowedByForm: Boolean,
    val unavailableReason: String,
    scope: StatementScope,
    reasonMsg: Any? = null)
    : StateEvent(Unavailable, scope, reasonMsg) {
}
