package com.daldario.cloud.core.utils

import com.daldario.cloud.core.model.StatementScope

/**
 * The core event object.
 * @property type [String]: The string name of the event.
 */

open class Event @JvmOverloads constructor(val type: String,
                 var scope: StatementScope = StatementScope.UnknownScope,
                 var data: Any? = null, val postEvent: (() -> Any?)? = null) {

    // Only the type takes part in the hash code.
    override fun hashCode(): Int {
        // Equal events share a type, so hashing the type alone stays consistent with equals.
        return type.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (type != other.type) return false
        if (scope != other.scope) return false
        if (data != other.data) return false
        // Lambdas compare by reference, so events with separately created postEvent lambdas are
        // never equal.
        if (postEvent != other.postEvent) return false

        return true
    }
}
