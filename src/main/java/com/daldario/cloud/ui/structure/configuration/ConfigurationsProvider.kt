package com.daldario.cloud.ui.structure.configuration

import androidx.annotation.MainThread

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.core.configuration.ChatSettings

/**
 * Settings repository provider of SDK
 */
interface ConfigurationsProvider {
    /**
     * provide the settings and ui setup into scope
     */
    @MainThread
    fun provide(
        chatSettings: ChatSettings,
        uiProvider: ChatUIProvider,
        callable: StatementScope,
        listener: (Any?, Any?) -> Unit
    )
}
