/*
 * Wraps an action name and its value from one pair, readable as properties or by destructuring;
 * toString ends with a newline.
 */
package com.daldario.cloud.ui.utils

open class ActionRecord<Val>(private val record: Pair<String, Val>) {
    val action: String
        get() = record.first
    val value: Val
        get() = record.second

    operator fun component1(): String = action

    operator fun component2(): Val = value

    override fun toString(): String = "Recorded action: $action, value: $value\n"
}
