/*
 * Holds an attachment's identity, metadata, download state and fetched bytes. The fetching code
 * mutates it in place as a download moves along.
 */
package com.daldario.cloud.integration.messenger.attachment

import com.daldario.cloud.integration.utils.specifyFileType

data class DownloadableFile(
    val id: String,
    var fileName: String?,
    var status: DownloadStatus,
    var downloadUrl: String? = null,
    var fileSize: Long? = null,
    var downloadProgress: Float = 0F,
    var preview: ByteArray? = null,
    var data: ByteArray? = null
) {
    /**
     * Recomputed from fileName on every read, so renaming the file changes the type.
     */
    val fileType: FileType
        get() = specifyFileType(fileName)

    /**
     * The byte arrays are compared by content, with two nulls counting as equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is DownloadableFile) {
            id == other.id &&
                fileName == other.fileName &&
                status == other.status &&
                downloadUrl == other.downloadUrl &&
                downloadProgress == other.downloadProgress &&
                fileSize == other.fileSize &&
                preview.contentEquals(other.preview) &&
                data.contentEquals(other.data)
        } else {
            false
        }

    /**
     * Hashes only id, which stays consistent because equal files must share an id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
