/*
 * Event named "configurations" and bound to a statement scope. It carries chat settings, an
 * optional chat UI provider and a two-argument callback, all held as mutable vars.
 */
package com.daldario.cloud.ui.structure

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider

class ConfigurationEvent(
    var chatSettings: ChatSettings,
    var uiConfiguration: ChatUIProvider? = null,
    scope: StatementScope,
    var callback: (Any?, Any?) -> Unit
) : Event("configurations", scope)
