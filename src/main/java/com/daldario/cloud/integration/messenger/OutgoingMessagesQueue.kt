/*
 * Formats an outgoing message's text for log lines through the core text log helper.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.core.utils.log

/** Log to print */
fun OutgoingMessage.log(length: Int = 30): String {
    return message.text.log(length)
}
