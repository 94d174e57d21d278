/*
 * Turns an untyped deployment payload into messenger settings, falling back to default settings
 * when the input is not a DeploymentConfig or its conversion yields null.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.core.model.Parser
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.messenger.transport.shyrka.receive.DeploymentConfig

internal class DeploymentConfigParser : Parser<Any, ChatSettings?> {
    /**
     * Narrows the declared ChatSettings? result to a non-null MessengerSettings.
     */
    override fun parse(data: Any): MessengerSettings {
        val deploymentConfig = data as? DeploymentConfig

        deploymentConfig?.let {
            return DefaultMessengerLoadStrategy.run { it.toMessengerConfig() } ?: MessengerSettings()
        }

        return MessengerSettings()
    }
}
