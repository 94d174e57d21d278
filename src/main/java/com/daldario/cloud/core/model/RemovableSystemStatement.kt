package com.daldario.cloud.core.model

import com.daldario.cloud.core.utils.SystemUtil

/**
 * Used as an entity representing system messages, which has removal notifications connected to itself.
 * */
open class RemovableSystemStatement @JvmOverloads constructor(removalNotifications: ArrayList<String>, text: String, scope: StatementScope = StatementScope.UnknownScope, timestamp: Long = SystemUtil.syncedCurrentTimeMillis()): NotifiableSystemStatement(removalNotifications, text, scope, timestamp)
