/*
 * Shows a quick-reply options list for QuickReplyChatElement items. The QuickOptionsAdapter is
 * created on the first bind that has replies, and the optionsAdapter setter attaches it to
 * optionsView. Later binds reuse it with new items, and an empty reply list clears it instead of
 * dropping it.
 */
package com.daldario.cloud.ui.viewholder

import com.daldario.cloud.ui.adapter.QuickOptionsAdapter
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.QuickReplyChatElement
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.chatelement.ChatElementOptionsAdapter

internal class QuickReplyViewHolder(
    var optionsView: ChatElementOptionsAdapter?,
    controller: UIElementController
) : ChatElementViewHolder(optionsView!!.view, controller) {

    var optionsAdapter: QuickOptionsAdapter? = null
        set(value) {
            field = value
            // Assigning null keeps whatever adapter the view already has.
            if (value != null) {
                optionsView?.setOptionsAdapter(value)
            }
        }

    override fun bind(
        element: ChatElement,
        position: Int,
        lastUnremovablePosition: Int
    ) {
        (element as? QuickReplyChatElement)?.run {
            // The safe cast above makes bind ignore elements of any other type.
            if (quickReplies.isNotEmpty()) {
                if (optionsAdapter == null) {
                    optionsAdapter = QuickOptionsAdapter(
                        quickReplies.toQuickOptions(),
                        chatStatement,
                        controller.elementUIProvider.incomingUIProvider.quickReplyUIProvider,
                        controller
                    )
                } else {
                    optionsAdapter?.setItems(quickReplies.toQuickOptions(), chatStatement)
                }
            } else {
                // An empty reply list clears the existing adapter, which stays attached and is
                // reused by the next bind.
                optionsAdapter?.clear()
            }
        }
    }

    /**
     * Clears both the view and the adapter; the adapter reference is kept for reuse.
     */
    override fun clear() {
        optionsView?.clear()
        optionsAdapter?.clear()
    }
}
