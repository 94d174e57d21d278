/*
 * Declares a `ChatComponent` of Unit whose spinner configuration can be read and replaced.
 */
package com.daldario.cloud.ui.views

import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.structure.configuration.ProgressSpinnerConfig

interface ProgressSpinnerViewProvider : ChatComponent<Unit> {
    var uiConfig: ProgressSpinnerConfig?
}
