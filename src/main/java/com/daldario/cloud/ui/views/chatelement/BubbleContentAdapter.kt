package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.text.Spanned
import android.view.View

import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter

/**
 * The content of a chat bubble: its text, time, status and attachment. Implementations are views;
 * [view] is the adapter itself unless they say otherwise.
 */
interface BubbleContentAdapter : BubbleContentUIAdapter {
    val view: View
        get() = this as View

    override fun getUiContext(): Context = view.context

    fun clear() {}

    /** Shows [text]; a pressed link is passed to [onLinkPress]. */
    fun setText(text: Spanned, onLinkPress: ((String) -> Unit)? = null)

    fun hideText() {}

    fun setTime(time: Long) {}

    fun setStatus(status: Int, statusText: String? = null) {}

    /** Shows [attachment] in the bubble and returns the adapter that displays it. */
    fun showAttachmentView(attachment: DownloadableFile): AttachmentAdapter

    fun hideAttachmentView() {}
}
