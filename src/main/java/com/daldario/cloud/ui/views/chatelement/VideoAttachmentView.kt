/*
 * Video version of the preview attachment: it shows a video icon by default and a play icon once
 * the download has finished.
 */
package com.daldario.cloud.ui.views.chatelement

import android.view.View

import com.daldario.cloud.core.utils.getDrawableResource
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.databinding.PreviewAttachmentBinding

/**
 * Controller for a video attachment: its preview, with a play icon once downloaded.
 */
class VideoAttachmentView(binding: PreviewAttachmentBinding) : PreviewAttachmentView(binding) {

    override val defaultIcon = R.drawable.file_attachment_icon_video

    override fun setStatus(status: DownloadStatus) {
        // The base status is applied first. Only DOWNLOADED then swaps in the play icon and makes
        // it visible; every other status keeps what super set.
        super.setStatus(status)
        if (status == DownloadStatus.DOWNLOADED) {
            iconImageView.setImageDrawable(getDrawableResource(context, R.drawable.file_attachment_icon_play_circle))
            iconImageView.visibility = View.VISIBLE
        }
    }
}
