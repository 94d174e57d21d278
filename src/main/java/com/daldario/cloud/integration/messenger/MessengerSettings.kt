package com.daldario.cloud.integration.messenger

import com.daldario.cloud.integration.core.configuration.ChatSettings

/**
 * Configuration object for the chat.
 *
 * @property activeLanguage current language of the chat
 * @property defaultLanguage default language of the chat
 * @property languages list of supported languages
 * @property fileAttachment specific file sending settings
 *
 * @property uiSettings UI settings for incoming, outgoing and system messages
 */
class MessengerSettings : ChatSettings() {
    var activeLanguage: String? = null
    var defaultLanguage: String? = null
    var languages: List<String>? = null
    var fileAttachment: FileAttachmentSettings? = null

    /**
     * Starts with an empty MessengerUIConfig rather than null, so UI sections can be set without
     * creating the holder first.
     */
    override var uiSettings: Any? = MessengerUIConfig()

    /** Whether conversations start automatically */
    internal var conversationAutoStartEnabled: Boolean? = null

    /** Predefined settings for chat widget Authentication */
    internal var authenticationEnabled: Boolean? = null

    /** Predefined settings for sending user typing indication */
    internal var userTypingIndicatorEnabled: Boolean? = null

    /** Predefined settings for displaying agent typing indication */
    internal var agentTypingIndicatorEnabled: Boolean? = null

    /**
     * Unset (null) flags fall back to the caller's defaultValue; names not listed here are
     * resolved by the base settings.
     */
    override fun isEnabled(name: String, defaultValue: Boolean?, data: Any?) =
        when (name) {
            "ConversationAutostart" -> conversationAutoStartEnabled ?: defaultValue
            "Authentication" -> authenticationEnabled ?: defaultValue
            "UserTypingIndicator" -> userTypingIndicatorEnabled ?: defaultValue
            "AgentTypingIndicator" -> agentTypingIndicatorEnabled ?: defaultValue
            "UploadFile" -> {
                fileAttachment?.let {
                    // File upload is on when at least one allowed type is not an image, e.g.
                    // ["image/png", "application/pdf"] enables it.
                    it.enabled && it.allowedFileTypes.any { type ->
                        !type.startsWith(
                            imageMimeTypePrefix
                        )
                    }
                } ?: defaultValue
            }
            "UploadImage" -> {
                fileAttachment?.let {
                    // all() is true on an empty list, so isNotEmpty() keeps an empty type list
                    // from enabling image upload; every type must start with "image/".
                    it.enabled && it.allowedFileTypes.isNotEmpty() && it.allowedFileTypes.all { type ->
                        type.startsWith(imageMimeTypePrefix)
                    }
                } ?: defaultValue
            }
            else -> super.isEnabled(
                name, defaultValue, data
            )
        }

    /**
     * Matches MIME types by prefix, so "image/png" and "image/jpeg" both count as images.
     */
    private val imageMimeTypePrefix = "image/"
}
