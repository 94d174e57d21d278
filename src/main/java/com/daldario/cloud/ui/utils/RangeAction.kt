/*
 * Action record over an index range; a single index 4 becomes 4..4.
 */
package com.daldario.cloud.ui.utils

class RangeAction : ActionRecord<IntRange> {
    constructor(command: String, value: Int) : this(command to (value..value))
    constructor(command: Pair<String, IntRange>) : super(command)
}
