/*
 * Base for chat view holders whose bubble text is an optional ElementContentAdapter. It pushes the
 * controller's text style and timestamp style into that adapter once at construction and again on
 * each bind, and does nothing when no adapter is passed. Subclasses can override setDefaultStyles
 * to style more views.
 */
package com.daldario.cloud.ui.viewholder.base

import android.view.View

import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.adapters.ElementContentAdapter

internal abstract class BubbleViewHolder(
    itemView: View,
    controller: UIElementController,
    val bubbleText: ElementContentAdapter? = null,
) : ChatElementViewHolder(itemView, controller) {

    init {
        setDefaultStyles(controller.textStyleConfig, controller.timestampStyle)
    }

    /**
     * Binding reapplies the controller's current styles, so a recycled holder does not keep
     * styling from its previous element; the element and positions are not used here.
     */
    override fun bind(element: ChatElement, position: Int, lastUnremovablePosition: Int) {
        setDefaultStyles(controller.textStyleConfig, controller.timestampStyle)
    }

    protected open fun setDefaultStyles(styleConfig: StyleConfig, timestampStyle: TimestampStyle) {
        bubbleText?.setDefaultStyle(styleConfig, timestampStyle)
    }
}
