package com.daldario.cloud.ui.utils

import java.io.File

/**
 * Keeps downloaded files on the device.
 */
interface FileCacher {
    /** Writes [data] as [fileName]; the file, or null when it can't be written. */
    fun cacheFile(fileName: String, data: ByteArray): File?

    /** Deletes every cached file; true when none is left. */
    fun cleanUpCacheDirectory(): Boolean
}
