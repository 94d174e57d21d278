package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope

/**
 * What every chat element exposes to the UI: its type ([ChatElement.Companion.ChatElementType]),
 * scope, text and time.
 */
interface ElementModel {
    val elemType: Int
    val elemScope: StatementScope
    val elemContent: String
    val elemTimestamp: Long
}
