/*
 * Derives extensions, base names, MIME types and file categories from file names. A category comes
 * from the Android MIME type for the extension. Its uppercased top-level part is looked up as a
 * FileType name, then a single FileType listing the extension, then OTHER.
 */
package com.daldario.cloud.integration.utils

import android.webkit.MimeTypeMap

import com.daldario.cloud.integration.messenger.attachment.FileType

import java.util.Locale

const val FILE_EXTENSION_SEPARATOR = "."

/**
 * Takes the text after the last dot, so "a.tar.gz" gives "gz" and a name without a dot gives "".
 */
internal fun String.fileExtension(): String =
    if (contains(FILE_EXTENSION_SEPARATOR))
        substringAfterLast(FILE_EXTENSION_SEPARATOR)
    else ""

internal fun String.fileNameWithoutExtension(): String =
    if (contains(FILE_EXTENSION_SEPARATOR)) {
        // Cuts at the last dot: "a.tar.gz" becomes "a.tar".
        substring(0, lastIndexOf(FILE_EXTENSION_SEPARATOR))
    } else this

internal fun specifyFileType(fileName: String?): FileType =
    specifyMimeType(fileName)?.let { mimeType ->
        val mimePrefix = mimeType.substring(0, mimeType.indexOf("/"))
            .uppercase(Locale.ROOT)
        try {
            // For "image/png", the prefix "IMAGE" must equal a FileType constant name.
            FileType.valueOf(mimePrefix)
        } catch (e: IllegalArgumentException) {
            // MIME prefix is no known type: use the only type listing this extension, if exactly one does
            FileType.entries.singleOrNull { fileName!!.fileExtension() in it.extensions }
        } ?: FileType.OTHER
    } ?: FileType.OTHER

internal fun specifyMimeType(fileName: String?): String? {
    return fileName?.let {
        // A null name gives null, and the lookup uses only the extension.
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.fileExtension())
    }
}
