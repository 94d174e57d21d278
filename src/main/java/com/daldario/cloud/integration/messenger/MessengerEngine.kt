package com.daldario.cloud.integration.messenger

import com.daldario.cloud.integration.core.ChatEngine
import com.daldario.cloud.integration.core.ChatListener

/**
 * Used in conjunction with [MessengerChat]. Aggregates the messenger specific chat engine operations.
 */
internal interface MessengerEngine : ChatEngine<MessengerAccount, ChatListener> {
    /**
     * Refreshes the attachment URL with the specified [attachmentId].
     */
    fun refreshAttachmentUrl(attachmentId: String)

    /**
     * Sends typing event over the messaging transport.
     */
    fun sendUserTypingEvent()

    /**
     * Keys and values are strings, matching CustomAttributesStore.add.
     */
    fun updateCustomAttributes(customAttributes: Map<String, String>)

    fun logoutFromAuthenticatedSession()
}
