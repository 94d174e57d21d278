package com.daldario.cloud.ui.views.chatelement

import android.view.ViewGroup

import b6.a_2

import com.daldario.cloud.ui.structure.configuration.ReadmoreUIProvider
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.views.adapters.ExtendedBubbleContentUIAdapter

interface ExtendedBubbleContentAdapter : BubbleContentAdapter, ExtendedBubbleContentUIAdapter {

    /**
     * Shows or hides the read-more control. onPressed is optional and defaults to null.
     */
    fun enableReadmore(visible: Boolean, onPressed: a_2? = null)

    val optionsContainer: ViewGroup?

    fun updateReadmore(uiConfigurations: ReadmoreUIProvider? = null, model: IncomingElementModel? = null)

}
