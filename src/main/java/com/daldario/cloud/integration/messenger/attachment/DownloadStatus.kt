/*
 * Models the stages of an attachment download as singleton states, plus a failure state that
 * carries its reason. Both kinds print their simple class name.
 */
package com.daldario.cloud.integration.messenger.attachment

import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.integration.messenger.InternalError

sealed class DownloadStatus {
    object NONE : DownloadStatus()

    object DOWNLOADING : DownloadStatus()

    object DOWNLOADED : DownloadStatus()

    object REFRESHING : DownloadStatus()

    object REFRESHED : DownloadStatus()

    class ERROR(val error: AttachmentFetcherError) : DownloadStatus() {
        fun toNRError() =
            NRError(
                "attachment_download_error",
                if (error == AttachmentFetcherError.INVALID_DOWNLOAD_URL) {
                    // Only INVALID_DOWNLOAD_URL maps to the refresh error. Every other reason maps
                    // to the download error.
                    InternalError.AttachmentRefreshError.format()
                } else {
                    InternalError.AttachmentDownloadError.format()
                }
            )

        /**
         * Two ERROR instances are equal when their reasons match, so ERROR(CONNECTION_ERROR)
         * equals a separately built ERROR(CONNECTION_ERROR).
         */
        override fun equals(other: Any?): Boolean = (other as? ERROR)?.error == error

        override fun hashCode(): Int = error.hashCode()

        override fun toString(): String = "${ERROR::class.java.simpleName}(${error.name})"
    }

    /**
     * Prints the state's class name, for example NONE.
     */
    override fun toString(): String = this::class.java.simpleName
}
