/*
 * Keeps a system message view's selectable-text flag in its uiConfig.
 */
package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter

interface SystemMessageAdapter : BubbleContentAdapter {
    var uiConfig: SystemMessageConfig?

    override var adaptSelectableText: Boolean
        set(value) {
            uiConfig?.adaptSelectableText = value
        }
        get() {
            // With a null uiConfig this reads false, and the setter stores nothing.
            return uiConfig?.adaptSelectableText == true
        }
}
