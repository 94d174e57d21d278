package com.daldario.cloud.ui.views.chatelement

import android.view.View

import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.views.adapters.BasicUIAdapter

/**
 * Shows an attachment of a chat element (a file, or the preview of an image or video) and its
 * download state.
 */
interface AttachmentAdapter : BasicUIAdapter {
    /** One of [View.VISIBLE], [View.INVISIBLE], [View.GONE]. */
    var visibility: Int

    fun clear()

    fun updateAttachment(attachment: DownloadableFile)

    /** Whether the element has more content (text) after the attachment. */
    fun setFurtherContent(hasFurtherContent: Boolean)

    fun setIncoming(incoming: Boolean)

    fun setOnClickListener(listener: View.OnClickListener)

    fun removeOnClickListener()

    fun setProgressBarColor(color: Int?)
}
