/*
 * Binds a DownloadableFile to a compact file row. updateAttachment fills in the name and
 * extension, the size, a type icon adjusted for the download status, and a progress bar that is
 * shown only while downloading. The bubble background depends on two remembered flags,
 * hasFurtherContent and incoming. setFurtherContent and setIncoming each store their flag and then
 * re-run the same background choice, so the two calls may come in either order and the later one
 * applies the result. Visibility and clicks act on the root view, while the background is read
 * from and written to the content view.
 */
package com.daldario.cloud.ui.views.chatelement

import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt

import com.daldario.cloud.core.utils.getDrawableResource
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.DOWNLOADED
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.DOWNLOADING
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.ERROR
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.NONE
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.REFRESHED
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus.REFRESHING
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.integration.messenger.attachment.FileType
import com.daldario.cloud.integration.utils.fileExtension
import com.daldario.cloud.integration.utils.fileNameWithoutExtension
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.databinding.FileAttachmentBinding
import com.daldario.cloud.ui.utils.applyTint
import com.daldario.cloud.ui.utils.fileSizeToString

/**
 * Controller for FileAttachment element.
 *
 * @param binding View holder for FileAttachment element.
 */
internal class FileAttachmentView(private val binding: FileAttachmentBinding) : AttachmentAdapter {

    private val context = binding.root.context
    /**
     * Null until setFurtherContent is called; while it is null, setBackground leaves the
     * background untouched.
     */
    private var hasFurtherContent: Boolean? = null
    /**
     * Null until setIncoming is called, and only consulted when there is no further content.
     */
    private var incoming: Boolean? = null
    private val fileNameTextView = binding.fileName
    private val fileExtensionTextView = binding.fileExtension
    private val fileSizeTextView = binding.fileSize
    private val iconImageView = binding.icon
    private val progressBar = binding.progressBar

    /**
     * Reads always come from the content view, so the value reflects whatever background that view
     * currently has, not just what was last assigned here.
     */
    override var uiBackground: Drawable? = binding.contentView.background
        get() = binding.contentView.background
        set(value) {
            field = value
            binding.contentView.background = value
        }

    /**
     * NONE, DOWNLOADING, REFRESHING and REFRESHED get the type icon tinted as downloadable. ERROR
     * replaces it with the retry icon whatever the file type, and DOWNLOADED keeps the plain icon.
     * ERROR is matched by type, so any ERROR instance takes that branch.
     */
    private fun applyStatusChange(status: DownloadStatus, icon: Drawable?): Drawable? {
        return when (status) {
            NONE,
            DOWNLOADING,
            REFRESHING,
            REFRESHED,
            -> icon?.applyTint(context, R.color.attachment_icon_downloadable_color_filter)
            is ERROR -> getDrawableResource(context, R.drawable.file_attachment_icon_retry)
            DOWNLOADED -> icon
        }
    }

    private fun getFileTypeIcon(fileType: FileType): Drawable? {
        val resourceId = when (fileType) {
            FileType.IMAGE -> R.drawable.file_attachment_icon_image
            FileType.AUDIO -> R.drawable.file_attachment_icon_audio
            FileType.VIDEO -> R.drawable.file_attachment_icon_video
            FileType.DOCUMENT -> R.drawable.file_attachment_icon_document
            FileType.PDF -> R.drawable.file_attachment_icon_pdf
            FileType.OTHER -> R.drawable.file_attachment_icon_other
        }
        return getDrawableResource(context, resourceId)
    }

    private fun setBackground() {
        fun setBackground(resourceId: Int) {
            uiBackground = getDrawableResource(context, resourceId)
        }

        // Nothing happens until hasFurtherContent is known. With further content, the with-text
        // background is used regardless of incoming. Without it, incoming must also be set, so
        // calling setFurtherContent(false) before setIncoming changes nothing until the second
        // call.
        hasFurtherContent?.let { furtherContent ->
            if (furtherContent) {
                setBackground(R.drawable.attachment_background_with_text)
            } else {
                incoming?.let {
                    val resourceId = if (it) {
                        R.drawable.attachment_background_wo_text_incoming
                    } else {
                        R.drawable.attachment_background_wo_text_outgoing
                    }
                    setBackground(resourceId)
                }
            }
        }
    }

    private fun setDownloadProgress(progressF: Float?) {
        if (progressF == null) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so the row does not
            // shift when a download starts or ends.
            progressBar.visibility = View.INVISIBLE
        } else {
            progressBar.visibility = View.VISIBLE
            // Progress is a fraction of the bar's max. With max 100, 0.42 gives 42, and because
            // toInt truncates, 0.999 gives 99.
            progressBar.progress = (progressF * progressBar.max).toInt()
            println("Progress to set: ${progressBar.progress} from ${progressBar.max} (original value: $progressF)")
        }
    }

    private fun setFileSize(sizeInBytes: Long?) {
        if (sizeInBytes == null) {
            // INVISIBLE keeps the size field's space, so the layout stays stable whether or not a
            // size is known.
            fileSizeTextView.visibility = View.INVISIBLE
        } else {
            fileSizeTextView.text = fileSizeToString(context, sizeInBytes)
            fileSizeTextView.visibility = View.VISIBLE
        }
    }

    private fun setFilename(fileName: String) {
        fileNameTextView.text = fileName.fileNameWithoutExtension()
        // The dot is always prefixed, independent of what fileExtension returns.
        fileExtensionTextView.text = ".${fileName.fileExtension()}"
    }

    private fun setIcon(type: FileType, status: DownloadStatus) {
        val icon = getFileTypeIcon(type)
        val modifiedIcon = applyStatusChange(status, icon)
        iconImageView.setImageDrawable(modifiedIcon)
    }

    /**
     * Stored flags and displayed content are kept as they are; the next updateAttachment
     * overwrites the content.
     */
    override fun clear() {
        // do nothing
    }

    override var visibility: Int
        get() = binding.root.visibility
        set(value) { binding.root.visibility = value }

    override fun removeOnClickListener() {
        binding.root.setOnClickListener(null)
    }


    override fun setFurtherContent(hasFurtherContent: Boolean) {
        this.hasFurtherContent = hasFurtherContent
        setBackground()
    }

    override fun setIncoming(incoming: Boolean) {
        this.incoming = incoming
        setBackground()
    }

    override fun setOnClickListener(listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)
    }

    override fun setProgressBarColor(@ColorInt integer: Int?) {
        progressBar.progressDrawable.applyTint(integer)
    }

    override fun updateAttachment(attachment: DownloadableFile) {
        // A missing file name is shown as an empty string rather than skipped.
        setFilename(attachment.fileName.orEmpty())
        setFileSize(attachment.fileSize)
        setIcon(attachment.fileType, attachment.status)
        // The bar gets a value only for DOWNLOADING. Any other status passes null and hides the
        // bar, even when downloadProgress holds a number.
        val progress = if (attachment.status == DOWNLOADING) attachment.downloadProgress else null
        setDownloadProgress(progress)
    }

}
