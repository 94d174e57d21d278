/*
 * Subtype of SystemStatement that adds no members, passing every constructor argument straight
 * through.
 */
package com.daldario.cloud.core.model

import com.daldario.cloud.core.utils.SystemUtil

class DividedSystemStatement(text: String = "", timestamp: Long = SystemUtil.generateTimestamp(), scope: StatementScope = StatementScope.UnknownScope): SystemStatement(text, timestamp, scope)
