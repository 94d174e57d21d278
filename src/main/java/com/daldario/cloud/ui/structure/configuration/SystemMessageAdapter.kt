package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter

interface SystemMessageAdapter : BubbleContentAdapter {
    var uiConfig: SystemMessageConfig?

    override fun setAdaptSelectableText(value: Boolean) {
        // With no uiConfig, the value is dropped.
        uiConfig?.adaptSelectableText = value
    }

    override fun getAdaptSelectableText(): Boolean {
        // Returns false when uiConfig is null, even though the config default is true.
        return uiConfig?.adaptSelectableText == true
    }
}
