/*
 * Holds incoming chat text. When no timestamp or scope is given, it uses a freshly generated
 * timestamp and the unknown scope.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

open class IncomingStatement @JvmOverloads constructor(
    text: String,
    timestamp: Long = SystemUtil.generateTimestamp(),
    scope: StatementScope = StatementScope.UnknownScope) : ChatStatement(text, timestamp, scope) {

}
