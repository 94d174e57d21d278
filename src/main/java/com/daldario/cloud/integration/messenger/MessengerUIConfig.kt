/*
 * Holds nullable appearance settings for system, outgoing and incoming chat messages.
 */
package com.daldario.cloud.integration.messenger

class MessengerUIConfig {
    /**
     * System messages; null until set.
     */
    var systemUI: MessageConfig? = null

    /** Outgoing messages. */
    var outgoingUI: MessageConfig? = null

    /** Incoming messages. */
    var incomingUI: MessageConfig? = null
}
