/*
 * Attachment categories. Only DOCUMENT and PDF list file extensions.
 */
package com.daldario.cloud.integration.messenger.attachment

enum class FileType(val extensions: List<String> = emptyList()) {
    IMAGE,
    AUDIO,
    VIDEO,
    DOCUMENT(listOf("doc", "docx")),
    PDF(listOf("pdf")),
    OTHER
}
