/*
 * Renders a system message inside a BubbleContentAdapter. bind converts the trimmed element
 * content from HTML to spanned text and hands it to the adapter. clear resets the base holder and
 * then the adapter.
 */
package com.daldario.cloud.ui.viewholder

import android.text.SpannableString

import com.daldario.cloud.core.utils.TextTagHandler
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter

internal class SystemMessageViewHolder(
    val contentAdapter: BubbleContentAdapter,
    controller: UIElementController
) : ChatElementViewHolder(contentAdapter.view, controller) {

    private fun prepareContent(element: ChatElement): CharSequence {
        // When TextTagHandler yields null, the inherited getInvalidResponseReplacement supplies
        // the displayed text instead.
        return TextTagHandler.getSpannedHtml(element.content.trim())
            ?: getInvalidResponseReplacement()
    }

    override fun bind(
        element: ChatElement,
        position: Int,
        lastUnremovablePosition: Int
    ) {
        // Wrapping in SpannableString copies the text and its spans, so the adapter always
        // receives a Spannable.
        contentAdapter.setText(SpannableString(prepareContent(element)))
    }

    override fun clear() {
        super.clear()
        contentAdapter.clear()
    }
}
