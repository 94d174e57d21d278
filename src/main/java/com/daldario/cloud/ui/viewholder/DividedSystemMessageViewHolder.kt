/*
 * Renders a system message through a SystemMessageAdapter. bind turns the element's content into
 * spanned text and passes it to the adapter. clear resets the base holder state and then the
 * adapter.
 */
package com.daldario.cloud.ui.viewholder

import android.text.SpannableString

import com.daldario.cloud.core.utils.TextTagHandler
import com.daldario.cloud.ui.structure.configuration.SystemMessageAdapter
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

internal class DividedSystemMessageViewHolder(
    val adapter: SystemMessageAdapter,
    controller: UIElementController
) : ChatElementViewHolder(adapter.view, controller) {

    private fun prepareContent(element: ChatElement): CharSequence {
        // Content is trimmed before HTML parsing; if TextTagHandler returns null, the inherited
        // getInvalidResponseReplacement text is shown instead.
        return TextTagHandler.getSpannedHtml(element.content.trim())
            ?: getInvalidResponseReplacement()
    }

    override fun bind(
        element: ChatElement,
        position: Int,
        lastUnremovablePosition: Int
    ) {
        // SpannableString copies the text and its spans, so the adapter always receives a
        // Spannable.
        adapter.setText(SpannableString(prepareContent(element)))
    }

    override fun clear() {
        super.clear()
        adapter.clear()
    }
}
