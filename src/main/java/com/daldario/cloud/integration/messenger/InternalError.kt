/*
 * Lists the messenger's internal failure kinds, each bound to a message template that format fills
 * in with String.format.
 */
package com.daldario.cloud.integration.messenger

enum class InternalError(private val msg: String) {

    /**
     * Templates with %s expect one argument: DataLoadError.format("timeout") gives "Data request
     * failed due to timeout", and calling it with no argument makes String.format throw.
     */
    DataLoadError("Data request failed due to %s"),
    MessageDeliveryError("Message delivery failed due to %s"),
    ConfigurationLoadError("Failed to fetch Messenger configuration"),
    ClientConnectError("Failed to connect."),
    ReconnectError("Unable to reconnect. Messenger state is not valid for this operation."),
    DeploymentInactiveStatusError("Messenger was restricted and can't be processed"),
    ConversationAutostartError("Failed to autostart conversation."),
    CustomAttributesDeliveryError("Custom attributes delivery failed due to exceeding the maximum size of 2048 bytes."),
    AttachmentDownloadError("Failed to download attachment."),
    AttachmentRefreshError("Failed to refresh attachment."),
    AttachmentOpenError("Failed to open attachment."),
    ClientNotAuthenticatedError("Authentication cannot proceed because no authentication information was provided in the MessengerAccount object."),
    LogoutFromAuthenticatedSessionFailedError("Failed to logout."),
    SendUserTypingEventError("Failed to send typing indication event.");

    /**
     * Arguments beyond the number of placeholders are ignored, so format() on a message without %s
     * just returns the message text.
     */
    fun format(vararg args: String): String {
        return String.format(msg, *args)
    }
}
