package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope

/** A storable chat element is capable of being stored*/
interface StorableChatElement {
    val timestamp: Long
    val id: String
    val type: Int
    val scope: StatementScope
    /**
     * -1 means no status was given.
     */
    @Suppress("PropertyName")
    val status: Int get() = -1
    /** Override this to add custom text content. By default it is set to an empty text */
    @Suppress("PropertyName")
    val text: String get() = ""
    /**
     * True unless overridden. RemovableSystemElement returns false so it is never stored.
     */
    fun isStorageReady(): Boolean = true
}
