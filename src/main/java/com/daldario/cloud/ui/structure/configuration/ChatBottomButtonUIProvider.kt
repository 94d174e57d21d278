/*
 * Builds the bottom button view through a replaceable factory. The default factory creates a
 * ChatBottomButtonView and assigns this provider's customViewConfig as its uiConfig.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import com.daldario.cloud.ui.views.ChatBottomButtonView
import com.daldario.cloud.ui.views.ChatBottomButtonViewProvider

class ChatBottomButtonUIProvider : UIProvider<ChatBottomButtonUIProvider.CustomViewUIProviderFactory, Unit, Unit>() {

    interface CustomViewUIProviderFactory {
        fun create(context: Context): ChatBottomButtonViewProvider = ChatBottomButtonView(context)
    }

    val customViewConfig = CustomViewConfig()
    /**
     * A replacement factory that uses the interface's default create does not get customViewConfig
     * assigned.
     */
    override var overrideFactory: CustomViewUIProviderFactory = object : CustomViewUIProviderFactory {
        override fun create(context: Context): ChatBottomButtonViewProvider = super.create(context).apply { uiConfig = this@ChatBottomButtonUIProvider.customViewConfig }
    }
}
