package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.integration.core.configuration.Enableable

class ChatbarCmpConfig(
    /**
     * Enables or disables the ChatBarView visibility.
     */
    override var enabled: Boolean? = null,
) : Enableable {
    /**
     * Null means ChatUIProvider.isEnabled falls back to originalValue.
     */
    var endLiveChatSupport: Boolean? = null
}
