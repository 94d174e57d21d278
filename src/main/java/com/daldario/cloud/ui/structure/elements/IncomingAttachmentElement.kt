/*
 * An incoming element for statements that carry attachments. Its element type is chosen once, at
 * construction, from the first attachment's file type. The attachment list is read from the
 * statement on every call.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.integration.core.AttachmentStatement
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.integration.messenger.attachment.FileType

/**
 * The cast runs before the superclass constructor, so a statement that is not an
 * AttachmentStatement throws ClassCastException.
 */
class IncomingAttachmentElement(
    statement: ChatStatement
) : IncomingChatElement(
    type = (statement as AttachmentStatement).attachments.getFirstAttachmentFileType(),
    statement = statement
), AttachmentElementModel {

    override fun getAttachments(): List<DownloadableFile> = (chatStatement as AttachmentStatement).attachments

    override val elemType: Int
        get() = elementType()

    companion object {
        // Video and image get their own types and every other file type maps to the file type; an
        // empty list falls back to IncomingElement. For example, [PDF, IMAGE] gives
        // IncomingFileAttachmentElement, because only the first entry counts.
        fun List<DownloadableFile>.getFirstAttachmentFileType(): Int {
            return if (isNotEmpty()) {
                when (first().fileType) {
                    FileType.VIDEO -> ChatElement.IncomingVideoAttachmentElement
                    FileType.IMAGE -> ChatElement.IncomingImageAttachmentElement
                    FileType.AUDIO -> ChatElement.IncomingFileAttachmentElement
                    FileType.DOCUMENT -> ChatElement.IncomingFileAttachmentElement
                    FileType.PDF -> ChatElement.IncomingFileAttachmentElement
                    FileType.OTHER -> ChatElement.IncomingFileAttachmentElement
                }
            } else ChatElement.IncomingElement
        }
    }
}
