package com.daldario.cloud.integration.messenger

import com.daldario.cloud.integration.core.configuration.ConfigurationLoadStrategy
import com.daldario.cloud.messenger.transport.core.MessengerTransportSDK

/**
 * Loads the messenger chat's settings from its deployment's configuration.
 */
interface MessengerLoadStrategy : ConfigurationLoadStrategy {
    /**
     * The transport that fetches the deployment configuration; null: one is made for the account.
     */
    var messengerTransport: MessengerTransportSDK?
}
