/*
 * Downloads one file, reporting status and progress changes through the optional callbacks.
 */
package com.daldario.cloud.integration.messenger.attachment

internal interface NetworkService {
    suspend fun download(
        file: DownloadableFile,
        onStatusChanged: ((DownloadableFile) -> Unit)? = null,
        onProgressChanged: ((DownloadableFile) -> Unit)? = null
    )
}
