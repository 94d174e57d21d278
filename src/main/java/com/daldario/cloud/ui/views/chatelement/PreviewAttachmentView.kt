/*
 * Binds a DownloadableFile to a preview tile. updateAttachment launches a job on the main thread
 * that decodes and, if needed, downscales the preview bytes on the Default dispatcher, then
 * applies the status icon and frame, then the progress bar. Each new update and each clear cancels
 * the previous update job first. Backgrounds come from two remembered flags set by
 * setFurtherContent and setIncoming: the image view holds the inner background and the root view
 * holds the outer frame. setStatus clears that frame for every state except ERROR. Subclasses may
 * change the default icon and when the bar spins.
 */
package com.daldario.cloud.ui.views.chatelement

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt

import com.daldario.cloud.core.utils.IOScope
import com.daldario.cloud.core.utils.getDrawableResource
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.DOWNLOADING
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.ERROR
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.NONE
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.REFRESHED
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.REFRESHING
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.databinding.PreviewAttachmentBinding
import com.daldario.cloud.ui.utils.applyTint

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Controller for PreviewAttachment element.
 *
 * @param binding View holder for PreviewAttachment element.
 */
open class PreviewAttachmentView(protected val binding: PreviewAttachmentBinding) : AttachmentAdapter {

    companion object {
        private const val MAXIMUM_PREVIEW_WIDTH = 1080 // pixels
    }

    /**
     * Null until setFurtherContent is called; while it is null, setBackground does nothing.
     */
    protected var hasFurtherContent: Boolean? = null
    protected var incoming: Boolean? = null
    protected val context = binding.root.context
    protected val iconImageView = binding.icon
    protected val previewImageView = binding.previewImageView
    protected val progressBar = binding.progressBar
    /**
     * Subclasses override this to choose the icon shown for the not-yet-downloaded states;
     * ImageAttachmentView uses the image icon.
     */
    open protected val defaultIcon = R.drawable.file_attachment_icon_other
    protected val coroutineScope = IOScope()
    private var updateJob: Job? = null

    init {
        // Clipping to the outline lets the image follow the shape of its background drawable.
        previewImageView.clipToOutline = true
    }

    /**
     * Reads come from the preview image view, so that view, not the content view, carries this
     * background.
     */
    override var uiBackground: Drawable? = binding.contentView.background
        get() = previewImageView.background
        set(value) {
            field = value
            previewImageView.background = value
        }

    private fun setBackground() {
        // Sets both layers: the inner background on the image view through uiBackground, and the
        // outer frame on the root view.
        fun setBackground(resourceId: Int, rootId: Int) {
            uiBackground = getDrawableResource(context, resourceId)
            binding.root.background = getDrawableResource(context, rootId)
        }

        // With further content, both with-text drawables are used regardless of incoming.
        // Otherwise incoming must also be set, so until both flags are known nothing changes.
        hasFurtherContent?.let { furtherContent ->
            if (furtherContent) {
                setBackground(
                    resourceId = R.drawable.attachment_background_with_text,
                    rootId = R.drawable.attachment_root_background_with_text,
                )
            } else {
                incoming?.let { isIncoming ->

                    val resourceId = if (isIncoming) {
                        R.drawable.attachment_background_wo_text_incoming
                    } else {
                        R.drawable.attachment_background_wo_text_outgoing
                    }
                    val rootResourceId = if (isIncoming) {
                        R.drawable.incoming_back
                    } else {
                        R.drawable.outgoing_back
                    }
                    setBackground(resourceId, rootId = rootResourceId)
                }
            }
        }
    }

    private fun setDownloadProgress(attachment: DownloadableFile) {
        if (shouldProgressBarBeVisible(attachment)) {
            if (shouldProgressBarSpin(attachment)) {
                progressBar.visibility = View.VISIBLE
                progressBar.isIndeterminate = true
            } else {
                progressBar.visibility = View.VISIBLE
                progressBar.isIndeterminate = false
                // Reached only for DOWNLOADING unless a subclass changes shouldProgressBarSpin.
                // For example, progress 0.25 with max 1000 gives 250.
                progressBar.progress = (attachment.downloadProgress * progressBar.max).toInt()
            }
        } else {
            progressBar.visibility = View.GONE
        }

    }

