package com.daldario.cloud.integration.messenger

import com.daldario.cloud.core.utils.log
import com.daldario.cloud.integration.core.history.ChatDataRequest
import com.daldario.cloud.messenger.transport.core.Configuration
import com.daldario.cloud.messenger.transport.core.Message

/**
 * A null logging flag on the account means logging is on.
 */
internal fun MessengerAccount.configuration(reconnectionTimeout: Long = 300L): Configuration =
    Configuration(deploymentId, domain, logging ?: true, reconnectionTimeout)

/**
 * Only initial and reconnection requests count; loadChatData then pauses transit.
 */
internal fun ChatDataRequest.RequestReason.isReasonToFetchLatest(): Boolean =
    this == ChatDataRequest.RequestReason.ReconnectionRequest || this == ChatDataRequest.RequestReason.InitialRequest

internal fun Message.log(): String = "[Message: [id: ${this.id}], [text:${this.text.log()}]]"
