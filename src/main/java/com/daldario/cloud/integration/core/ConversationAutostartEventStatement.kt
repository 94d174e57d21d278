/*
 * An EventStatement subclass that needs both a timestamp and a scope, with no defaults.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope

class ConversationAutostartEventStatement(timestamp: Long, scope: StatementScope) : EventStatement(timestamp, scope) {
}
