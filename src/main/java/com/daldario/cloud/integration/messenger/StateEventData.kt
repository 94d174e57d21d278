package com.daldario.cloud.integration.messenger

/**
 * Additional data object sent by some actions.
 */
sealed class StateEventData {
    /**
     * isResumed and fileAttachmentSettings are optional and default to false and null.
     */
    class Started(
        val isNewSession: Boolean,
        val isAutoStartSession: Boolean,
        val isResumed: Boolean = false,
        val fileAttachmentSettings: FileAttachmentSettings? = null
    ) : StateEventData()
}
