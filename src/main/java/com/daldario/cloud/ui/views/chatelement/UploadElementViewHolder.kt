/*
 * Draws an upload element's text with no formatting.
 */
package com.daldario.cloud.ui.views.chatelement

import android.text.SpannableString
import android.text.Spanned

import com.daldario.cloud.ui.structure.elements.ContentChatElement

/**
 * Shows an upload in a bubble: the file's name as plain text.
 */
internal class UploadElementViewHolder(contentView: BubbleContentAdapter) : BubbleContentHolder(contentView) {
    /**
     * A SpannableString with no spans, so the file name gets no links and no styling.
     */
    override fun prepareTextContent(data: ContentChatElement): Spanned = SpannableString(data.text)
}
