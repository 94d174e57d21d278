/*
 * Holds the mutable settings for a chat input: switches for autocomplete, input, upload and typing
 * monitoring, the autocomplete provider, hints and the send callback, printed through
 * stringFields.
 */
package com.daldario.cloud.ui.views.autocomplete

import com.daldario.cloud.core.utils.stringFields
import com.daldario.cloud.ui.structure.providers.AutocompleteProvider

class ChatInputData {
    var autocompleteEnabled = false
    var autocompleteProvider: AutocompleteProvider? = null
    var inputEnabled = true
    var inputHints = ChatInputHints()
    var onSend: ((String) -> Unit)? = null
    var typingMonitoringEnabled = false
    var uploadEnabled = false

    override fun toString(): String {
        return stringFields()
    }

    class ChatInputHints {
        var idleHint: String? = null
    }
}
