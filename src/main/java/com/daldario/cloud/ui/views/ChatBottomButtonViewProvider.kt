package com.daldario.cloud.ui.views

import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.structure.configuration.CustomViewConfig

/**
 * Interface for providing custom view functionality.
 *
 * @property onButtonClicked An optional callback without parameters.
 * This function is called when a button in the custom view is clicked.
 */
interface ChatBottomButtonViewProvider : ChatComponent<ChatBottomButtonViewData> {
    /**
     * Null means clicks on the button are ignored.
     */
    var onButtonClicked: (() -> Unit)?
    var uiConfig: CustomViewConfig?
}
