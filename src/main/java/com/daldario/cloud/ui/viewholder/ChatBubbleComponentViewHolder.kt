/*
 * Binds chat elements into a bubble backed by a ChatElementComponentHolder. The base
 * BubbleViewHolder binds first, and then the holder is updated, only for options and content
 * elements. The controller is given to the holder once at construction. clear resets the base
 * state before the holder.
 */
package com.daldario.cloud.ui.viewholder

import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.OptionsChatElement
import com.daldario.cloud.ui.viewholder.base.BubbleViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.chatelement.ChatElementComponentHolder

internal open class ChatBubbleComponentViewHolder(
    private val bubbleComponentHolder: ChatElementComponentHolder,
    uiElementController: UIElementController
) : BubbleViewHolder(bubbleComponentHolder.view, uiElementController, null) {

    init {
        bubbleComponentHolder.setElementController(uiElementController)
    }

    override fun bind(element: ChatElement, position: Int, lastUnremovablePosition: Int) {
        super.bind(element, position, lastUnremovablePosition)
        when (element) {
            is OptionsChatElement -> {
                // Quick options are kept only on the element at lastUnremovablePosition; at any
                // other position they are cleared before the holder renders the element.
                // OptionsChatElement is tested before ContentChatElement, so an element matching
                // both takes this path.
                if (position != lastUnremovablePosition) {
                    element.clearQuickOptions()
                }
                bubbleComponentHolder.update(element)
            }
            is ContentChatElement -> {
                bubbleComponentHolder.update(element)
            }
        }
    }

    override fun clear() {
        super.clear()
        bubbleComponentHolder.clear()
    }
}
