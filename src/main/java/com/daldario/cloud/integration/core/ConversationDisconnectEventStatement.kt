/*
 * An EventStatement subclass that takes a required timestamp and scope and adds nothing else.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope

class ConversationDisconnectEventStatement(timestamp: Long, scope: StatementScope) : EventStatement(timestamp, scope) {
}
