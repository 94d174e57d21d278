/*
 * Holds chat settings plus an optional UI provider, and resolves feature enablement by asking the
 * UI provider first and the settings second. The UI provider may never be set; safeUiConfiguration
 * then reads it as null instead of throwing.
 */
package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.integration.core.configuration.EnalabilityValidator

/**
 * Settings repository of SDK
 * @property chatSettings [ChatSettings] configuration
 * @property uiConfiguration [ChatUIProvider] configuration
 */
open class ConfigurationRepository<T : ChatSettings>(
    /**
     * settings configuration
     */
    var chatSettings: T = ChatSettings() as T,
    uiConfiguration: ChatUIProvider? = null
) : EnalabilityValidator {
    lateinit var uiConfiguration: ChatUIProvider
    /**
     * Assigning null is ignored, so once set, the UI provider can be replaced but not cleared.
     */
    var safeUiConfiguration: ChatUIProvider?
        get() = if (this::uiConfiguration.isInitialized) uiConfiguration else null
        set(value) {
            if (value != null) {
                uiConfiguration = value
            }
        }

    init {
        this.safeUiConfiguration = uiConfiguration
    }

    override fun isEnabled(name: String, originalValue: Boolean?, findData: Any?): Boolean? {
        // Falls through to chatSettings when no UI provider is set, or when it returns null, as it
        // does for unrecognised names.
        return safeUiConfiguration?.isEnabled(name, originalValue, findData)
            ?: chatSettings.isEnabled(name, originalValue, findData)
    }

}
