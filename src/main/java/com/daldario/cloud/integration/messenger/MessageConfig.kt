/*
 * Collects optional message styling values, each left null until set; only code in the same module
 * can create one.
 */
package com.daldario.cloud.integration.messenger

class MessageConfig internal constructor() {
    var enableAvatar: Boolean? = null
    var messageColor: String? = null
    var messageFontColor: String? = null
    var messageFontSize: Int? = null
    var progressBarColor: String? = null
    /**
     * True when enableAvatar, messageColor, progressBarColor and messageFontColor are all null.
     */
    val isEmpty get() = enableAvatar == null && messageColor == null && progressBarColor == null && messageFontColor == null

}
