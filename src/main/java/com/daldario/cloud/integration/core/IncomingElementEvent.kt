/*
 * Wraps a chat statement in a user event and takes the event's scope from that statement, so
 * callers never pass a scope of their own.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.ChatStatement

class IncomingElementEvent @JvmOverloads constructor(
    val statement: ChatStatement,
    action: String,
    data: Any? = null,
    postEvent: (() -> Unit)? = null
) : UserEvent(action, statement.scope, data, postEvent) {
}
