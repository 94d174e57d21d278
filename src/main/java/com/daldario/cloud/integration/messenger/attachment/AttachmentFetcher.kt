/*
 * Declares how attachments are fetched, in full or as a preview, with optional callbacks for
 * status and progress, plus hooks for a file's refreshed details, a failed refresh and teardown.
 */
package com.daldario.cloud.integration.messenger.attachment

internal interface AttachmentFetcher {
    fun fetch(
        file: DownloadableFile,
        onStatusChanged: ((DownloadableFile) -> Unit)? = null,
        onProgressChanged: ((DownloadableFile) -> Unit)? = null
    )

    fun fetchPreview(
        file: DownloadableFile,
        onStatusChanged: ((DownloadableFile) -> Unit)? = null,
        onProgressChanged: ((DownloadableFile) -> Unit)? = null
    )

    fun fileUpdated(id: String, fileName: String?, downloadUrl: String?)

    fun fileUpdateFailed(id: String)

    fun destruct()
}
