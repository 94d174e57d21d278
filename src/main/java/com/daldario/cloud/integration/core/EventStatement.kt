/*
 * Base for event statements: each passes the fixed text N/A to ChatStatement and defaults to a
 * generated timestamp and an unknown scope.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

open class EventStatement @JvmOverloads constructor(timestamp: Long = SystemUtil.generateTimestamp(), scope: StatementScope = StatementScope.UnknownScope) : ChatStatement("N/A", timestamp, scope) {
}
