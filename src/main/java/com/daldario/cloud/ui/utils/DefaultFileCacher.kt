/*
 * Writes byte arrays as files under a subdirectory of the app cache, and can empty that
 * subdirectory. Each call creates the subdirectory again with mkdirs, so it exists before any file
 * is written or listed.
 */
package com.daldario.cloud.ui.utils

import android.content.Context
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DefaultFileCacher(
    private val context: Context,
    private val contentDirectory: String = "Daldario-Mobile-Messenger-SDK/attachments"
) : FileCacher {

    private fun getCacheDirectory(): File {
        val rootDir: File = context.cacheDir
        val contentDir = File(rootDir, contentDirectory)
        contentDir.mkdirs()
        return contentDir
    }

    private fun saveData(data: ByteArray, file: File) {
        BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
            outputStream.write(data)
            outputStream.flush()
        }
    }

    /**
     * Returns null when the name's canonical path falls outside the content directory, such as a
     * name with "../" parts. It also returns null on IO or security errors. An existing file of
     * that name is deleted first, then written again.
     */
    override fun cacheFile(fileName: String, data: ByteArray): File? {
        return try {
            val contentDir = getCacheDirectory()
            val file = File(contentDir, fileName)
            // The trailing separator stops a sibling directory whose name only begins with the
            // same text from passing the check.
            if (!file.canonicalPath.startsWith(contentDir.canonicalPath + File.separator)) {
                return null
            }
            file.delete()
            if (file.exists().not()) {
                file.createNewFile()
                saveData(data, file)
            }
            file
        } catch (exception: IOException) {
            null
        } catch (exception: SecurityException) {
            null
        }
    }

    /**
     * Returns true only if the directory lists nothing after every entry is deleted recursively.
     */
    override fun cleanUpCacheDirectory(): Boolean {
        val cacheDir = getCacheDirectory()

        cacheDir.listFiles().forEach { it.deleteRecursively() }

        return cacheDir.list().isEmpty()
    }
}