    private suspend fun setPreview(preview: ByteArray?) {
        val bitmap = preview?.let {
            // Decoding runs on the Default dispatcher, so the main thread that the job was
            // launched on is not blocked.
            val bitmap = withContext(Dispatchers.Default) {
                BitmapFactoryInstrumentation.decodeByteArray(preview, 0, it.size)
            }
            bitmap?.let { safeBitmap ->
                safeBitmap
                    .run {
                        if (width > MAXIMUM_PREVIEW_WIDTH) {
                            // scale down to the maximum width, keeping the aspect ratio
                            Bitmap.createScaledBitmap(
                                this,
                                MAXIMUM_PREVIEW_WIDTH,
                                (height.toLong() * MAXIMUM_PREVIEW_WIDTH / width).toInt().coerceAtLeast(1),
                                false
                            )
                        } else this
                    }
            }
        }
        // A null preview or failed decode leaves the current image in place, such as the
        // placeholder set by clear.
        if (bitmap != null) {
            previewImageView.setImageBitmap(bitmap)
        }
    }

    protected open fun setStatus(status: DownloadStatus) {
        // Not-yet-downloaded and refreshing states show the tinted default icon with no frame.
        // ERROR shows the retry icon and a frame, and any other status hides both the icon and the
        // frame.
        if (status is NONE || status is DOWNLOADING || status is REFRESHING || status is REFRESHED) {
            getDrawableResource(context, defaultIcon)
                ?.applyTint(context, R.color.attachment_preview_icon_downloadable)
                .let {
                    iconImageView.setImageDrawable(it)
                }
            iconImageView.visibility = View.VISIBLE
            binding.root.background = null
        } else if (status is ERROR) {
            val retryIcon = getDrawableResource(
                context,
                R.drawable.file_attachment_icon_retry,
            )
            iconImageView.setImageDrawable(
                retryIcon?.applyTint(
                    context,
                    R.color.attachment_preview_icon_retry,
                ),
            )
            iconImageView.visibility = View.VISIBLE
            // The frame is rebuilt here because the other states clear it. If hasFurtherContent is
            // still null, setBackground changes nothing, and the tint goes to whatever root
            // background remains, or is skipped when there is none.
            setBackground()
            binding.root.background?.applyTint(context, R.color.attachment_preview_error_frame)
        } else {
            iconImageView.visibility = View.INVISIBLE
            binding.root.background = null
        }
    }

    override fun clear() {
        updateJob?.cancel()
        // Resets to the placeholder and the NONE status but keeps the stored flags, so the next
        // update reuses them.
        previewImageView.setImageResource(R.drawable.attachment_background_no_preview)
        setStatus(NONE)
    }

    /**
     * Returns the current visibility of the element. One of [View.VISIBLE], [View.INVISIBLE], or [View.GONE].
     */
    override var visibility: Int
        get() = binding.root.visibility
        set(value) {
            binding.root.visibility = value
        }


    /**
     * Removes click listener from the view.
     */
    override fun removeOnClickListener() {
        binding.root.setOnClickListener(null)
    }

    /**
     * Used to set a flag whether next element is the same attachment (e.g. attachment with text).
     */
    override fun setFurtherContent(hasFurtherContent: Boolean) {
        this.hasFurtherContent = hasFurtherContent
        setBackground()
    }

    /**
     * Defines whether this is incoming or outgoing attachment.
     */
    override fun setIncoming(incoming: Boolean) {
        this.incoming = incoming
        setBackground()
    }

    /**
     * Sets click listener.
     */
    override fun setOnClickListener(listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)
    }

    /**
     * Not implemented in PreviewAttachment element.
     */
    override fun setProgressBarColor(@ColorInt integer: Int?) {
        // do nothing
    }

    protected open fun shouldProgressBarSpin(attachment: DownloadableFile): Boolean {
        // Refresh states get an indeterminate spinner, while DOWNLOADING shows determinate
        // progress.
        return (attachment.status is REFRESHING || attachment.status is REFRESHED)
    }

    private fun shouldProgressBarBeVisible(attachment: DownloadableFile): Boolean {
        return (attachment.status is REFRESHING
                || attachment.status is REFRESHED
                || attachment.status is DOWNLOADING)
    }

    override fun updateAttachment(attachment: DownloadableFile) {
        updateJob?.cancel()
        // The new job runs on Main because it touches views. Because these steps run in order, the
        // status and the progress bar are applied only after the preview decode has finished.
        updateJob = coroutineScope.launch(Dispatchers.Main) {
            setPreview(attachment.preview)
            setStatus(attachment.status)
            setDownloadProgress(attachment)
        }
    }

}
