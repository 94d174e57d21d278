package com.daldario.cloud.ui.views.chatelement

import androidx.annotation.Keep

import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.databinding.PreviewAttachmentBinding

/**
 * Controller for ImageAttachment element.
 *
 * @param binding View holder for ImageAttachment element.
 *
 * @hide
 */
@Keep
class ImageAttachmentView(binding: PreviewAttachmentBinding) : PreviewAttachmentView(binding) {

    /**
     * The image icon replaces the generic icon shown while the preview is loading, downloadable or
     * failed.
     */
    override val defaultIcon = R.drawable.file_attachment_icon_image
}
