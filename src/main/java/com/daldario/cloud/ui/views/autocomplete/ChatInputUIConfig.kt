/*
 * Adds a send component config to the autocomplete UI config, either copied from an existing
 * config with a given send config or built with defaults from a context.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context

import com.daldario.cloud.ui.components.SendUIConfig

class ChatInputUIConfig : ChatAutocompleteUIConfig {
    var sendCmpUIConfig: SendUIConfig

    constructor(uiConfig: ChatAutocompleteUIConfig, sendUIConfig: SendUIConfig) : super(uiConfig) {
        this.sendCmpUIConfig = sendUIConfig
    }

    constructor(context: Context) : super(context) {
        this.sendCmpUIConfig = SendUIConfig(context)
    }
}
