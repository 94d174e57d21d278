/*
 * Reasons a download ends failed, carried inside DownloadStatus.ERROR.
 */
package com.daldario.cloud.integration.messenger.attachment

enum class AttachmentFetcherError {
    INVALID_FILE_STATUS,
    INVALID_DOWNLOAD_URL,
    CONNECTION_ERROR,
    UNKNOWN_ERROR,
}
