package com.daldario.cloud.core.model

import android.util.Log
import com.daldario.cloud.core.utils.SystemUtil

/**
 * Used as an entity representing basic system messages, which does not have any connection to any other statement.
 * */
open class SystemStatement @JvmOverloads constructor(text: String = "", timestamp: Long = SystemUtil.generateTimestamp(), scope: StatementScope = StatementScope.UnknownScope): ChatStatement(text, timestamp, scope) {

    init {
        // Runs for every subclass too, so simpleName reports the concrete type, e.g.
        // RemovableSystemStatement.
        Log.d("removableSystem", "init: type = ${this.javaClass.simpleName}, timestamp = $timestamp")
    }
}
