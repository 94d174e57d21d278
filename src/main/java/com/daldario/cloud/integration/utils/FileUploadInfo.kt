/*
 * Describes a file to upload, deriving its name from the path and its size from the content
 * whenever these are set.
 */
package com.daldario.cloud.integration.utils

class FileUploadInfo {
    var name: String = ""
    var type: String = "DEFAULT"
    var size: Int = 0
        internal set
    internal var uploadUrl: String? = null
    var filePath: String? = null
        set(value) {
            field = value
            if (name.isEmpty()) {
                // Fills only an empty name: "/a/b.txt" gives "b.txt", and a null path gives a
                // timestamped name.
                name = field?.substringAfterLast("/") ?: "file_${System.currentTimeMillis()}"
            }
        }

    @Transient
    var content: ByteArray? = null
        set(value) {
            field = value
            // Setting null content keeps the previous size.
            field?.let { size = it.size }
        }
    override fun toString(): String =
        "name:$name, size:$size, uploadUrl:$uploadUrl, filePath:$filePath"
}
