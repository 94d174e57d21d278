/*
 * Declares a bubble content adapter that also has a read-more control, which can be toggled with
 * an optional press callback and restyled from UI settings and a model, plus access to an options
 * container.
 */
package com.daldario.cloud.ui.views.chatelement

import android.view.ViewGroup

import com.daldario.cloud.ui.structure.configuration.ReadmoreUIProvider
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.views.adapters.ExtendedBubbleContentUIAdapter

interface ExtendedBubbleContentAdapter : BubbleContentAdapter, ExtendedBubbleContentUIAdapter {

    fun enableReadmore(visible: Boolean, onPressed: (() -> Unit)? = null)

    fun getOptionsContainer(): ViewGroup?

    fun updateReadmore(uiConfigurations: ReadmoreUIProvider? = null, model: IncomingElementModel? = null)

}
