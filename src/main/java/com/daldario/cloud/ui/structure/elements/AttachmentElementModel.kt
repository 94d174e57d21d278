/*
 * Lets elements expose downloadable attachments; elements without files get an empty list.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.integration.messenger.attachment.DownloadableFile

interface AttachmentElementModel : ElementModel {

    fun getAttachments(): List<DownloadableFile> = emptyList()

}
