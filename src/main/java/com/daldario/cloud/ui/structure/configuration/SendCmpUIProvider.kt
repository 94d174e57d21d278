/*
 * Supplies the view that handles input and sending. The default factory first builds a SendView
 * through the interface's own create. It then gives that view the provider's uiConfig.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context

import com.daldario.cloud.ui.components.InputControllersHandler
import com.daldario.cloud.ui.components.SendUIConfig
import com.daldario.cloud.ui.views.SendView

class SendCmpUIProvider(context: Context) :
    UIProvider<SendCmpUIProvider.SendCmpUIProviderFactory, Unit, Unit>() {

    var uiConfig = SendUIConfig(context)

    override var overrideFactory: SendCmpUIProviderFactory = object : SendCmpUIProviderFactory {
        override fun create(context: Context): InputControllersHandler {
            // uiConfig is read at each create call, so a reassigned uiConfig takes effect. A
            // replacement overrideFactory skips this step unless it calls setUIConfig itself.
            return super.create(context).also { it.setUIConfig(uiConfig) }
        }
    }

    interface SendCmpUIProviderFactory {
        fun create(context: Context): InputControllersHandler {
            return SendView(context)
        }
    }
}
