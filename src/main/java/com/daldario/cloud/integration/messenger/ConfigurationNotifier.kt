/*
 * When invoked, hands the loaded chat settings to the chat's current listener, if one is set.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.integration.core.configuration.ChatSettings

internal class ConfigurationNotifier(
    private val chat: MessengerChat,
    private val config: ChatSettings
) : () -> Unit {
    override fun invoke() {
        chat.chatListener?.onConfiguration(config)
    }
}
