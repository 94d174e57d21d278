/*
 * Downloads an attachment's bytes into DownloadableFile.data and moves the file through its
 * statuses, reporting each change through the optional callback. download checks the file first,
 * then doDownload picks the stream and performDownload opens the connection, checks the HTTP code
 * and reads the body. Failures go through error, which stores an ERROR status before it throws.
 * Callers read the outcome from file.status, not from a return value.
 */
package com.daldario.cloud.integration.messenger.attachment

import com.daldario.cloud.integration.utils.ProgressInputStream
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

@Instrumented
internal class DefaultNetworkService : NetworkService {
    override suspend fun download(
        file: DownloadableFile,
        onStatusChanged: ((DownloadableFile) -> Unit)?,
        onProgressChanged: ((DownloadableFile) -> Unit)?
    ) {
        try {
            // Only a file still in NONE may start. A file that is downloading, downloaded or
            // already failed is marked INVALID_FILE_STATUS.
            validateFileStatus(file, onStatusChanged)
            validateDownloadUrl(file, onStatusChanged)
            // Clears earlier bytes so a failed read leaves data null.
            file.data = null
            setStatus(file, DownloadStatus.DOWNLOADING, onStatusChanged)
            try {
                doDownload(file, onStatusChanged, onProgressChanged)
                setStatus(file, DownloadStatus.DOWNLOADED, onStatusChanged)
            } catch (e: IOException) {
                // A network or read failure during the transfer becomes CONNECTION_ERROR.
                error(file, AttachmentFetcherError.CONNECTION_ERROR, onStatusChanged)
            }
        } catch (_: AttachmentFetcherException) {
        } catch (_: Throwable) {
            error(file, AttachmentFetcherError.UNKNOWN_ERROR, onStatusChanged)
        }
    }

    private fun doDownload(
        file: DownloadableFile,
        onStatusChanged: ((DownloadableFile) -> Unit)?,
        onProgressChanged: ((DownloadableFile) -> Unit)?
    ) {
        performDownload(file, onStatusChanged) { urlConnection ->
            if (onProgressChanged != null) {
                // Each progress value is written to file.downloadProgress before the callback, so
                // the callback reads the current value from the file.
                ProgressInputStream(
                    urlConnection.inputStream,
                    urlConnection.contentLength
                ).setListener { progress ->
                    file.downloadProgress = progress
                    onProgressChanged(file)
                }
            } else {
                // With no progress listener the raw stream is read directly.
                urlConnection.inputStream
            }
        }
    }

    private fun error(
        file: DownloadableFile,
        error: AttachmentFetcherError,
        onStatusChanged: ((DownloadableFile) -> Unit)?
    ): Nothing {
        // The status is stored and reported first. The throw then stops the caller's remaining
        // steps.
        setStatus(file, DownloadStatus.ERROR(error), onStatusChanged)
        throw AttachmentFetcherException()
    }

    private fun performDownload(
        file: DownloadableFile,
        onStatusChanged: ((DownloadableFile) -> Unit)?,
        transformInputStream: (URLConnection) -> InputStream
    ) {
        val urlConnection: URLConnection =
            URL(file.downloadUrl).openConnection().apply {
                // Reading responseCode makes the request. A connection that is not HTTP gives null
                // here.
                when (val statusCode = (this as? HttpURLConnection)?.responseCode) {
                    404 -> error(file, AttachmentFetcherError.INVALID_DOWNLOAD_URL, onStatusChanged)
                    // Example: 500 is not in 200..399 and gives UNKNOWN_ERROR, while 302 passes. A
                    // null code also counts as outside the range, so this null check lets non-HTTP
                    // connections through.
                    !in 200..399 -> if (statusCode !== null) {
                        error(file, AttachmentFetcherError.UNKNOWN_ERROR, onStatusChanged)
                    }
                }
            }

        // The whole body is read into memory at once. An IOException raised here reaches the
        // CONNECTION_ERROR branch in download.
        file.data = transformInputStream(urlConnection).readBytes()
    }

    private fun setStatus(
        file: DownloadableFile,
        status: DownloadStatus,
        onStatusChanged: ((DownloadableFile) -> Unit)?
    ) {
        // The status is set before the callback so the listener sees the new value.
        file.status = status
        onStatusChanged?.invoke(file)
    }

    private fun validateDownloadUrl(
        file: DownloadableFile,
        onStatusChanged: ((DownloadableFile) -> Unit)?
    ) {
        // Null, empty or whitespace-only URLs are rejected before any connection is made.
        if (file.downloadUrl.isNullOrBlank()) {
            error(file, AttachmentFetcherError.INVALID_DOWNLOAD_URL, onStatusChanged)
        }
    }

    private fun validateFileStatus(
        file: DownloadableFile,
        onStatusChanged: ((DownloadableFile) -> Unit)?
    ) {
        if (file.status != DownloadStatus.NONE) {
            error(file, AttachmentFetcherError.INVALID_FILE_STATUS, onStatusChanged)
        }
    }
}
