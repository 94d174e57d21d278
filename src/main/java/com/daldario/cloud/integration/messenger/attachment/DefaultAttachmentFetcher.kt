/*
 * Fetches attachments and their previews. Non-video files are downloaded through the network
 * service on tracked coroutines, and images reuse the downloaded bytes as their preview. Videos
 * get a preview frame read by MediaMetadataRetriever straight from the download URL. Status
 * changes pass through onStatusChangedWithRefresh, which turns an INVALID_DOWNLOAD_URL error into
 * a refresh request through refreshAttachment and parks the file in filesToRefresh until the host
 * answers through fileUpdated or fileUpdateFailed with the same id. destruct cancels every job
 * still in the queue.
 */
package com.daldario.cloud.integration.messenger.attachment

import android.media.MediaMetadataRetriever
import com.daldario.cloud.core.utils.IOScope
import com.daldario.cloud.integration.utils.fileExtension
import com.daldario.cloud.integration.utils.toByteArray
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Default implementation of the [AttachmentFetcher]. It downloads and retrieves previews for
 * image and video files.
 *
 */
class DefaultAttachmentFetcher internal constructor(
    private val networkService: NetworkService = DefaultNetworkService(),
    private val coroutineScope: CoroutineScope = IOScope(),
    private val getMediaMetadataRetriever: () -> MediaMetadataRetriever = {
        MediaMetadataRetriever()
    },
    private val refreshAttachment: (String) -> Unit
) : AttachmentFetcher {

    // Holds launched jobs until they complete so destruct can cancel them; each job removes itself
    // from the queue through its completion handler.
    private val runningJobs: ConcurrentLinkedQueue<Job> = ConcurrentLinkedQueue()
    // Maps files waiting for a new URL to the callbacks run when the host reports back. Entries
    // are keyed by the file object but always looked up by id through findFile, and a present
    // entry means a refresh was already attempted for that id.
    private val filesToRefresh =
        ConcurrentHashMap<DownloadableFile, ResultProcessor<DownloadableFile, DownloadableFile>>()

    private fun fetchImagePreview(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?,
        onProgressChanged: ((DownloadableFile) -> Unit)?
    ) {
        fetch(file, { fileReceived ->
            // Status changed to downloaded. Use file's data as thumbnail
            if (fileReceived.status is DownloadStatus.DOWNLOADED) {
                // Only a finished download copies data into preview; every other status is passed
                // on unchanged.
                fileReceived.preview = fileReceived.data
            }
            onStatusChanged?.invoke(fileReceived)
        }, onProgressChanged)
    }

    private fun fetchVideoPreview(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?
    ) {
        // The blocking retriever calls run inside a tracked coroutine. The retry after a refresh
        // calls retrieveFrameFromVideo directly on whatever thread invoked fileUpdated, reporting
        // straight to onStatusChanged.
        launchAndTrackCoroutine {
            retrieveFrameFromVideo(file, {
                onStatusChangedWithRefresh(it, onStatusChanged) {
                    retrieveFrameFromVideo(file, onStatusChanged)
                }
            })
        }
    }

    // Linear scan by id that returns the whole entry, so callers get both the stored file and its
    // processor, or null.
    private fun findFile(id: String) = filesToRefresh.entries.find { it.key.id == id }

    private fun launchAndTrackCoroutine(block: suspend CoroutineScope.() -> Unit) {
        val job = coroutineScope.launch(block = block)
        job.invokeOnCompletion { runningJobs.remove(job) }
        runningJobs.add(job)
    }

    private fun onStatusChangedWithRefresh(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?,
        onSuccessfulRefresh: () -> Unit
    ) {
        // Only an invalid-URL error starts a refresh; all other statuses fall through to the else
        // branch.
        if ((file.status as? DownloadStatus.ERROR)?.error == AttachmentFetcherError.INVALID_DOWNLOAD_URL) {
            // An existing entry means the URL already failed after a refresh, so the error is
            // treated as final. The entry is dropped and the stored file is reported instead of
            // requesting another refresh.
            findFile(file.id)?.let {
                filesToRefresh.remove(it.key)
                onStatusChanged?.invoke(it.key)
                return@onStatusChangedWithRefresh
            }

            file.status = DownloadStatus.REFRESHING
            file.downloadProgress = -1f
            onStatusChanged?.invoke(file)
            // onSuccess keeps the entry so a second invalid-URL error is caught by the check
            // above; onFailure removes it.
            filesToRefresh[file] = object : ResultProcessor<DownloadableFile, DownloadableFile> {
                override val onSuccess: (DownloadableFile) -> Unit = {
                    it.status = DownloadStatus.REFRESHED
                    onStatusChanged?.invoke(it)
                    onSuccessfulRefresh()
                }

                override val onFailure: (DownloadableFile) -> Unit = {
                    filesToRefresh.remove(it)
                    onStatusChanged?.invoke(it)
                }
            }
            // Called only after the processor is stored, so a host that answers synchronously
            // still finds the entry.
            refreshAttachment(file.id)
        } else {
            // A successful download clears any pending entry, so a later invalid URL may trigger a
            // fresh refresh.
            if (file.status == DownloadStatus.DOWNLOADED) {
                findFile(file.id)?.let {
                    filesToRefresh.remove(it.key)
                }
            }

            onStatusChanged?.invoke(file)
        }
    }

    private fun retrieveFrameFromVideo(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?
    ) {
        file.status = DownloadStatus.DOWNLOADING
        file.downloadProgress = -1f
        onStatusChanged?.invoke(file)

        // MediaMetadataRetriever does not support some video formats
        if (file.fileName != null) {
            // For example, "clip.MPG" lowercases to "mpg" and is marked DOWNLOADED with no
            // preview, before any retriever is created.
            val extension = file.fileName?.fileExtension()?.lowercase(Locale.ROOT)
            if (extension == "avi" || extension == "mpg" || extension == "mpeg" || extension == "wmv") {
                file.status = DownloadStatus.DOWNLOADED
                onStatusChanged?.invoke(file)
                return
            }
        }

        val retriever = getMediaMetadataRetriever()
        try {
            retriever.setDataSource(file.downloadUrl)
            // Takes frame at 3 seconds, falls back to the first frame
            val frame = retriever.getFrameAtTime(3000000, MediaMetadataRetriever.OPTION_NEXT_SYNC)
                ?: retriever.getFrameAtTime(0L)
            file.preview = frame?.toByteArray()
            file.status = DownloadStatus.DOWNLOADED
            onStatusChanged?.invoke(file)
        } catch (throwable: Throwable) {
            // MediaMetadataRetriever doesn't throw any checked Exception
            file.status = DownloadStatus.ERROR(
                when {
                    // IllegalArgumentException and the setDataSource RuntimeException with that
                    // exact message both map to INVALID_DOWNLOAD_URL, which makes the caller
                    // request a refresh; anything else becomes UNKNOWN_ERROR.
                    throwable is IllegalArgumentException -> AttachmentFetcherError.INVALID_DOWNLOAD_URL
                    (
                        throwable is RuntimeException &&
                            throwable.message == "setDataSource failed: status = 0x80000000"
                        ) -> AttachmentFetcherError.INVALID_DOWNLOAD_URL

                    else -> AttachmentFetcherError.UNKNOWN_ERROR
                }
            )
            onStatusChanged?.invoke(file)
        } finally {
            // Runs on success and on failure alike, so each retriever created here is released
            // exactly once.
            retriever.release()
        }
    }

    // Only cancels jobs; pending entries in filesToRefresh are left in place.
    override fun destruct() {
        runningJobs.forEach {
            it.cancel("DefaultAttachmentFetcher.destruct()")
        }
    }

    override fun fetch(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?,
        onProgressChanged: ((DownloadableFile) -> Unit)?
    ) {
        // Reset a failed or refreshed status before fetching again
        if (file.status is DownloadStatus.ERROR || file.status is DownloadStatus.REFRESHED) {
            file.status = DownloadStatus.NONE
            onStatusChanged?.invoke(file)
        }

        // Videos are never downloaded here; fetching one only extracts a preview frame.
        if (file.fileType == FileType.VIDEO) {
            // For videos, use the frame as the preview for download
            fetchPreview(file, onStatusChanged, onProgressChanged)
        } else {
            launchAndTrackCoroutine {
                networkService.download(file, {
                    onStatusChangedWithRefresh(it, onStatusChanged) {
                        // The retry goes back through fetch, which resets the REFRESHED status to
                        // NONE before downloading again.
                        fetch(it, onStatusChanged, onProgressChanged)
                    }
                }, onProgressChanged)
            }
        }
    }

    override fun fetchPreview(
        file: DownloadableFile,
        onStatusChanged: ((file: DownloadableFile) -> Unit)?,
        onProgressChanged: ((DownloadableFile) -> Unit)?
    ) {
        when (file.fileType) {
            FileType.IMAGE -> fetchImagePreview(file, onStatusChanged, onProgressChanged)
            FileType.VIDEO -> fetchVideoPreview(file, onStatusChanged)
            else -> {
                // Other file types have no preview
            }
        }
    }

    // Unknown ids are ignored. Otherwise the file gets UNKNOWN_ERROR, and onFailure removes the
    // entry and reports it.
    override fun fileUpdateFailed(id: String) {
        val file = findFile(id)
        file?.let {
            it.key.status = DownloadStatus.ERROR(AttachmentFetcherError.UNKNOWN_ERROR)
            it.value.onFailure(it.key)
        }
    }

    // Overwrites name and URL, even with nulls, then onSuccess marks the file REFRESHED and
    // retries the original operation.
    override fun fileUpdated(id: String, fileName: String?, downloadUrl: String?) {
        val file = findFile(id)
        file?.let {
            it.key.fileName = fileName
            it.key.downloadUrl = downloadUrl
            it.value.onSuccess(it.key)
        }
    }
}
