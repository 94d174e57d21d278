package com.daldario.cloud.core.model

import com.daldario.cloud.core.utils.SystemUtil

/**
 * Used as an entity representing system messages, which carry a list of notifications.
 * */
open class NotifiableSystemStatement @JvmOverloads constructor(var notifications: ArrayList<String>, text: String, scope: StatementScope = StatementScope.UnknownScope, timestamp: Long = SystemUtil.syncedCurrentTimeMillis()): SystemStatement(text, timestamp, scope)
